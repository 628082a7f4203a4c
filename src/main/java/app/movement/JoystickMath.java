/*
 * Gives each offset as the origin minus the current position, so a touch that went down at x 100
 * and is now at 130 gives -30.
 */
package app.movement;

/**
 * How far a joystick has been pushed from where its touch went down; 0 with no joystick.
 */
public class JoystickMath {
    public static float deltaX(JoystickInput.State state) {
        return state == null ? 0 : state.originX - state.x;
    }

    public static float deltaY(JoystickInput.State state) {
        return state == null ? 0 : state.originY - state.y;
    }
}
