/*
 * Checks the progress panel, which shows one progress display at a time: level at first, then a
 * task in progress, then a raid, each one displacing the last. Bestiary and bosstiary entries
 * appear only once containers are unlocked. The whole table hides during tutorial modes or when
 * the panel setting is off.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.state.RaidProto;
import app.state.TaskState;
import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import game.BattleMode;
import org.junit.jupiter.api.Test;
import protocol.BestiaryProto;

class ProgressPanelTest {
    private final TestWorld world = new TestWorld();
    private final ProgressPanel panel = new ProgressPanel(world.host, world.stage, world.overlayStage);

    /**
     * Returns null both for a missing label and for one detached from the stage, so null here
     * means not displayed.
     */
    private String text(String label) {
        Label found = world.find(label);
        return found == null || found.getStage() == null ? null : found.getText().toString();
    }

    private ProgressBar bar(String name) {
        return world.find(name);
    }

    @Test
    void levelTaskAndRaidTakeTheBarInTurn() {
        panel.attach();
        // With the test content, 150 experience reads as level 2 with the bar a quarter full.
        world.battle.setExperience(150);
        panel.refresh();
        assertEquals("Lv 2", text("levelLabel"));
        assertEquals(0.25f, bar("levelProgressBar").getValue());

        // A task at 5 progress reads 5 of 20 and removes the level label from the stage.
        world.battle.getTaskStates().put(1, new TaskState(1, new TaskState.Progress(5, 0, false)));
        panel.refresh();
        assertEquals("5/20", text("taskLabel"));
        assertNull(text("levelLabel"));

        // A raid on monster 2 replaces the task; its label shows the monster's name and the bar
        // reads 0.6.
        world.battle.setRaid(RaidProto.Raid.newBuilder().setMonsterId(2).setTimeLeft(2).build());
        panel.refresh();
        assertEquals("Dragon", text("raidLabel"));
        assertEquals(0.6f, bar("raidProgressBar").getValue(), 1e-6);
    }

    @Test
    void bestiaryShowsOnceUnlockedAndAFullBossBarPulses() {
        panel.attach();
        // 40 kills stay hidden while containers are locked, and the 50-kill entry shows only after
        // setUnlockAllContainers.
        world.battle.setLastBestiaryChange(BestiaryProto.BestiaryEntry.newBuilder().setMonsterId(1).setKills(40).build());
        panel.refresh();
        assertNull(text("bestiaryLabel"));

        world.settings.setUnlockAllContainers(true);
        world.battle.setLastBestiaryChange(BestiaryProto.BestiaryEntry.newBuilder().setMonsterId(1).setKills(50).build());
        panel.refresh();
        assertEquals("50/75", text("bestiaryLabel"));

        // Monster 2's entry goes to the bosstiary row. With 15 of 15 kills the bar is full and
        // gets a running action.
        world.battle.setLastBestiaryChange(BestiaryProto.BestiaryEntry.newBuilder().setMonsterId(2).setKills(15).build());
        panel.refresh();
        assertEquals("15/15", text("bosstiaryLabel"));
        assertFalse(bar("bosstiaryProgressBar").getActions().isEmpty());
    }

    @Test
    void hiddenInTutorialPhasesOrWhenTurnedOff() {
        panel.attach();
        panel.refresh();
        Table table = world.find("mainTable");
        assertTrue(table.isVisible());
        // LEARNING_MOVEMENTS hides the table, and going back to NONE with the setting off keeps it
        // hidden. The same table instance stays in place rather than being rebuilt.
        world.battle.setMode(BattleMode.LEARNING_MOVEMENTS);
        panel.refresh();
        assertFalse(table.isVisible());
        world.battle.setMode(BattleMode.NONE);
        world.settings.setShowProgressPanel(false);
        panel.refresh();
        assertFalse(table.isVisible());
        assertSame(table, world.find("mainTable"));
    }
}
