/*
 * Turns on line wrapping for labels, and can put them in a padded container that fills the width.
 * The wrapLabel overloads only forward to wrap.
 */
package app.widgets;

import com.github.tommyettinger.textra.TypingLabel;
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
        // Returns the same label with the type it was passed, so it can be used inline.
        label.setWrap(true);
        return label;
    }

    /**
     * The wrapping label in a container that pads it and fills its width.
     */
    public static Container<Label> wrap(Label label, float pad) {
        Container<Label> container = new Container<>(wrap(label));
        // A wrapping label breaks its lines at the width its cell gives it, and fillX gives it the
        // container's full inner width.
        container.pad(pad).fillX();
        return container;
    }

    public static Label wrapLabel(Label label) {
        return wrap(label);
    }

    public static Container<Label> wrapLabel(Label label, float pad) {
        return wrap(label, pad);
    }

    /**
     * The typing label, wrapping its lines, in a container that pads it and fills its width.
     */
    public static Container<TypingLabel> wrapTypingLabel(TypingLabel label, float pad) {
        // Same steps as wrap(Label, float), applied to a TypingLabel.
        label.setWrap(true);
        Container<TypingLabel> container = new Container<>(label);
        container.pad(pad).fillX();
        return container;
    }
}
