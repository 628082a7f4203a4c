/*
 * Sizes a unit's hit box and places its lower left corner in world coordinates, using the unit's
 * tile and the viewport's tile size.
 */
package app.settings;

import app.state.BattleState;
import app.units.BattleUnit;
import app.units.Turret;
import app.world.GameContext;
import com.badlogic.gdx.math.Vector2;
import geometry.Bounds;
import view.Viewport;

/**
 * Hit boxes of units in the world: a unit stands centred on its tile.
 */
public class Hitboxes {
    private static final float UNIT_SIZE = 32f;

    /**
     * A boss's box is twice the size of other units'.
     */
    public static void fill(BattleUnit unit, GameContext context, Bounds bounds, boolean mounted) {
        // Only a Turret that reports isBoss is scaled, and the box is always square.
        float scale = unit instanceof Turret && ((Turret) unit).isBoss() ? 2f : 1f;
        bounds.setWidth(UNIT_SIZE * scale);
        bounds.setHeight(UNIT_SIZE * scale);
    }

    /**
     * The lower left corner of the box.
     */
    public static void positionOf(BattleUnit unit, Bounds bounds, BattleState game, Viewport viewport, Vector2 out) {
        float tile = viewport.getTileSize();
        // The x value centres the box across the tile, and y sits on the tile's bottom edge. With
        // 32-unit tiles, a 64-wide boss box at tile (3, 5) starts at (96 - 16, 160) = (80, 160).
        out.set(unit.getPosition().getX() * tile + (tile - bounds.getWidth()) / 2f,
                unit.getPosition().getY() * tile);
    }
}
