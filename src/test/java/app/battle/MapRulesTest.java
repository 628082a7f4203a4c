/*
 * Tests map rules on a TestWorld: finding a free cell for a unit, a range index of placed objects
 * by layer and x, layer edits on tile copies, and upgrade costs and requirements. Positions are
 * built with the tile helper as x, y and layer z.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.data.MapTileData;
import app.entity.TileInfo;
import app.map.BodySize;
import app.map.Tiles;
import app.mapdata.MapData.PlacedObject;
import app.settings.BlockingUnits;
import app.settings.TileLayer;
import app.testing.TestWorld;
import app.units.Turret;
import app.world.WorldMap;
import com.badlogic.gdx.utils.Array;
import org.junit.jupiter.api.Test;
import teams.TeamProto.TeamData.Team;

class MapRulesTest {
    private final TestWorld world = new TestWorld();

    private static Tiles.Position tile(int x, int y, int z) {
        return Tiles.Position.newBuilder().setX(x).setY(y).setZ(z).build();
    }

    @Test
    void aFreeCellIsTheSiteOrItsFirstFreeNeighbourStraightOnesFirst() {
        // The finder reads the world map of map 1, so both are set before any search.
        world.context.setWorld(new WorldMap(world.context, world.battle));
        world.battle.setMapId(1);
        world.player.setPosition(tile(0, 5, 0));
        BlockingUnits units = new BlockingUnits(world.battle, world.settings);
        // A free site is returned as is; site (3, 2) gives its neighbour (2, 2).
        assertEquals(tile(4, 2, 0), FreeCellFinder.findFreeAdjacentCell(tile(4, 2, 0), world.context, BodySize.SMALL, units));
        assertEquals(tile(2, 2, 0), FreeCellFinder.findFreeAdjacentCell(tile(3, 2, 0), world.context, BodySize.SMALL, units));
        Turret wolf = new Turret(30, "Wolf", Team.ENEMY, false, 0);
        // A unit on (2, 2) blocks it, so the search moves to (4, 2).
        wolf.setPosition(tile(2, 2, 0));
        world.battle.getUnits().put(30, wolf);
        assertEquals(tile(4, 2, 0), FreeCellFinder.findFreeAdjacentCell(tile(3, 2, 0), world.context, BodySize.SMALL, units));
        // A large body at site (2, 3) gets (1, 3).
        assertEquals(tile(1, 3, 0), FreeCellFinder.findFreeAdjacentCell(tile(2, 3, 0), world.context, BodySize.LARGE, units));
        // With the unit on site (8, 2), no cell is found and null comes back.
        wolf.setPosition(tile(8, 2, 0));
        assertNull(FreeCellFinder.findFreeAdjacentCell(tile(8, 2, 0), world.context, BodySize.SMALL, units));
    }

    @Test
    void theRangeIndexCollectsALayersObjectsWithinTheXRangeSortedAgainAfterAdding() {
        RangeIndex index = new RangeIndex();
        int[][] objects = {{5, 0, 0}, {3, 2, 0}, {1, 0, 0}, {3, 1, 0}, {2, 0, 1}};
        for (int[] at : objects) {
            index.add(PlacedObject.newBuilder().setPosition(tile(at[0], at[1], at[2])).build());
        }
        // Layer 0 objects with x from 2 to 4 are (3, 2) and (3, 1), returned sorted by x then y;
        // (5, 0) and (1, 0) fall outside.
        assertEquals("[3,1][3,2]", positions(index.collect(2, 4, 0)));
        index.add(PlacedObject.newBuilder().setPosition(tile(2, 9, 0)).build());
        // The added (2, 9) comes first because its x is smaller, though its y is the largest.
        assertEquals("[2,9][3,1][3,2]", positions(index.collect(2, 4, 0)));
        assertEquals("[2,0]", positions(index.collect(0, 9, 1)));
        // A layer with no objects gives an empty array.
        assertEquals("", positions(index.collect(0, 9, 7)));
    }

    private static String positions(Array<PlacedObject> objects) {
        StringBuilder text = new StringBuilder();
        for (PlacedObject object : objects) {
            text.append('[').append(object.getPosition().getX()).append(',').append(object.getPosition().getY()).append(']');
        }
        return text.toString();
    }

    @Test
    void aLayerIsSetToTheValueOrClearedByZeroOnACopy() {
        MapTileData.Tile base = MapTileData.Tile.newBuilder().setGround(1).setRoof(4).build();
        // Sets the mask on a new tile; ground and the original tile are unchanged.
        MapTileData.Tile set = TileLayerApplier.applyLayerValue(base, 9, TileLayer.MASK);
        assertEquals(9, set.getMask());
        assertEquals(1, set.getGround());
        // A value of 0 clears the roof on the copy, while base keeps roof 4.
        assertEquals(0, TileLayerApplier.applyLayerValue(set, 0, TileLayer.ROOF).getRoof());
        assertEquals(4, base.getRoof());
    }

    @Test
    void upgradesCost200ALevelAndAnyEquippedItemWithAnUpgradeCostIsARequirement() {
        world.battle.setUpgradeTreeId(1);
        // With upgrade tree 1, level 1 costs 600 and levels 2 and 9 cost 200.
        assertEquals(600, UpgradeCosts.getRequiredCost(1, world.battle, world.context));
        assertEquals(200, UpgradeCosts.getRequiredCost(2, world.battle, world.context));
        assertEquals(200, UpgradeCosts.getRequiredCost(9, world.battle, world.context));

        var checks = world.context.getContent().getChecks();
        TileInfo plain = new TileInfo(tile(1, 1, 0), MapTileData.Tile.newBuilder().setGround(1).build());
        // Only the tile with roof 5 meets a requirement of the content checks.
        TileInfo anvil = new TileInfo(tile(1, 1, 0), MapTileData.Tile.newBuilder().setGround(1).setRoof(5).build());
        assertFalse(UpgradeCosts.hasAnyRequirement(plain, checks));
        assertTrue(UpgradeCosts.hasAnyRequirement(anvil, checks));
    }
}
