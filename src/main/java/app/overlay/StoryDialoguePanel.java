/*
 * Plays story dialogue in a tappable panel: an image, a typewriter text line with its audio, and a
 * bobbing next arrow or a skip label. update polls the battle's shared dialogue progress, hides
 * the panel when the dialogue id is 0 and calls showCurrentDialogue when the id changes. That
 * method sets the image, clears the text and asks the music registrar for audio, whose callback
 * fills in the text and plays the sound. A tap either finishes the typing or advances to the next
 * line, and a finished line also advances when the player moves to another tile. Reaching the last
 * line resets the shared progress through clearDialogue.
 */
package app.overlay;

import app.battle.DialogueTextApplier;
import app.battle.MusicRegistrar;

import app.util.LocalizedStrings;

import app.content.Stories;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import app.theme.ThemeContext;

import app.settings.LabelStyles;
import app.settings.StyleUtil;

import app.widgets.LayoutUtil;

import app.ui.ClickListener2;
import app.ui.TypewriterLabel;

import app.screen.ScreenHost;

import app.state.DialogueProgress;

import app.map.Tiles;

import app.analytics.Analytics;

import app.audio.VolumeChannels;

public class StoryDialoguePanel extends BasePanel {
    // Animation timings and the text length below which the skip label shows
    private static final float bobHeight = 10f;
    private static final float bobDuration = 0.2f;
    private static final float fadeDuration = 0.25f;
    /**
     * Lengths are counted in characters; a line of 200 or more characters never shows the skip
     * label.
     */
    private static final int skipThreshold = 200;

    private final MusicRegistrar musicRegistrar;
    private final DialogueTextApplier textApplier;

    private Table panelTable;
    private Image dialogueImage;
    private TypewriterLabel dialogueLabel;
    private Music dialogueMusic;
    private Image nextImage;
    private Label skipLabel;
    private Tiles.Position lastTile;
    /**
     * The dialogue id last shown, compared with the progress on each update; 0 means none is
     * shown.
     */
    private int currentDialogueId;
    /**
     * The last requested visibility; it differs from the table's visible flag while a fade-out is
     * still running.
     */
    private boolean panelInteractive;
    /**
     * Set by stopAndDisable; audio callbacks that arrive afterwards apply no text and play
     * nothing.
     */
    private boolean disposed;

    public StoryDialoguePanel(ScreenHost host, Stage uiStage, Stage popupStage) {
        this(host, uiStage, popupStage, new MusicRegistrar(host.getContext(), host.getBattleState(), host.getSession().getLanguage()));
    }

    /**
     * Takes the music registrar as an argument so a different one can be supplied; the public
     * constructor builds it from the host's context, battle state and session language.
     */
    StoryDialoguePanel(ScreenHost host, Stage uiStage, Stage popupStage, MusicRegistrar musicRegistrar) {
        super(host, uiStage, popupStage);
        this.musicRegistrar = musicRegistrar;
        this.textApplier = new DialogueTextApplier(battle, settings);
    }

    @Override
    protected Actor build() {
        LocalizedStrings str = new LocalizedStrings(assets, "StoryDialogue");
        Skin skin = assets.getSkin();

        dialogueImage = new Image();
        dialogueImage.setName("dialogueImage");

        dialogueLabel = new TypewriterLabel(skin, LabelStyles.dialogueStyle());
        dialogueLabel.setName("dialogueLabel");

        // Next Dialogue Arrow
        TextureRegion nextRegion = skin.getRegion("icon_next_dialogue");
        nextImage = new Image(nextRegion);
        nextImage.setName("nextImage");
        // Moves the arrow down 10 units and back up, 0.2 seconds each way, repeating without end.
        nextImage.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, -bobHeight, bobDuration),
                Actions.moveBy(0, bobHeight, bobDuration))));

        // Skip Label
        String skipText = str.get("skip");
        skipLabel = StyleUtil.shadowed(new Label(skipText, skin));
        skipLabel.setName("skipDialogueLabel");

        Table nextTable = new Table();
        nextTable.add(nextImage);

        Stack stack = new Stack(nextTable, skipLabel);

        panelTable = new Table(skin);
        panelTable.setName("mainTable");
        panelTable.setBackground("panel");
        // Starts hidden, matching the false initial value of panelInteractive that setPanelVisible
        // compares against.
        panelTable.setVisible(false);

        // Right Side: Dialogue Label (Top) + Skip Arrow/Label (Bottom)
        Table rightContent = new Table();
        rightContent.add(LayoutUtil.wrap(dialogueLabel, 8)).growX().row();
        rightContent.add(stack).expandY().bottom();

        Table imageWrapper = new Table(skin);
        imageWrapper.setBackground("story_dialogue_image_box");
        imageWrapper.add(dialogueImage);

        panelTable.add(imageWrapper).pad(8);
        panelTable.add(rightContent).grow();

        // A tap anywhere on the panel, not only on the arrow, goes to onTap.
        panelTable.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                StoryDialoguePanel.this.onTap();
            }
        });

        Table root = new Table();
        root.add(panelTable).maxWidth(1600f).grow().padLeft(68f).padRight(68f);
        return root;
    }

    /**
     * After this, showCurrentDialogue still swaps images and clears the text, but
     * playDialogueAudio returns before applying text or playing audio; the flag is not cleared
     * anywhere in this class.
     */
    public void stopAndDisable() {
        disposed = true;
        stopMusic();
    }

    /**
     * Volume is synced before the dialogue check, so it runs even with no active dialogue. With
     * progress id 0 the panel hides and refreshVisibility is skipped; a changed id, say from 0 to
     * 7, shows the line of story 7 at the current progress index.
     */
    public void update() {
        updateVolume();
        DialogueProgress progress = battle.getProgress();
        if (progress.getDialogueId() == 0) {
            hideDialogue();
            return;
        }
        if (progress.getDialogueId() != currentDialogueId) {
            currentDialogueId = progress.getDialogueId();
            showCurrentDialogue();
        }
        refreshVisibility();
    }

    /**
     * Resets the shared progress and forgets the shown id, so a later dialogue with the same id is
     * treated as new.
     */
    private void clearDialogue() {
        DialogueProgress progress = battle.getProgress();
        progress.reset();
        currentDialogueId = 0;
    }

    /**
     * Both the story id and the line index come from the shared progress, so this only makes sense
     * while a dialogue is active.
     */
    private Stories.Story.Dialogue currentDialogueData() {
        DialogueProgress progress = battle.getProgress();
        return context.getContent().getStories().getStory(progress.getDialogueId()).getLine(progress.getIndex());
    }

    /**
     * Only the first call after a dialogue was shown stops audio and finishes the label; later
     * calls just keep the panel hidden.
     */
    private void hideDialogue() {
        setPanelVisible(false);
        if (currentDialogueId != 0) {
            currentDialogueId = 0;
            stopMusic();
            dialogueLabel.finish();
        }
    }

    private void onMusicReady(Stories.Story.Dialogue dialogue, Music sound) {
        playDialogueAudio(dialogue, sound);
    }

    /**
     * Logs a skip only when the typewriter has revealed half the text or less; a tap at progress
     * 0.3 is reported, one at 0.8 is not.
     */
    private void reportSkip() {
        if (dialogueLabel.getProgress() > 0.5f) return;
        DialogueProgress progress = battle.getProgress();
        String dialogueId = Integer.toString(progress.getDialogueId());
        String index = Integer.toString(progress.getIndex());
        Analytics.log(host.getAnalytics(), "story_dialogue_skipped", "dialogue_id", dialogueId, "dialogue_index", index);
    }

    /**
     * Runs when the registrar delivers audio, so the label gets the line's text here rather than
     * when the line is first shown. A null sound still applies the text and simply plays nothing.
     */
    private void playDialogueAudio(Stories.Story.Dialogue dialogue, Music sound) {
        if (disposed) return;
        textApplier.apply(dialogueLabel, dialogue);
        dialogueMusic = sound;
        if (dialogueMusic != null) {
            dialogueMusic.play();
        }
    }

    /**
     * For a story of 3 lines, index 0 or 1 moves to the next line and shows it, while index 2, the
     * last one, ends the dialogue through clearDialogue.
     */
    private void advanceDialogue() {
        DialogueProgress progress = battle.getProgress();
        Stories.Story story = context.getContent().getStories().getStory(progress.getDialogueId());

        boolean last = progress.getIndex() == story.getDialogueCount() - 1;
        if (last) {
            clearDialogue();
        } else {
            progress.advance();
            showCurrentDialogue();
        }
    }

    /**
     * Returns early when the state is already set, so repeated calls don't restart the fade.
     * clearActions drops a fade still running, and touch switches at once, so a panel that is
     * fading out no longer takes taps.
     */
    private void setPanelVisible(boolean show) {
        if (panelInteractive == show) return;

        panelInteractive = show;
        panelTable.clearActions();
        panelTable.setTouchable(show ? Touchable.enabled : Touchable.disabled);

        if (show) {
            panelTable.setVisible(true);
            panelTable.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(fadeDuration)));
        } else {
            // Opacity is forced to full before fading, and visible(false) runs only after the fade
            // ends.
            panelTable.addAction(Actions.sequence(Actions.alpha(1f), Actions.fadeOut(fadeDuration), Actions.visible(false)));
        }
    }

    private void onTap() {
        // Taps are ignored while the music is loading.
        if (musicRegistrar.isLoading()) return;

        // Taps are also ignored while no dialogue is active.
        if (battle.getProgress().getDialogueId() == 0) return;

        // Audio stops on every accepted tap, whether the tap finishes the typing or moves on.
        stopMusic();

        // The first tap on a line that is still typing completes it; only a tap on a finished line
        // advances.
        if (!dialogueLabel.isFinished()) {
            reportSkip();
            dialogueLabel.finish();
        } else {
            advanceDialogue();
        }
    }

    private void showCurrentDialogue() {
        ThemeContext theme = context.getResources().getTheme();

        DialogueProgress progress = battle.getProgress();
        Array<TextureRegion> images = theme.getImages(progress.getDialogueId());
        dialogueImage.setDrawable(new TextureRegionDrawable(images.get(progress.getIndex())));
        // Cleared so refreshVisibility records the player's tile afresh once this new line
        // finishes.
        lastTile = null;

        Stories.Story.Dialogue dialogue = currentDialogueData();
        // Emptied until the audio callback applies the new line, so the previous line's text is
        // not left on screen meanwhile.
        dialogueLabel.setText("");
        musicRegistrar.registerMusic(sound -> onMusicReady(dialogue, sound));
        setPanelVisible(true);
    }

    private void stopMusic() {
        if (dialogueMusic != null) {
            dialogueMusic.stop();
        }
    }

    /**
     * Keeps the dialogue audio at the mixer's volume for the highest-priority channel, writing it
     * only when the two differ.
     */
    private void updateVolume() {
        if (dialogueMusic == null) return;
        float vol = battle.getAudio().getMusicMixer().getVolume(VolumeChannels.Priority.HIGHEST);
        if (vol != dialogueMusic.getVolume()) {
            dialogueMusic.setVolume(vol);
        }
    }

    private void refreshVisibility() {
        boolean loading = musicRegistrar.isLoading();
        // A line counts as finished only once audio is no longer loading, so the next arrow never
        // shows during loading.
        boolean finished = !loading && dialogueLabel.isFinished();

        nextImage.setVisible(finished);
        // The skip label shows only while a line shorter than skipThreshold is typing; a
        // 150-character line shows it, a 250-character line doesn't, and neither shows during
        // loading.
        skipLabel.setVisible(!loading && !finished && dialogueLabel.getText().length < skipThreshold);

        if (!finished) return;

        // The tile is recorded when the line first finishes. Moving to any other tile then stops
        // the line's audio and advances the dialogue without a tap.
        if (lastTile == null) {
            lastTile = battle.getPlayerPosition();
        }
        if (!battle.getPlayerPosition().equals(lastTile)) {
            stopMusic();
            advanceDialogue();
        }
    }
}
