/*
 * Drives a touch controller that turns screen taps into world actions: picking up loot, opening
 * interaction, item-use and move tasks, building, talking to NPCs, targeting units, and a
 * mark-then-confirm mode when click-to-use is off. Each test places things on map 1 around the
 * player at (4, 2) and taps through the tap helper. Outcomes are read from the requests recorded
 * in world.sent, the status text, actors on the overlay stage and battle state. The constructor
 * installs the WorldMap as the context's world and turns click-to-use on, so the two-tap test must
 * turn it off first.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.data.MapTileData;
import app.entity.Npc;
import app.map.Tiles;
import app.mapdata.MapData.PlacedObject;
import app.protocol.ClientProto;
import app.protocol.Requests;
import app.settings.CursorController;
import app.settings.TileKeys;
import app.state.BuildState;
import app.testing.TestWorld;
import app.units.Turret;
import app.world.WorldMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import org.junit.jupiter.api.Test;
import protocol.ActionMessages;
import teams.TeamProto.TeamData.Team;

/**
 * Taps on the world as screen coordinates (1280 x 720, 32 units a tile, centred on the player at
 * (4, 2) of map 1 of the content data).
 */
class WorldTouchControllerTest {
    private final TestWorld world = new TestWorld();
    private final WorldMap map = new WorldMap(world.context, world.battle);
    private final WorldTouchController controller =
            new WorldTouchController(world.host, world.stage, world.overlayStage, map, new CursorController());

    WorldTouchControllerTest() {
        world.context.setWorld(map);
        world.battle.setMapId(1);
        world.player.setPosition(tile(4, 2));
        world.settings.setClickToUseEnabled(true);
    }

    private static Tiles.Position tile(int x, int y) {
        return Tiles.Position.newBuilder().setX(x).setY(y).build();
    }

    private void tap(int x, int y) {
        // The screen centre (640, 360) is the player's tile and each tile is 32 pixels. Screen y
        // grows downward, so the world y offset is subtracted. For example, tile (6, 2) maps to
        // (704, 360) and tile (4, 3) to (640, 328). Touching down and up at the same point makes
        // one tap.
        int screenX = 640 + (x - 4) * 32;
        int screenY = 360 - (y - 2) * 32;
        controller.touchDown(screenX, screenY, 0, 0);
        controller.touchUp(screenX, screenY, 0, 0);
    }

    private Requests.Request lastRequest() {
        // The cast only holds when the most recent message is a Requests.Request. Tests that send
        // other message types read world.sent directly instead.
        return (Requests.Request) world.sent.get(world.sent.size() - 1);
    }

    private Actor shown(String name) {
        // Returns null when no actor with that name is on the overlay stage, which the tests use
        // to check that a task window is absent.
        return world.overlayStage.getRoot().findActor(name);
    }

    @Test
    void lootIsPickedUpUnlessTheLootIsFullOrAPickupIsPending() {
        world.battle.getObjects().add(PlacedObject.newBuilder().setItemId(81).setPosition(tile(6, 2)).build());
        // With zero loot capacity, the tap on the item only sets the "loot is full" status and
        // sends nothing.
        world.battle.setLootCapacity(0);
        tap(6, 2);
        assertEquals("Your loot is full.", world.status());
        assertTrue(world.sent.isEmpty());

        world.battle.setLootCapacity(20);
        tap(6, 2);
        assertEquals(tile(6, 2), lastRequest().getMapAction().getPickup().getPosition());
        // A second tap while the first pickup is pending is refused with a status, and the request
        // count stays at 1.
        tap(6, 2);
        assertEquals("That is not possible now.", world.status());
        assertEquals(1, world.sent.size());
    }

    @Test
    void anInteractiveTileOpensTheMenuUnderWhichTapsEditItOrStartsTheTutorial() {
        tap(4, 3);
        assertNotNull(shown("InteractTask"));
        // While the interaction menu is open and the build state is CONSTRUCT carrying 7, a tap
        // sends a tile edit whose cell border is 7.
        world.battle.setBuildState(new BuildState(BuildState.Kind.CONSTRUCT, 7, 1));
        tap(4, 3);
        assertEquals(tile(4, 3), lastRequest().getBuildAction().getTileEdit().getPosition());
        assertEquals(7, lastRequest().getBuildAction().getTileEdit().getCell().getBorder());

        // Here the cell gets border 5, the build state switches to ORGANIZE, the open tasks are
        // cancelled and a home tile is set. After all that, the same tap starts the story instead
        // of opening the menu.
        world.battle.getCells().put(TileKeys.key(tile(4, 3)), MapTileData.Tile.newBuilder().setBorder(5).build());
        world.battle.setBuildState(new BuildState(BuildState.Kind.ORGANIZE, 0, 1));
        controller.cancelTasks();
        world.battle.setHome(tile(2, 2));
        tap(4, 3);
        assertNull(shown("InteractTask"));
        assertTrue(lastRequest().getStoryAction().hasStart());
    }

    @Test
    void anOwnedBuildingOpensItsUseTaskAndAModalTaskHoldsTheTaps() {
        tap(5, 2);
        assertEquals("Forge", ((Window) shown("ItemUseTask")).getTitleLabel().getText().toString());
        // While the item-use window is open, a tap on another tile sends nothing.
        tap(9, 5);
        assertTrue(world.sent.isEmpty());

        TestWorld.click(shown("closeButton"));
        // Once the building's tile is entered in the active-tiles map, tapping it sends a build
        // map action for that tile.
        world.battle.getActiveTiles().put(tile(5, 2), 0L);
        tap(5, 2);
        assertEquals(tile(5, 2), lastRequest().getMapAction().getBuild().getPosition());
    }

    @Test
    void anUnlockedItemOnANearTileStartsItsMoveTaskAndOtherTilesGetABuilding() {
        // An item on the second layer of (5, 1), one step from the player, opens the move task and
        // records (5, 1) as the battle's assignment.
        world.battle.getCells().put(TileKeys.key(tile(5, 1)), MapTileData.Tile.newBuilder().setSecondLayerItem(5).build());
        tap(5, 1);
        assertNotNull(shown("MoveTask"));
        assertEquals(tile(5, 1), world.battle.getAssignment());
        TestWorld.click(shown("closeButton"));

        // An empty tile at (8, 5) becomes the building plan's position. A tap on (9, 5) while that
        // plan stands is refused, and only one request has been sent across these taps.
        tap(8, 5);
        assertEquals(tile(8, 5), world.battle.getBuildingPlan().getPosition());
        tap(9, 5);
        assertEquals("That is not possible now.", world.status());
        assertEquals(1, world.sent.size());
    }

    @Test
    void npcsTalkWithinRangeTwoOutsidePvpBattles() {
        Npc near = new Npc(20, "Smith", new Npc.Dialog(true));
        near.setPosition(tile(6, 2));
        // The near NPC at (6, 2) is two tiles from the player. The far one at (7, 4) is three
        // across and two up, which is outside range two.
        Npc far = new Npc(21, "Guard", new Npc.Dialog(false));
        far.setPosition(tile(7, 4));
        world.battle.getUnits().put(20, near);
        world.battle.getUnits().put(21, far);

        tap(7, 4);
        assertEquals("You are too far away.", world.status());
        // Any active effect blocks talking with the "in battle" status, even POISONED. Adding
        // PVP_BATTLE changes the message to the one about fighting players.
        world.battle.getActiveEffects().put(EffectKind.POISONED, new Effect(EffectKind.POISONED, 0));
        tap(6, 2);
        assertTrue(world.sent.isEmpty());
        assertEquals("You cannot leave while you are in battle.", world.status());
        world.battle.getActiveEffects().put(EffectKind.PVP_BATTLE, new Effect(EffectKind.PVP_BATTLE, 0));
        tap(6, 2);
        assertEquals("You cannot talk while fighting other players.", world.status());
        world.battle.getActiveEffects().clear();
        tap(6, 2);
        // The talk goes out as a cast spell whose spell id is the NPC's id, 20. cancelTasks then
        // clears the pending cast.
        assertEquals(20, ((ClientProto.ClientMessage) world.sent.get(0)).getSpell().getCastSpell().getSpellId());
        controller.cancelTasks();
        assertNull(world.battle.getPendingCast());
    }

    @Test
    void tapsOnThePlayerClearTheTargetThenTheFriendAndOnOthersActOnThem() {
        Turret wolf = new Turret(30, "Wolf", Team.ENEMY, false, 0);
        wolf.setPosition(tile(5, 3));
        world.battle.getUnits().put(30, wolf);
        world.settings.setClickSelfClearsTarget(true);

        // Tapping the wolf's tile selects id 30 and sends an ActionMessages target.
        tap(5, 3);
        assertEquals(30, world.battle.getTargetSelection().getTargetId());
        assertEquals(30, ((ActionMessages) world.sent.get(0)).getTarget().getTargetId().getValue());
        world.battle.getTargetSelection().setFriendlyId(9);
        // With clickSelfClearsTarget on, the first tap on the player's own tile clears only the
        // enemy target and sends a map action target of -1. The next self tap clears the friend
        // without sending anything, so two messages are sent in total.
        tap(4, 2);
        assertEquals(-1L, world.battle.getTargetSelection().getTargetId());
        assertEquals(-1L, lastRequest().getMapAction().getTarget().getId());
        assertEquals(9, world.battle.getTargetSelection().getFriendlyId());
        tap(4, 2);
        assertEquals(-1L, world.battle.getTargetSelection().getFriendlyId());
        assertEquals(2, world.sent.size());
    }

    @Test
    void withoutClickToUseAFirstTapMarksTheTileAndASecondActsWhileFarTapsDoNothing() {
        world.settings.setClickToUseEnabled(false);
        // In two-tap mode the first tap only marks the tile in targetInfo. The mark is enabled for
        // (3, 2), next to the player, and disabled for (8, 5).
        tap(3, 2);
        assertTrue(world.battle.getTargetInfo().isEnabled());
        tap(8, 5);
        assertFalse(world.battle.getTargetInfo().isEnabled());
        // Tapping the marked tile again acts on it: it sends a build request and clears targetInfo
        // to null.
        tap(8, 5);
        assertNull(world.battle.getTargetInfo());
        assertEquals(tile(8, 5), lastRequest().getMapAction().getBuild().getPosition());

        // Both of these tiles are on screen, yet neither marks anything nor sends a request.
        tap(15, 2);
        tap(4, 8);
        assertNull(world.battle.getTargetInfo());
        assertEquals(1, world.sent.size());
    }
}
