/*
 * Exercises the static battle helpers against a TestWorld: map event icons and ordering from a
 * fixed test clock, market price tables and their request queue, hotkey slot placement on a 1280
 * by 720 stage, grouping of usable items into hotkey stacks, and location music. Each test builds
 * its own world state. The hotkey test swaps Gdx.app for a desktop mock and always puts the
 * headless application back.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import app.heroes.HeroProto;
import app.character.CharacterProto.Profile.Vocation;
import app.proto.HotkeyProto;
import app.proto.LocationProto;
import app.protocol.MarketMessages.Responses.ItemPrice;
import app.testing.Headless;
import app.testing.TestClock;
import app.testing.TestWorld;
import app.util.Language;
import app.world.GameContext;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import java.util.ArrayList;
import java.util.List;
import mapevents.MapEventProto.MapEventDef;
import org.junit.jupiter.api.Test;
import protocol.GameMessages.MapEvent;

class BattleHelpersTest {
    private final TestWorld world = new TestWorld();
    private final GameContext context = world.context;

    @Test
    void mapEventsAreReadyActiveOrWaitingByTheClock() {
        // A fixed clock reading of 100000, so each state below depends only on the stored event
        // values.
        TestClock clock = new TestClock(100_000);
        MapEventDef ready = MapEventDef.newBuilder().setEventId(1).setEnergy(3).build();
        MapEventDef active = MapEventDef.newBuilder().setEventId(2).setEnergy(3).build();
        MapEventDef waiting = MapEventDef.newBuilder().setEventId(3).setEnergy(3).build();
        // Events 1, 2 and 3 get stored states; id 4 has none, which gives the inactive icon.
        world.battle.getMapEvents().put(1, new MapEvent(90, 0, false, 0));
        world.battle.getMapEvents().put(2, new MapEvent(0, 200, false, 0));
        world.battle.getMapEvents().put(3, new MapEvent(150, 0, false, 3));

        assertEquals("icon_map_event_ready", MapEventHelper.iconForEvent(world.battle, 1, clock));
        assertEquals("icon_map_event_active", MapEventHelper.iconForEvent(world.battle, 2, clock));
        assertEquals("icon_map_event_not_ready", MapEventHelper.iconForEvent(world.battle, 3, clock));
        assertEquals("icon_map_event_inactive", MapEventHelper.iconForEvent(world.battle, 4, clock));
        // Ordering puts the active event before the ready one and the ready one before the waiting
        // one.
        assertTrue(MapEventHelper.compareEvents(world.battle, clock, active, ready) < 0);
        assertTrue(MapEventHelper.compareEvents(world.battle, clock, ready, waiting) < 0);
        // A ready icon does not mean ready to start: both events 1 and 3 are refused here.
        assertFalse(MapEventHelper.isReadyToStart(world.battle, ready, clock));
        assertFalse(MapEventHelper.isReadyToStart(world.battle, waiting, clock));
        // Changing only the last MapEvent value of event 3 from 3 to 2 makes it ready to start.
        world.battle.getMapEvents().put(3, new MapEvent(150, 0, false, 2));
        assertTrue(MapEventHelper.isReadyToStart(world.battle, waiting, clock));
    }

    @Test
    void priceTablesShowKnownPricesAndQueueOneRequestPerCall() {
        world.battle.getMarketState().getPrices().put(1, ItemPrice.newBuilder().setGold(12).build());
        // Item 1 has a stored price and shows 12; item 2 has none and shows a question mark in the
        // same label slot.
        Table known = MarketPriceTables.createPriceTable(1, world.battle, world.assets);
        Table unknown = MarketPriceTables.createPriceTable(2, world.battle, world.assets);
        assertEquals("12", ((Label) ((Table) known.getChildren().get(0)).getChildren().get(1)).getText().toString());
        assertEquals("?", ((Label) ((Table) unknown.getChildren().get(0)).getChildren().get(1)).getText().toString());

        // An item with a known price queues nothing; the one without queues a single request for
        // id 2.
        MarketPriceTables.requestItemIfMissing(1, world.battle);
        MarketPriceTables.requestItemIfMissing(2, world.battle);
        assertEquals(1, world.battle.getMarketState().getPendingRequests().size);
        assertEquals(2, world.battle.getMarketState().getPendingRequests().first().getItemId());
    }

    @Test
    void newHotkeysTakeTheFirstFreeSlotOfTheBottomRow() {
        Application headless = Gdx.app;
        // Hotkey placement reads the application type, so a desktop mock stands in; the finally
        // block restores the headless application even when an assertion fails.
        Gdx.app = mock(Application.class);
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
        try {
            placeHotkeys();
        } finally {
            Gdx.app = headless;
        }
    }

    private void placeHotkeys() {
        // A mocked batch avoids real drawing; update with true centres the camera on the 1280 by
        // 720 viewport.
        Stage stage = new Stage(new ScreenViewport(), mock(Batch.class));
        stage.getViewport().update(1280, 720, true);
        Array<HotkeyProto.Slot> slots = new Array<>();
        // Each placement sees the slots already added, so the second hotkey lands at x 560 instead
        // of the first's 672.
        slots.add(HotkeyLayout.placeHotkey(HotkeyProto.Slot.newBuilder(), slots, stage).build());
        slots.add(HotkeyLayout.placeHotkey(HotkeyProto.Slot.newBuilder(), slots, stage).build());
        assertEquals(672, slots.get(0).getX());
        assertEquals(-596, slots.get(0).getY());
        assertEquals(560, slots.get(1).getX());
        assertEquals("hotkey_slot", HotkeySlotStyles.getSlotStyleName(slots.get(0).getSize()));

        // Placing on the top edge makes a large slot, and its expected position is written
        // relative to the 1280 by 720 viewport size.
        HotkeyProto.Slot edge = HotkeyLayout.placeHotkeyAtEdge(HotkeyProto.Slot.newBuilder(), HotkeyLayout.Edge.TOP, stage).build();
        assertEquals(HotkeyProto.SlotSize.LARGE, edge.getSize());
        assertEquals(1280 + 92, edge.getX());
        assertEquals(-(720 - 276), edge.getY());
        assertEquals("hotkey_group_slot_large", HotkeySlotStyles.getGroupSlotStyleName(edge.getSize()));
    }

    @Test
    void usableItemsAreGroupedOnePerType() {
        HeroProto.Heroes.Hero hero = HeroProto.Heroes.Hero.newBuilder().setLevel(10).setVocation(Vocation.WARRIOR).build();
        // Six ids, with 1 given twice, yield two stacks; the first holds two children and the
        // second starts with item_1.
        Array<Stack> groups = new HotkeyGroupBuilder(hero, world.settings, context).buildGroups(List.of(1, 2, 3, 4, 81, 1));
        assertEquals(2, groups.size);
        assertEquals(2, groups.get(0).getChildren().size);
        assertEquals("item_1", groups.get(1).getChildren().get(0).getName());
    }

    @Test
    void musicPlaysTheTrackOfTheLocationStageAndLanguage() {
        // Location 1 stage 1 has a track: after the posted load runs, the registrar is idle and
        // passes a non-null music.
        world.battle.setLocationProgress(LocationProto.Progress.newBuilder().setLocationId(1).setStage(1).build());
        MusicRegistrar registrar = new MusicRegistrar(context, world.battle, Language.ENGLISH);
        List<Music> loaded = new ArrayList<>();
        registrar.registerMusic(loaded::add);
        Headless.runPosted();
        assertFalse(registrar.isLoading());
        assertNotNull(loaded.get(0));

        // For location 2 with no stage the callback is still called, with null.
        world.battle.setLocationProgress(LocationProto.Progress.newBuilder().setLocationId(2).build());
        registrar.registerMusic(loaded::add);
        Headless.runPosted();
        assertNull(loaded.get(1));
    }
}
