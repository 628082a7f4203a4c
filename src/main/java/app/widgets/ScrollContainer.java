/*
 * A ScrollPane that scrolls only vertically and keeps its scroll bars visible.
 */
package app.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Scrolls its content vertically.
 */
public class ScrollContainer extends ScrollPane {
    public ScrollContainer(Actor content, Skin skin) {
        super(content, skin);
        // true disables x scrolling, and false keeps y.
        setScrollingDisabled(true, false);
        setFadeScrollBars(false);
    }
}
