/*
 * Builds and refreshes the player's health, mana, experience and exhaustion bars. build creates
 * every widget and must run before update, since each update step writes to those widgets. Each
 * update step recomputes its ratio from the battle state and sets the bar. Label text, colours and
 * styles are rewritten only when the values differ from the cached last* fields. The
 * simplified-bars setting decides whether the experience and exhaustion part is shown at all.
 */
package app.battle;

import hud.ExperienceUpdater;
import hud.HealthUpdater;
import hud.ManaUpdater;
import hud.TextFormat;
import hud.Updater;
import app.util.NumberFormat;
import app.state.BattleState;
import app.units.Champion;
import app.settings.GameSettings;
import app.settings.StatusChecks;
import app.settings.TimeFormat;
import app.settings.UnitStats;
import combat.Exhaustion;
import effects.EffectProto.EffectData.EffectKind;
import widgets.ProgressBarWidget;
import app.assets.AssetStore;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PlayerStatusPanel {
    private final BattleState game;
    private final AssetStore skinSource;
    private final GameSettings settings;

    private ProgressBarWidget healthBar;
    private Label healthLabel;

    private ProgressBarWidget manaBar;
    private Label manaLabel;

    private ProgressBarWidget experienceBar;
    private Label experienceLabel;

    private ProgressBarWidget passiveExhaustionBar;
    private ProgressBarWidget aggressiveExhaustionBar;

    /**
     * advancedTable holds the experience and exhaustion bars; container holds either it or
     * nothing, depending on the simplified setting.
     */
    private Table advancedTable;
    private Container<Table> container;
    private Table rootTable;

    private Updater healthUpdater;
    private Updater manaUpdater;
    private Updater experienceUpdater;

    /**
     * Values cached from the previous update; they start at 0, so the first update with non-zero
     * values writes the labels.
     */
    private int lastMaxHealth;
    private int lastHealth;
    private int lastMaxMana;
    private int lastMana;
    /**
     * Starts false to match the blue style the mana bar is built with.
     */
    private boolean manaShieldActive;

    /**
     * Because this starts at 0, zero experience leaves the "0%" text set in build unchanged.
     */
    private long lastExperience;

    /**
     * Holds the experience label text; it is cleared before each rewrite.
     */
    private final com.badlogic.gdx.utils.StringBuilder textBuilder;

    public PlayerStatusPanel(BattleState game, AssetStore skinSource, GameSettings settings) {
        this.game = game;
        this.skinSource = skinSource;
        this.settings = settings;
        textBuilder = new com.badlogic.gdx.utils.StringBuilder();
    }

    private Stack createBarWithLabel(ProgressBarWidget bar, Label label) {
        Table labelTable = new Table();
        labelTable.add(label).center();
        return new Stack(bar, labelTable);
    }

    /**
     * A missing exhaustion shows as a full bar (1.0).
     */
    private void updateExhaustion() {
        Exhaustion passiveExhaustion = this.game.getPassiveExhaustion();
        this.passiveExhaustionBar.setValue(passiveExhaustion == null ? 1.0F : passiveExhaustion.getRatio());
        Exhaustion aggressiveExhaustion = this.game.getAggressiveExhaustion();
        this.aggressiveExhaustionBar.setValue(aggressiveExhaustion == null ? 1.0F : aggressiveExhaustion.getRatio());
    }

    /**
     * The bar shows progress inside the current level: experience within the level over the
     * experience that level needs. Example: 250 of 1000 gives 0.25, and the label is built from 25
     * and the level with a trailing '%'.
     */
    private void updateExperience() {
        int level = TimeFormat.getLevel(this.game.getExperience());
        long minimumNeededExperience = TimeFormat.getLevelExperience(level);
        long currentExperience = TimeFormat.getExperienceInLevel(this.game.getExperience(), level);
        float value = (float) currentExperience / (float) minimumNeededExperience;
        if (this.lastExperience != this.game.getExperience()) {
            this.lastExperience = this.game.getExperience();
            float percentage = 100.0F * value;
            String formatted = TextFormat.format(percentage, level);
            this.textBuilder.clear();
            this.textBuilder.append(formatted).append('%');
            this.experienceLabel.setText(this.textBuilder);
        }

        this.experienceBar.setValue(value);
        this.experienceUpdater.refresh();
    }

    private void updateHealth() {
        Champion champion = this.game.getPlayer();
        // Max health comes from the champion's level and vocation. The fill colour is reapplied
        // together with the label, only when health or max health changed.
        int maxHealth = UnitStats.maxHealth(champion.getLevel(), champion.getVocation());
        int health = champion.getHealth();
        float value = (float) health / (float) maxHealth;
        if (maxHealth != this.lastMaxHealth || health != this.lastHealth) {
            this.lastMaxHealth = maxHealth;
            this.lastHealth = health;
            this.healthLabel.setText(NumberFormat.format(health) + "/" + NumberFormat.format(maxHealth));
            ProgressBarStyles.applyProgressColor(this.healthBar, value, this.skinSource.getSkin());
        }

        this.healthBar.setValue(value);
        this.healthUpdater.refresh();
    }

    private void updateMana() {
        Champion champion = this.game.getPlayer();
        int maxMana = UnitStats.maxMana(champion.getLevel(), champion.getVocation());
        int mana = this.game.getMana();
        if (maxMana != this.lastMaxMana || mana != this.lastMana) {
            this.lastMaxMana = maxMana;
            this.lastMana = mana;
            this.manaLabel.setText(NumberFormat.format(mana) + "/" + NumberFormat.format(maxMana));
        }

        // The bar value and updater refresh run on every call, even when the label stays the same.
        float value = (float) mana / (float) maxMana;
        this.manaBar.setValue(value);
        this.manaUpdater.refresh();
        // An active mana shield condition swaps the bar style to cyan; the style is changed only
        // when the shield state flips.
        boolean manaShield = StatusChecks.hasCondition(champion.getConditions(), EffectKind.MANA_SHIELD);
        if (this.manaShieldActive != manaShield) {
            this.manaShieldActive = manaShield;
            String styleName = manaShield ? "defaultTransparentHorizontalCyan" : "defaultTransparentHorizontalBlue";
            this.manaBar.setStyle(this.skinSource.getSkin().get(styleName, ProgressBar.ProgressBarStyle.class));
        }
    }

    /**
     * Simplified mode takes advancedTable out of the container, hiding experience and exhaustion.
     * The named backgrounds resolve through the skin rootTable was built with. Layout is
     * invalidated only when the background drawable actually changed.
     */
    private void updateBackground() {
        boolean simplified = this.settings.isSimplifiedLifeBars();
        Drawable previousBackground = this.rootTable.getBackground();
        this.rootTable.setBackground(simplified ? "simplified_life_progress_bars" : "life_progress_bars");
        this.container.setActor(simplified ? null : this.advancedTable);
        if (previousBackground != this.rootTable.getBackground()) {
            this.rootTable.invalidateHierarchy();
        }
    }

    /**
     * The root is three 200-wide rows (health, mana and the container), and a final growY cell
     * takes the remaining height. The exhaustion bars sit in a 50-wide column beside the 100-wide
     * experience bar.
     */
    public Table build() {
        Skin skin = this.skinSource.getSkin();
        this.healthBar = new ProgressBarWidget(skin);
        this.healthBar.setName("healthProgressBar");
        this.healthLabel = new Label("", skin, "small");
        this.healthLabel.setName("healthLabel");
        this.manaBar = new ProgressBarWidget(skin, "defaultTransparentHorizontalBlue");
        this.manaBar.setName("manaProgressBar");
        this.manaLabel = new Label("", skin, "small");
        this.manaLabel.setName("manaLabel");
        this.experienceBar = new ProgressBarWidget(skin, "smallTransparentHorizontalGreen");
        this.experienceBar.setName("experienceProgressBar");
        this.experienceLabel = new Label("0%", skin, "tiny");
        this.experienceLabel.setName("experienceLabel");
        this.healthUpdater = new HealthUpdater(this.settings, this.healthBar, this.healthLabel);
        this.manaUpdater = new ManaUpdater(this.settings, this.manaBar, this.manaLabel);
        this.experienceUpdater = new ExperienceUpdater(this.settings, this.experienceBar, this.experienceLabel);
        this.passiveExhaustionBar = new ProgressBarWidget(skin, "tinyTransparentHorizontalGreen");
        this.passiveExhaustionBar.setName("passiveExhaustionProgressBar");
        this.aggressiveExhaustionBar = new ProgressBarWidget(skin, "tinyTransparentHorizontalRed");
        this.aggressiveExhaustionBar.setName("aggressiveExhaustionProgressBar");
        Table exhaustionBars = new Table();
        exhaustionBars.add(this.passiveExhaustionBar).width(50.0F).row();
        exhaustionBars.add(this.aggressiveExhaustionBar).width(50.0F).padTop(1.0F).row();
        Stack healthStack = this.createBarWithLabel(this.healthBar, this.healthLabel);
        Stack manaStack = this.createBarWithLabel(this.manaBar, this.manaLabel);
        Stack experienceStack = this.createBarWithLabel(this.experienceBar, this.experienceLabel);
        this.container = new Container<>();
        this.container.fill();
        this.advancedTable = new Table();
        this.advancedTable.setName("advancedTable");
        this.advancedTable.add(experienceStack).width(100.0F).padLeft(2.0F).padTop(3.0F);
        this.advancedTable.add(exhaustionBars).padLeft(27.0F).padTop(4.0F).top();
        this.advancedTable.add().growX();
        this.rootTable = new Table(skin);
        this.rootTable.setBackground("life_progress_bars");
        this.rootTable.add(healthStack).width(200.0F).padTop(5.0F).row();
        this.rootTable.add(manaStack).width(200.0F).padTop(4.0F).row();
        this.rootTable.add(this.container).width(200.0F).row();
        this.rootTable.add().growY();
        return this.rootTable;
    }

    public void update() {
        updateBackground();
        updateHealth();
        updateMana();
        updateExperience();
        updateExhaustion();
    }
}
