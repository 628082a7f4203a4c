/*
 * Checks the story dialogue panel. It shows the current dialogue line of the battle's progress
 * with a typewriter label. The first tap finishes the line, and later taps or a player move
 * advance it. A finished last line ends the dialogue, hides the table and stops the line's voice
 * audio.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.map.Tiles;
import app.proto.LocationProto;
import app.testing.Headless;
import app.testing.TestWorld;
import app.ui.TypewriterLabel;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import org.junit.jupiter.api.Test;

class StoryDialoguePanelTest {
    private final TestWorld world = new TestWorld();
    private final StoryDialoguePanel panel = new StoryDialoguePanel(world.host, world.stage, world.overlayStage);

    /**
     * Runs the work posted by the first update, then updates again so the panel sees its result.
     */
    private void update() {
        panel.update();
        Headless.runPosted();
        panel.update();
    }

    @Test
    void tapsFinishThenAdvanceTheLinesAndMovingAdvancesAFinishedLine() {
        panel.attach();
        // Location 1 at its default stage, with dialogue 1 started, shows the first line and the
        // skip hint.
        world.battle.setLocationProgress(LocationProto.Progress.newBuilder().setLocationId(1).build());
        world.battle.getProgress().start(1);
        update();
        Table table = world.find("mainTable");
        TypewriterLabel label = world.find("dialogueLabel");
        assertTrue(table.isVisible());
        assertEquals("Welcome, traveller.", label.getText().toString());
        assertTrue(world.find("skipDialogueLabel").isVisible());

        // A tap on an unfinished line only finishes it and logs a skip event with the dialogue id
        // and index.
        TestWorld.click(table);
        assertTrue(label.isFinished());
        assertEquals("story_dialogue_skipped dialogue_id=1 dialogue_index=0", world.analytics.getEvents().first());
        update();
        assertTrue(world.find("nextImage").isVisible());

        // A tap on a finished line advances the progress to index 1 and shows the next line.
        TestWorld.click(table);
        update();
        assertEquals(1, world.battle.getProgress().getIndex());
        assertEquals("The forest is full of wolves.", label.getText().toString());

        // The update between finishing and moving lets the panel note the finished line before the
        // player's position changes; the move then advances to index 2.
        label.finish();
        panel.update();
        world.player.setPosition(Tiles.Position.newBuilder().setX(1).build());
        update();
        assertEquals(2, world.battle.getProgress().getIndex());

        // A tap on the finished last line ends the dialogue (id 0), and three one-second acts let
        // the hide finish.
        label.finish();
        TestWorld.click(table);
        assertEquals(0, world.battle.getProgress().getDialogueId());
        panel.update();
        world.stage.act(1f);
        world.stage.act(1f);
        world.stage.act(1f);
        assertFalse(table.isVisible());
    }

    @Test
    void movingOffTheLastFinishedLineStopsItsAudio() {
        // Gdx.audio is a static global, so it is swapped for a mock that hands out the mock voice
        // and is restored in finally.
        Audio audio = Gdx.audio;
        Music voice = mock(Music.class);
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenReturn(voice);
        try {
            panel.attach();
            // Stage 1, advanced twice, reaches the last line of dialogue 1.
            world.battle.setLocationProgress(LocationProto.Progress.newBuilder().setLocationId(1).setStage(1).build());
            world.battle.getProgress().start(1);
            world.battle.getProgress().advance();
            world.battle.getProgress().advance();
            update();
            world.<TypewriterLabel>find("dialogueLabel").finish();
            panel.update();
            // Moving off the finished last line ends the dialogue and stops its voice.
            world.player.setPosition(Tiles.Position.newBuilder().setX(1).build());
            update();
            assertEquals(0, world.battle.getProgress().getDialogueId());
            verify(voice).stop();
        } finally {
            Gdx.audio = audio;
        }
    }
}
