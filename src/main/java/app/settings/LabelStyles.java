/*
 * Creates label styles for story dialogue.
 */
package app.settings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelStyles {
    /**
     * Story dialogue text; the font is the skin's default, filled in by the label.
     */
    public static Label.LabelStyle dialogueStyle() {
        // Returns a new style on every call, so a caller that changes it alters no other label;
        // only the font colour is set here.
        Label.LabelStyle style = new Label.LabelStyle();
        style.fontColor = Color.WHITE;
        return style;
    }
}
