package app.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Wrapping text in layouts.
 */
public class LayoutUtil {
    /**
     * Makes the label wrap its lines.
     */
    public static <T extends Label> T wrap(T label) {
        label.setWrap(true);
        return label;
    }

    /**
     * The wrapping label in a container that pads it and fills its width.
     */
    public static Container<Label> wrap(Label label, float pad) {
        Container<Label> container = new Container<>(wrap(label));
        container.pad(pad).fillX();
        return container;
    }
}
