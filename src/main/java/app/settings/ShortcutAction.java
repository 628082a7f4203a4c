/*
 * Names the actions a keyboard key can be bound to, each with a string name and a libGDX key code.
 */
package app.settings;

import com.badlogic.gdx.Input;

/**
 * The actions a keyboard shortcut can be bound to, each with its default key.
 */
public enum ShortcutAction {
    ATTACK("attack", Input.Keys.SPACE),
    NEXT_TARGET("nextTarget", Input.Keys.TAB);

    private final String name;
    private final int defaultKey;

    ShortcutAction(String name, int defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    /**
     * Returns the field's string, which differs from the enum's name(): NEXT_TARGET gives
     * nextTarget.
     */
    public String getName() {
        return name;
    }

    public int getDefaultKey() {
        return defaultKey;
    }
}
