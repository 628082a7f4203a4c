/*
 * Builds typing labels, which reveal markup text over time, from given text and a font.
 */
package widgets;

import com.github.tommyettinger.textra.Font;
import com.github.tommyettinger.textra.TypingLabel;

public class RichLabelFactory {
    /**
     * A label for text with markup, typed out.
     */
    public static TypingLabel create(String text, Font font) {
        return new TypingLabel(text, font);
    }
}
