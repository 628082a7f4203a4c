/*
 * Exposes a fixed anchor point through static getters; both values are constants, so every caller
 * gets the same point.
 */
package app.battle;

/**
 * The point, in hotkey layout units, that edge hotkeys are placed from.
 */
public class HotkeyAnchor {
    private static final float X = 0f;
    private static final float Y = 0f;

    public static float getX() {
        return X;
    }

    public static float getY() {
        return Y;
    }
}
