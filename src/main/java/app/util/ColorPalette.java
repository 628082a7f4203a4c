/*
 * Maps an index onto eight fixed colours, cycling through them.
 */
package app.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/**
 * The colours players may pick for text, also used in turn for things that need telling apart.
 */
public class ColorPalette {
    public static final Array<Color> PRESETS = Array.with(Color.WHITE, Color.RED, Color.ORANGE, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.SKY, Color.VIOLET);

    public Color get(int index) {
        // Index 10 gives 10 % 8 = 2, which is orange. A negative index leaves a negative remainder
        // and fails in get.
        return PRESETS.get(index % PRESETS.size);
    }
}
