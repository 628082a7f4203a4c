/*
 * Holds only the per-touch state of a joystick.
 */
package app.movement;

/**
 * The on-screen joysticks the player steers with.
 */
public class JoystickInput {
    /**
     * One joystick's touch: where it went down and where it is now, in screen coordinates.
     */
    public static class State {
        /**
         * Package-private so that JoystickMath reads them directly. They are final, so a State
         * never changes after it is made.
         */
        final float originX;
        final float originY;
        final float x;
        final float y;

        public State(float originX, float originY, float x, float y) {
            this.originX = originX;
            this.originY = originY;
            this.x = x;
            this.y = y;
        }
    }
}
