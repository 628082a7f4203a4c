/*
 * Each method returns a new ActionButton with the text and one fixed style name. Nothing is
 * cached, so every call gives a separate button for its own cell.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import widgets.ActionButton;

/**
 * Text buttons in the skin's button styles.
 */
public class ButtonFactory {
    /**
     * create and normal are not the same: create passes "default", while normal passes "normal".
     */
    public static ActionButton create(String text, Skin skin) {
        return new ActionButton(text, skin, "default");
    }

    public static ActionButton primary(String text, Skin skin) {
        return new ActionButton(text, skin, "primary");
    }

    public static ActionButton secondary(String text, Skin skin) {
        return new ActionButton(text, skin, "secondary");
    }

    public static ActionButton plain(String text, Skin skin) {
        return new ActionButton(text, skin, "plain");
    }

    public static ActionButton normal(String text, Skin skin) {
        return new ActionButton(text, skin, "normal");
    }

    public static ActionButton critical(String text, Skin skin) {
        return new ActionButton(text, skin, "critical");
    }
}
