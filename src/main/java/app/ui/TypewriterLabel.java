/*
 * A Label whose displayed text grows on each act call, taken from a full text kept separately.
 * setText stores the full text and resets the count, act adds delta × rate characters, and finish
 * shows the rest at once.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.StringBuilder;

/**
 * A label that types its text out, a number of characters a second. Its text is the whole text,
 * however much is shown.
 */
public class TypewriterLabel extends Label {
    private static final float DEFAULT_CHARS_PER_SECOND = 40f;

    private final StringBuilder fullText = new StringBuilder();
    private float charsPerSecond = DEFAULT_CHARS_PER_SECOND;
    /**
     * Characters shown so far, kept as a float so that fractions add up across frames.
     */
    private float shown;

    public TypewriterLabel(Skin skin, LabelStyle style) {
        super("", withFont(style, skin));
    }

    /**
     * Sets the font on the given style object itself, not on a copy.
     */
    private static LabelStyle withFont(LabelStyle style, Skin skin) {
        if (style.font == null) {
            style.font = skin.getFont("default-font");
        }
        return style;
    }

    /**
     * Starts typing the text from its first character.
     */
    @Override
    public void setText(CharSequence text) {
        // If Label's constructor calls setText, that call runs before this class's field
        // initialisers, finds fullText null and goes straight to Label.
        if (fullText == null) {
            super.setText(text);
            return;
        }
        fullText.setLength(0);
        fullText.append(text);
        shown = 0;
        super.setText("");
    }

    public void setCharsPerSecond(float charsPerSecond) {
        this.charsPerSecond = charsPerSecond;
    }

    @Override
    public StringBuilder getText() {
        return fullText;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!isFinished()) {
            // At 40 characters a second and 0.016 s a frame, shown goes 0.64, 1.28, 1.92, so the
            // label shows 0, 1, then 1 characters. min stops it at the full length.
            shown = Math.min(fullText.length, shown + delta * charsPerSecond);
            super.setText(fullText.substring(0, (int) shown));
        }
    }

    public void finish() {
        shown = fullText.length;
        super.setText(fullText);
    }

    public boolean isFinished() {
        return shown >= fullText.length;
    }

    /**
     * The share of the text shown, from 0 to 1.
     */
    public float getProgress() {
        // An empty text counts as fully shown, which avoids 0 / 0.
        return fullText.length == 0 ? 1f : shown / fullText.length;
    }
}
