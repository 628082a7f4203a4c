/*
 * Sets colour and alignment on a label and returns the same label, so the calls can be chained
 * where the label is built.
 */
package app.settings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * The text styles of dialogs: body text, warnings, titles and the shadowed hint text.
 */
public class StyleUtil {
    public static Label applyBodyStyle(Label label) {
        label.setColor(Color.WHITE);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label applyWarningStyle(Label label) {
        // The body style runs first and its white is then replaced, so a warning ends up centred
        // and in the alert colour.
        applyBodyStyle(label).setColor(Colors.ALERT);
        return label;
    }

    public static Label styleTitle(Label label) {
        label.setColor(Colors.POSITIVE);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label shadowed(Label label) {
        // Only the colour changes; the alignment stays as the label had it.
        label.setColor(Colors.SUBTLE);
        return label;
    }
}
