/*
 * Cycles through the given drawable names by index, always showing the one at the current state.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * An icon with one picture per state; each tap moves it to the next state, before the icon's
 * other listeners hear of the tap.
 */
public class MultiStateIcon extends Image {
    private final Skin skin;
    private final String[] stateIcons;
    private int state;

    public MultiStateIcon(Skin skin, String... stateIcons) {
        this.skin = skin;
        this.stateIcons = stateIcons;
        setTouchable(Touchable.enabled);
        // Shows the first picture at once, so at least one name must be passed or this throws
        // ArrayIndexOutOfBoundsException.
        setState(0);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Wraps around, so with three pictures the states go 0, 1, 2, 0. This listener is
                // added in the constructor before any other, so it runs first.
                setState((state + 1) % stateIcons.length);
            }
        });
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Not range checked: a state outside 0 to length minus 1 throws, after the field has
        // already been set.
        setDrawable(skin.getDrawable(stateIcons[state]));
    }
}
