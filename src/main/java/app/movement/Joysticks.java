/*
 * Returns half the given diameter, so a size of 120 lets the stick travel 60.
 */
package app.movement;

public class Joysticks {
    /**
     * How far a joystick of that size (its diameter) can be pushed.
     */
    public static float radius(float size) {
        return size / 2;
    }
}
