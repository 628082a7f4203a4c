package app.startup;

import app.data.WorldData.Orientation.Direction;
import app.movement.JoystickInput;
import app.movement.JoystickMath;
import app.movement.Joysticks;
import app.state.BattleState;

/**
 * Turns the battle player's active joystick input into a direction and a strength between 0 and 1.
 */
public class DirectionHelper {

    private final BattleState player;

    public DirectionHelper(BattleState player) {

        this.player = player;
    }

    private float clampRatio(float distance) {

        float radius = Joysticks.radius(player.joystickSize());
        // Scales the input by the joystick radius and caps it at 1. With radius 50, 25 gives 0.5
        // and 80 gives 1.0.
        return distance > radius ? 1.0f : distance / radius;
    }

    /**
     * Direction of the active joystick input; the horizontal axis is checked before the vertical one.
     */
    public Direction inputDirection() {

        JoystickInput.State position = player.joysticks().get(player.activeJoystickId());
        float xDiff = JoystickMath.deltaX(position);
        // Any non-zero horizontal input wins, however small, so diagonals resolve to WEST or EAST.
        if (xDiff != 0) {

            // A positive delta maps to WEST and a negative one to EAST.
            return xDiff > 0 ? Direction.WEST : Direction.EAST;
        }
        float yDiff = JoystickMath.deltaY(position);
        if (yDiff != 0) {

            return yDiff > 0 ? Direction.NORTH : Direction.SOUTH;
        }
        return Direction.UNKNOWN;
    }

    /**
     * Returns the strength (0..1) of the active joystick input.
     */
    public float distanceRatio() {

        JoystickInput.State position = player.joysticks().get(player.activeJoystickId());
        float xDiff = Math.abs(JoystickMath.deltaX(position));
        // Uses the same axis order as inputDirection, so the strength belongs to the reported
        // direction.
        if (xDiff != 0) {

            return clampRatio(xDiff);
        }
        float yDiff = Math.abs(JoystickMath.deltaY(position));
        if (yDiff != 0) {

            return clampRatio(yDiff);
        }
        return 0f;
    }
}
