/*
 * Tests a point against every unit's hit box, placed through the viewport, and picks one unit.
 */
package app.overlay;

import app.map.Tiles;
import app.settings.Hitboxes;
import app.state.BattleState;
import app.units.BattleUnit;
import app.world.GameContext;
import com.badlogic.gdx.math.Vector2;
import geometry.Bounds;
import view.Viewport;

/**
 * Finds the unit whose hit box holds a world point.
 */
public class UnitHitTester {
    private final BattleState game;
    private final GameContext context;
    private final Viewport viewport;

    public UnitHitTester(BattleState game, GameContext context, Viewport viewport) {
        this.game = game;
        this.context = context;
        this.viewport = viewport;
    }

    /**
     * Among the units whose box holds the point (its edges too when fromEdges is set), one
     * standing on the tile wins; else the first found. Null when no box holds it.
     */
    public BattleUnit findAt(float x, float y, Tiles.Position tile, boolean fromEdges) {
        BattleUnit found = null;
        // One Bounds and one Vector2 are reused for every unit in the loop.
        Bounds bounds = new Bounds();
        Vector2 corner = new Vector2();
        for (BattleUnit unit : game.getUnits().values()) {
            Hitboxes.fill(unit, context, bounds, false);
            Hitboxes.positionOf(unit, bounds, game, viewport, corner);
            float right = corner.x + bounds.getWidth();
            float top = corner.y + bounds.getHeight();
            // For a box from x 10 to x 30, a point at x 30 counts as inside only when fromEdges is
            // set.
            boolean inside = fromEdges
                    ? x >= corner.x && x <= right && y >= corner.y && y <= top
                    : x > corner.x && x < right && y > corner.y && y < top;
            // A later unit standing on the tile replaces an earlier find, so when several units
            // stand on the tile, the last one iterated wins.
            if (inside && (found == null || unit.getPosition().equals(tile))) {
                found = unit;
            }
        }
        return found;
    }
}
