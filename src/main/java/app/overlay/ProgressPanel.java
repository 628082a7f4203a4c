/*
 * Shows one progress row at a time: a slot stack (icon plus label) in slotContainer beside a bar
 * in barContainer, chosen from five prebuilt stacks for level, task, raid, bestiary and bosstiary.
 * build creates every widget and starts on the level row. On each refresh call, the experience,
 * bestiary and task watchers trigger their updaters and then the raid updater runs, so whichever
 * updater runs last decides what is shown. Task, bestiary and bosstiary bars are cached per id, so
 * each keeps its own value and actions. When the shown bar stays unchanged for more than five
 * units of battle time, refresh switches back to the level row.
 */
package app.overlay;

import app.battle.HudProgressBar;
import app.battle.TaskWatcher;
import app.battle.PhaseChecks;
import app.battle.ActorTouch;
import app.battle.ButtonUnlocks;
import app.battle.BestiaryIcons;

import tasks.TaskData;
import app.data.MonsterData;
import watch.ChangeWatcher;

import app.screen.ScreenHost;

import app.util.Clock;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntMap;

import hud.HudProto;

import protocol.BestiaryProto;

import java.util.Random;

import app.settings.TaskRules;
import app.settings.NumberFormatter;
import app.settings.LookupUtil;
import app.settings.TimeFormat;
import app.settings.BestiaryLevels;
import app.settings.BosstiaryRules;
import app.settings.RegionUtils;

/**
 * Displays the progress panel with level, tasks, raids, and collection bars.
 */
public class ProgressPanel extends BasePanel {
    /**
     * Watches experience changes to trigger level refreshes.
     */
    private final ChangeWatcher experienceWatcher = new ChangeWatcher(
            this.battle,
            ChangeWatcher.Kind.EXPERIENCE
    );
    /**
     * Tracks changes of the active task.
     */
    private final TaskWatcher taskWatcher = new TaskWatcher(1, this.battle);
    /**
     * Watches bestiary progress changes.
     */
    private final ChangeWatcher bestiaryWatcher = new ChangeWatcher(
            this.battle,
            ChangeWatcher.Kind.BESTIARY_MONSTER
    );
    /**
     * Reusable builder for progress label text.
     */
    private final com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();
    /**
     * Random source for the button unlock checks.
     */
    private final Random random = new Random();
    /**
     * Clock for the button unlock checks.
     */
    private final Clock clock = new Clock();
    /**
     * Cache of task progress bars keyed by task id.
     */
    private final IntMap<HudProgressBar> taskBars = new IntMap<>();
    /**
     * Cache of bestiary progress bars keyed by monster id.
     */
    private final IntMap<HudProgressBar> bestiaryBars = new IntMap<>();
    /**
     * Cache of bosstiary progress bars keyed by monster id.
     */
    private final IntMap<HudProgressBar> bosstiaryBars = new IntMap<>();
    /**
     * Root table containing progress rows.
     */
    private Table mainTable;
    /**
     * Progress bar for leveling status.
     */
    private HudProgressBar levelBar;
    /**
     * Progress bar for active raid status.
     */
    private HudProgressBar raidBar;
    /**
     * Container holding the shared slot icon.
     */
    private Container<Stack> slotContainer;
    /**
     * Container holding the active progress bar.
     */
    private Container<HudProgressBar> barContainer;
    /**
     * Label for level text.
     */
    private Label levelLabel;
    /**
     * Label for raid text.
     */
    private Label raidLabel;
    /**
     * Label for active task text.
     */
    private Label taskLabel;
    /**
     * Label for bestiary progress text.
     */
    private Label bestiaryLabel;
    /**
     * Label for bosstiary progress text.
     */
    private Label bosstiaryLabel;
    /**
     * Icon widget for active raid.
     */
    private Image raidIcon;
    /**
     * Icon widget for active task.
     */
    private Image taskIcon;
    /**
     * Icon widget for bosstiary display.
     */
    private Image bosstiaryIcon;
    /**
     * Stack container for leveling slot content.
     */
    private Stack levelStack;
    /**
     * Stack container for raid slot content.
     */
    private Stack raidStack;
    /**
     * Stack container for task slot content.
     */
    private Stack taskStack;
    /**
     * Stack container for bestiary slot content.
     */
    private Stack bestiaryStack;
    /**
     * Stack container for bosstiary slot content.
     */
    private Stack bosstiaryStack;
    /**
     * Container for bestiary icon actor.
     */
    private Container<Actor> bestiaryContainer;
    /**
     * Game time of the last change of the shown bar.
     */
    private float lastBarChangeTime;

    /**
     * Only the base panel is set up here. The widget fields stay null until build runs, and the
     * watcher field initializers, which read this.battle, run after this super call returns.
     */
    public ProgressPanel(final ScreenHost host, final Stage stage, final Stage overlayStage) {
        super(host, stage, overlayStage);
    }

    /**
     * Shows a kill task. The target is the rule-derived kill count times the goal's repeat count,
     * and the icon comes from the boss or regular monster texture set, chosen by the monster's
     * boss flag.
     */
    private void updateTaskRow(final TaskData.TaskDefinition task) {
        final var monsterId = task.getMonsterGoal().getMonsterId();
        final var catalog = context.data().monsters();
        final var monster = catalog.get(monsterId);
        final var state = battle.getTaskStates().get(task.getId());
        final var requiredKills = TaskRules.getRequiredKills(
                task,
                battle.getPlayer().getLevel(),
                state,
                catalog
        );
        // For example, 50 required kills with a repeat count of 3 gives max 150, so 40 kills fills
        // the bar to 40/150, about 0.27.
        final var max = requiredKills * task.getMonsterGoal().getRepeatCount();
        final var taskProgress = state.getProgress();
        // A completed task shows max even if its kill counter is lower, so the bar reads exactly
        // full and pulses.
        final var progress = (taskProgress.isCompleted() ? max : taskProgress.getKills());
        final var icon = RegionUtils.toRegion(context.getTextures().getMonsterTextures(monster.isBoss()).get(monsterId));
        updateRow(progress, max, state.getTaskId(), icon);
    }

    /**
     * Shared by kill and item tasks. The bar is cached per task id, the fraction is value over
     * max, and the label reads "value/max". Max must be positive, since the float division gives
     * NaN or infinity for zero.
     */
    private void updateRow(
            final int value,
            final int max,
            final int barId,
            final TextureRegion icon
    ) {
        final var progressBar = getTaskBar(barId);
        progressBar.setProgress((float) value / max);
        // textBuilder is shared by every updater in this panel, so it is cleared before each use.
        textBuilder.clear();
        textBuilder.append(value).append('/').append(max);
        taskLabel.setText(textBuilder);
        ((TextureRegionDrawable) taskIcon.getDrawable()).setRegion(icon);
        // Swaps the task stack and its bar into the two shared containers, replacing whatever row
        // was shown.
        slotContainer.setActor(taskStack);
        barContainer.setActor(progressBar);

        // Pulses only when the bar reads exactly 1, as it does for a completed task where value
        // equals max.
        if (progressBar.getValue() == 1f) {
            progressBar.getFillActor().addAction(createPulseAction());
        }
    }

    /**
     * Unlike the other rows, the bestiary icon is a container whose actor is rebuilt on each
     * update, not an image whose region is swapped.
     */
    private void createBestiaryRow() {
        final var bground = new Image(assets.getSkin().getRegion("progress_slot"));
        bestiaryContainer = new Container<>();
        bestiaryLabel = new Label("", assets.getSkin(), "tiny");
        bestiaryLabel.setName("bestiaryLabel");
        bestiaryLabel.setAlignment(Align.center);
        final var bestiaryColumns = new Table();
        bestiaryColumns
                .add(bestiaryContainer)
                .padLeft(12f)
                .maxSize(34f)
                .row();
        // The label width is fixed to the background width less 20, so the centred count text
        // stays inside the slot.
        bestiaryColumns
                .add(bestiaryLabel)
                .padLeft(12f)
                .padTop(-2f)
                .width(bground.getWidth() - 20f);
        // The background image comes first in the stack, so the icon-and-label table draws over
        // it.
        bestiaryStack = new Stack(
                bground,
                bestiaryColumns
        );
    }

    /**
     * The icon starts with an empty drawable; updateBosstiaryRow later sets its region from the
     * boss textures.
     */
    private void createBosstiaryRow() {
        final var bground = new Image(assets.getSkin().getRegion("progress_slot"));
        bosstiaryIcon = new Image(new TextureRegionDrawable());
        bosstiaryLabel = new Label("", assets.getSkin(), "tiny");
        bosstiaryLabel.setName("bosstiaryLabel");

        final var bosstiaryColumns = new Table();
        bosstiaryColumns
                .add(bosstiaryIcon)
                .padLeft(12f)
                .maxSize(34f)
                .row();
        bosstiaryColumns
                .add(bosstiaryLabel)
                .padLeft(12f)
                .padTop(-2f);
        bosstiaryStack = new Stack(
                bground,
                bosstiaryColumns
        );
    }

    /**
     * The level row has a fixed status icon from the skin; only its label text changes later.
     */
    private void createLevelRow() {
        final var bground = new Image(assets.getSkin().getRegion("progress_slot"));
        final var levelIcon = new Image(
                assets.getSkin().getRegion("icon_status")
        );
        levelLabel = new Label("", assets.getSkin(), "tiny");
        levelLabel.setName("levelLabel");

        final var levelColumns = new Table();
        levelColumns
                .add(levelIcon)
                .padLeft(12f)
                .row();
        levelColumns
                .add(levelLabel)
                .padLeft(12f)
                .padTop(-4f);
        levelStack = new Stack(
                bground,
                levelColumns
        );
    }

    private void createRaidRow() {

        final var bground = new Image(assets.getSkin().getRegion("progress_slot"));
        raidIcon = new Image(new TextureRegionDrawable());
        raidLabel = new Label("", assets.getSkin(), "tiny");
        raidLabel.setName("raidLabel");
        raidLabel.setAlignment(Align.center);
        // With a fixed width of the background less 20, long translated monster names end in "..."
        // instead of widening the slot.
        raidLabel.setEllipsis("...");

        final var raidColumns = new Table();
        raidColumns
                .add(raidIcon)
                .padLeft(12f)
                .maxSize(34f)
                .row();
        raidColumns
                .add(raidLabel)
                .padLeft(12f)
                .padTop(-4f)
                .width(bground.getWidth() - 20f);
        raidStack = new Stack(
                bground,
                raidColumns
        );
    }

    /**
     * The icon drawable starts empty, and updateRow swaps in a monster or item region for the
     * current task.
     */
    private void createTaskRow() {
        final var bground = new Image(assets.getSkin().getRegion("progress_slot"));
        taskIcon = new Image(new TextureRegionDrawable());
        taskLabel = new Label("", assets.getSkin(), "tiny");
        taskLabel.setName("taskLabel");

        final var taskColumns = new Table();
        taskColumns
                .add(taskIcon)
                .padLeft(12f)
                .maxSize(34f)
                .row();
        taskColumns
                .add(taskLabel)
                .padLeft(12f)
                .padTop(-2f);
        taskStack = new Stack(
                bground,
                taskColumns
        );
    }

    /**
     * Shows a wrap-around, such as a level-up. The bar is set full, its fill pulses for 12 cycles
     * of 0.3 seconds (3.6 seconds), and only then does the run action set the real, lower value.
     */
    private void animateBarTo(final HudProgressBar activeBar, final float value) {
        activeBar.setProgress(1f);
        activeBar.getFillActor().addAction(
                Actions.sequence(
                        createPulseAction(),
                        Actions.run(
                                () -> setBarValue(
                                        activeBar,
                                        value
                                )
                        )
                )
        );
    }

    /**
     * Creates the orange bar for a monster on first use and returns the cached one afterwards, so
     * repeated updates for the same monster reuse its value and animations.
     */
    private HudProgressBar getBestiaryBar(final int id) {
        var bestiaryBar = bestiaryBars.get(id);
        if (bestiaryBar == null) {
            bestiaryBar = new HudProgressBar(
                    assets.getSkin(),
                    "smallTransparentHorizontalOrange"
            );
            bestiaryBar.setName("bestiaryProgressBar");
            bestiaryBars.put(id, bestiaryBar);
        }
        return bestiaryBar;
    }

    /**
     * Same lazy per-monster cache as the bestiary bars, with a purple style.
     */
    private HudProgressBar getBosstiaryBar(final int id) {
        var bosstiaryBar = bosstiaryBars.get(id);
        if (bosstiaryBar == null) {
            bosstiaryBar = new HudProgressBar(
                    assets.getSkin(),
                    "smallTransparentHorizontalPurple"
            );
            bosstiaryBar.setName("bosstiaryProgressBar");
            bosstiaryBars.put(id, bosstiaryBar);
        }
        return bosstiaryBar;
    }

    /**
     * Returns a new action on each call, so every actor that pulses owns its own instance. One
     * pulse is 12 fade-out/fade-in pairs of 0.15 seconds each, 3.6 seconds in all.
     */
    private Action createPulseAction() {
        return Actions.repeat(
                12,
                Actions.sequence(
                        Actions.fadeOut(0.15f),
                        Actions.fadeIn(0.15f)
                )
        );
    }

    /**
     * Green bars are cached per task id and created on the first request for that id.
     */
    private HudProgressBar getTaskBar(final int taskId) {
        var taskBar = taskBars.get(taskId);
        if (taskBar == null) {
            taskBar = new HudProgressBar(
                    assets.getSkin(),
                    "smallTransparentHorizontalGreen"
            );
            taskBar.setName("taskProgressBar");
            taskBars.put(taskId, taskBar);
        }
        return taskBar;
    }

    /**
     * Target of the delayed run action in animateBarTo; it sets the final value after the pulse
     * ends.
     */
    private static void setBarValue(
            final HudProgressBar activeBar,
            final float value
    ) {
        activeBar.setProgress(value);
    }

    /**
     * Runs on every refresh after the watcher-driven updaters, so while a raid is active its row
     * replaces whichever row they chose.
     */
    private void updateRaidRow() {
        final var state = battle.getRaid();
        // No raid
        if (state.getTimeLeft() == 0f) {
            return;
        }
        final var monsterId = state.getMonsterId();

        final var catalog = context.data().monsters();
        final var monster = catalog.get(monsterId);
        final var icon = RegionUtils.toRegion(context.getTextures().getMonsterTextures(monster.isBoss()).get(monsterId));
        ((TextureRegionDrawable) raidIcon.getDrawable()).setRegion(icon);

        // The bar fills as the time left drops over a span of five: 4 left gives 0.2, and 1 left
        // gives 0.8.
        final var barValue = 1f - state.getTimeLeft() / 5f;
        // A value below the shown one means the time left went up. The bar is reset to zero and
        // its visual value updated before the new value is set, rather than moving back from the
        // old one.
        if (barValue < raidBar.getValue()) {
            raidBar.setProgress(0f);
            raidBar.updateVisualValue();
        }
        raidBar.setProgress(barValue);
        // The label shows the monster name translated for the current language setting.
        raidLabel.setText(
                LookupUtil.translate(
                        settings.getLanguage(),
                        monster.getName()
                )
        );
        slotContainer.setActor(raidStack);
        barContainer.setActor(raidBar);

        // Adds the long pulse only when the fill has no actions, so calls on every refresh don't
        // stack pulses. Five repeats of the 3.6-second pulse run for 18 seconds.
        if (raidBar.getFillActor().getActions().isEmpty()) {
            raidBar.getFillActor().addAction(Actions.repeat(5, createPulseAction()));
        }
    }

    /**
     * Uses the first id the task watcher reports. A monster goal takes precedence over an item
     * goal, and a task with neither leaves the shown row as it was.
     */
    private void refreshTask() {
        final var taskId = taskWatcher.getTaskIds().first();
        final var task = context.data().getTasks().get(taskId);

        if (task.hasMonsterGoal()) {
            updateTaskRow(task);
        } else if (task.hasItemGoal()) {
            updateItemTaskRow(task);
        }
    }

    private void updateBestiaryRow(
            final MonsterData.MonsterDefinition monster,
            final long kills
    ) {
        // The row is skipped until the bestiary button is unlocked, unless the setting unlocks all
        // containers.
        final var target = HudProto.HudButton.ButtonId.BESTIARY_BUTTON_ID;
        if (!settings.isUnlockAllContainers() &&
                !ButtonUnlocks.isUnlocked(target, battle, clock, random)) {
            // Bestiary button not unlocked
            return;
        }

        // Level thresholds come from the monster's bestiary difficulty.
        final var difficulty = monster.getBestiary().getDifficulty();
        final var level = BestiaryLevels.getLevel(difficulty, kills);
        final var levelKills = BestiaryLevels.getKillsForLevel(difficulty, level);
        final var nextLevelKills = BestiaryLevels.getKillsForLevel(difficulty, level + 1);

        // The bar shows progress within the current level. With the level starting at 25 kills and
        // the next at 100, 40 kills gives (40 - 25) / 75 = 0.2.
        final var value = ((float) (kills - levelKills)) / (nextLevelKills - levelKills);
        final var activeBar = getBestiaryBar(monster.getId());
        // A value below the shown one means the monster reached a new level, so the bar completes
        // and pulses before dropping.
        if (value < activeBar.getValue()) {
            animateBarTo(activeBar, value);
        } else {
            activeBar.setProgress(value);
        }
        // The label target is the next level's kill count, or the kill count itself when that is
        // higher, so the shown target is never below the kills.
        final var maxKills =
                Math.max(
                        BestiaryLevels.getKillsForLevel(monster.getBestiary().getDifficulty(), level + 1),
                        kills
                );

        // Counts go through the number formatter as strings before they are put into the label.
        final var killsString = NumberFormatter.format(Long.toString(kills));
        final var maxKillsString = NumberFormatter.format(Long.toString(maxKills));

        textBuilder.clear();
        textBuilder.append(killsString).append('/').append(maxKillsString);
        bestiaryLabel.setText(textBuilder);
        // A new icon actor is built from a one-off bestiary entry carrying this monster and its
        // kill count.
        final var monsterActor = BestiaryIcons.create(
                BestiaryProto.BestiaryEntry.newBuilder()
                        .setMonsterId(monster.getId())
                        .setKills(kills)
                        .build(),
                context,
                assets
        );
        bestiaryContainer.setActor(monsterActor);
        slotContainer.setActor(bestiaryStack);
        barContainer.setActor(activeBar);

        // Pulses when the fraction reads exactly 1.
        if (activeBar.getValue() == 1f) {
            activeBar.getFillActor().addAction(createPulseAction());
        }
    }

    /**
     * Only the entry reported as last changed is shown. Boss monsters go to the bosstiary row and
     * all others to the bestiary row.
     */
    private void refreshBestiary() {
        final var entry = battle.getBestiary().getLastChanged();
        final var monster = context.data().monsters().get(entry.getMonsterId());
        if (monster.isBoss()) {
            updateBosstiaryRow(
                    monster,
                    entry.getKills()
            );
        } else {
            updateBestiaryRow(
                    monster,
                    entry.getKills()
            );
        }
    }

    private void updateBosstiaryRow(
            final MonsterData.MonsterDefinition monster,
            final long kills
    ) {
        // Gated like the bestiary row, by the bosstiary button's unlock or by the unlock-all
        // setting.
        final var target = HudProto.HudButton.ButtonId.BOSSTIARY_BUTTON_ID;
        if (!settings.isUnlockAllContainers() &&
                !ButtonUnlocks.isUnlocked(target, battle, clock, random)) {
            // Bosstiary button not unlocked
            return;
        }

        final var killTarget = BosstiaryRules.getKillTarget(monster);
        // The fraction is kills over the kill target, with no cap or level steps; for example, 15
        // of 60 gives 0.25. The label shows the same raw pair.
        final var value = ((float) kills) / killTarget;
        final var activeBar = getBosstiaryBar(monster.getId());
        activeBar.setProgress(value);
        textBuilder.clear();
        textBuilder.append(kills).append('/').append(killTarget);
        bosstiaryLabel.setText(textBuilder);
        // The icon always comes from the boss texture set.
        final var icon = RegionUtils.toRegion(context.getTextures().getMonsterTextures(true).get(monster.getId()));
        ((TextureRegionDrawable) bosstiaryIcon.getDrawable()).setRegion(icon);
        slotContainer.setActor(bosstiaryStack);
        barContainer.setActor(activeBar);

        if (activeBar.getValue() == 1f) {
            activeBar.getFillActor().addAction(createPulseAction());
        }
    }

    /**
     * Shows an item task. The target is the goal amount, progress is the item count or the full
     * amount once completed, and the item texture region is used as is.
     */
    private void updateItemTaskRow(final TaskData.TaskDefinition task) {
        final var taskState = battle.getTaskStates().get(task.getId());
        final var max = task.getItemGoal().getAmount();

        final var progress = (taskState.getProgress().isCompleted() ? max : taskState.getProgress().getItemCount());
        final var itemId = task.getItemGoal().getItemId();
        final var icon = context.getTextures().getItemTextures().get(itemId);
        updateRow(
                progress,
                max,
                taskState.getTaskId(),
                icon
        );
    }

    private void updateLevelRow() {
        // The fraction is the experience gained within the current level over that level's
        // experience span; for example, 30 of 120 gives 0.25.
        final var currentLevel = TimeFormat.getLevel(battle.getExperience());
        final var nextLevelXp = TimeFormat.getLevelExperience(currentLevel);
        final var currentLevelXp = TimeFormat.getExperienceInLevel(battle.getExperience(), currentLevel);
        final var levelValue = ((float) currentLevelXp) / nextLevelXp;

        // A value below the shown one means a level-up, so the bar completes first and then drops
        // to the new fraction. While that pulse holds the bar full, a change is set once it ends.
        if (!levelBar.getActions().isEmpty()) {
            levelBar.addAction(Actions.after(Actions.run(() -> levelBar.setProgress(levelValue))));
        } else if (levelValue < levelBar.getValue()) {
            animateBarTo(levelBar, levelValue);
        } else {
            levelBar.setProgress(levelValue);
        }
        // The label reads "Lv" followed by the level number.
        textBuilder.clear();
        textBuilder.append("Lv ").append(currentLevel);
        levelLabel.setText(textBuilder);
        // Brings the level row back into the shared containers.
        slotContainer.setActor(levelStack);
        barContainer.setActor(levelBar);
    }

    @Override
    protected Actor build() {
        // The table has an empty growing row above the slot-and-bar row, which pushes that row to
        // the table's bottom.
        mainTable = new Table();
        mainTable.setName("mainTable");
        mainTable.padLeft(160).padRight(160);

        // The level and raid bars are single widgets created once here; task and collection bars
        // come from the per-id caches.
        levelBar = new HudProgressBar(
                assets.getSkin(),
                "smallTransparentHorizontalBlue"
        );
        levelBar.setName("levelProgressBar");

        raidBar = new HudProgressBar(
                assets.getSkin(),
                "smallTransparentHorizontalRed"
        );
        raidBar.setName("raidProgressBar");

        createLevelRow();
        createTaskRow();
        createRaidRow();
        createBestiaryRow();
        createBosstiaryRow();

        barContainer = new Container<>();
        barContainer.fill();
        slotContainer = new Container<>();
        mainTable.add().growY().colspan(2).row();
        // The negative right pad makes the slot overlap the start of the bar.
        mainTable.add(slotContainer).padRight(-7);
        // The bar takes the remaining width and sits at the bottom of its cell, 4 units up.
        mainTable.add(barContainer)
                .growX()
                .bottom()
                .padBottom(4)
                .row();
        // Moves the slot container last among the table's children, so it draws over the
        // overlapping bar.
        slotContainer.toFront();
        // Fills both containers with the level row, so refresh always finds a bar in barContainer
        // when it reads the previous value.
        updateLevelRow();

        ActorTouch.enable(mainTable);
        return mainTable;
    }

    /**
     * Refreshes progress bars and task status.
     */
    public void refresh() {
        final var isHiddenPhase = PhaseChecks.isClothingOrDialoguePhase(
                battle.getMode()
        );
        // Hidden when the setting is off or during clothing or dialogue phases. The updates below
        // still run, so the widgets stay current while hidden.
        mainTable.setVisible(settings.isShowProgressPanel() && !isHiddenPhase);
        // The shown bar and its value are taken before any updater runs, so the check below can
        // tell whether this call changed what is shown.
        final var previousContent = barContainer.getActor();
        final var previousValue = previousContent
                .getValue();

        // Order matters, because each updater that runs replaces the shown row. An active raid,
        // run last, wins over a task, which wins over bestiary and level changes in the same call.
        if (experienceWatcher.hasChanged()) {
            updateLevelRow();
        }

        if (bestiaryWatcher.hasChanged()) {
            refreshBestiary();
        }

        if (taskWatcher.hasChanged()) {
            refreshTask();
        }

        updateRaidRow();

        // Stored in lastBarChangeTime whenever the shown bar changes.
        final var time = battle.getTime();

        // Show the level bar again once the shown bar stayed unchanged for more than 5 seconds.
        if (barContainer.getActor() != previousContent
                || previousContent.getValue() != previousValue
                || !previousContent.getActions().isEmpty()) {
            // A swapped bar, a changed value or any running action on the previous bar counts as a
            // change, so a pulse in progress holds off the return to the level row.
            lastBarChangeTime = time;
        } else if (time - lastBarChangeTime > 5f) {
            // For example, with the last change at 12.0 and battle time 17.1, the gap of 5.1
            // exceeds 5, so the level row is shown again.
            slotContainer.setActor(levelStack);
            barContainer.setActor(levelBar);
        }
    }
}
