/*
 * Builds one target-list row, made of a health bar under a unit icon and name plus a table of
 * status flag icons, and refreshes it. build must run before update, since update writes to the
 * widgets build creates. update does a full refresh, including the name text, when the row now
 * shows a different unit object, and a cheaper refresh otherwise. It then rebuilds the flags only
 * when the conditions or the status value changed.
 */
package app.battle;

import app.theme.ThemeContext;
import hud.HealthUpdater;
import hud.Updater;
import app.state.BattleState;
import app.units.BattleUnit;
import app.units.Minion;
import app.settings.GameSettings;
import app.settings.StatusChecks;
import app.settings.UnitStats;
import effects.EffectProto.EffectData.EffectKind;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import widgets.ProgressBarWidget;
import app.assets.AssetStore;

public class TargetRow {
    private final TargetRowOptions options;
    private final AssetStore skinSource;
    private final BattleState game;
    private final ThemeContext iconProvider;
    private final GameSettings settings;

    private Label nameLabel;
    private ProgressBarWidget healthBar;
    private Table flagsTable;
    private Image iconImage;
    private Updater updater;
    /**
     * Both start at 0, so a first unit with no conditions and status 0 leaves the empty flags
     * table as it is.
     */
    private long lastConditions;
    private BattleUnit unit;
    private long lastStatus;

    public TargetRow(TargetRowOptions options, AssetStore skinSource, BattleState game, ThemeContext iconProvider, GameSettings settings) {
        this.options = options;
        this.skinSource = skinSource;
        this.game = game;
        this.iconProvider = iconProvider;
        this.settings = settings;
    }

    /**
     * An invisible minion shows a full bar (1.0) rather than its stored health; other units use
     * health over max health, so 45 of 60 gives 0.75.
     */
    private float healthRatio(BattleUnit battleUnit) {
        if (battleUnit instanceof Minion) {
            Minion minion = (Minion) battleUnit;
            if (!minion.isVisible()) {
                return 1.0F;
            }
        }

        return (float) battleUnit.getHealth() / UnitStats.getMaxHealth(battleUnit);
    }

    /**
     * Layers are drawn in order: the bar first, then the left-aligned icon, then the name on top,
     * padded to fit the 133-wide bar.
     */
    private Stack createNameStack(ProgressBarWidget bar, Label label, Image icon) {
        Table labelTable = new Table();
        labelTable.add(label).padBottom(1.0F).padLeft(4.0F).padRight(4.0F).width(133.0F);
        Table iconTable = new Table();
        iconTable.add(icon).left().expandX();
        return new Stack(bar, iconTable, labelTable);
    }

    /**
     * Keeps the existing name text; only the bar, colours and icon change.
     */
    private void updateDisplay(BattleUnit battleUnit) {
        float ratio = this.healthRatio(battleUnit);
        this.healthBar.setValue(ratio);
        this.healthBar.setFillColor(UnitStats.getColor(ratio));
        this.nameLabel.setColor(BattleListIcons.targetColor(battleUnit, this.game));
        this.iconImage.setDrawable(BattleListIcons.getIcon(battleUnit, this.game, this.skinSource.getSkin()));
        this.updater.refresh();
    }

    private void updateFull(BattleUnit battleUnit) {
        float ratio = this.healthRatio(battleUnit);
        this.healthBar.setValue(ratio);
        this.healthBar.setFillColor(UnitStats.getColor(ratio));
        String name = battleUnit.getDisplayName(this.settings.getLanguage());
        this.nameLabel.setText(name);
        this.nameLabel.setColor(BattleListIcons.targetColor(battleUnit, this.game));
        this.iconImage.setDrawable(BattleListIcons.getIcon(battleUnit, this.game, this.skinSource.getSkin()));
        this.updater.refreshFull();
    }

    public Actor build() {
        Skin skin = this.skinSource.getSkin();
        this.nameLabel = new Label("", skin, "tiny");
        this.nameLabel.setName("nameLabel");
        this.nameLabel.setEllipsis(true);
        this.nameLabel.setAlignment(Align.center);
        this.healthBar = new ProgressBarWidget(skin, "smallHorizontalWhite");
        this.healthBar.setName("healthProgressBar");
        this.updater = new HealthUpdater(this.settings, this.healthBar, this.nameLabel);
        this.flagsTable = new Table();
        // Flag icons take no touch input.
        this.flagsTable.setTouchable(Touchable.disabled);
        this.flagsTable.setName("targetFlagsTable");
        this.iconImage = new Image();
        this.iconImage.setName("iconImage");
        Table result = new Table();
        // When getFlagsOnLeft is false, the flags cell is added before the name stack, padded by
        // the flag spacing; when true, it is added after the stack.
        if (!this.options.getFlagsOnLeft()) {
            result.add(this.flagsTable).right().padRight(FlagIcons.getSpacing(true));
        }

        result.add(this.createNameStack(this.healthBar, this.nameLabel, this.iconImage)).left().width(133.0F);
        if (this.options.getFlagsOnLeft()) {
            result.add(this.flagsTable).left();
        }

        return result;
    }

    public BattleUnit getUnit() {
        return this.unit;
    }

    public void update(BattleUnit unit, long status) {
        // Compared by reference, so a different object for the same unit still triggers a full
        // refresh.
        boolean changed = unit != this.unit;
        this.unit = unit;
        if (changed) {
            this.updateFull(unit);
        } else {
            this.updateDisplay(unit);
        }

        // Flags are rebuilt only when the unit's conditions or status value change. An effect is
        // shown only if both values have it.
        if (this.lastConditions != unit.getConditions() || this.lastStatus != status) {
            this.lastConditions = unit.getConditions();
            this.lastStatus = status;
            this.flagsTable.clear();
            // Compact rows use a 2-pixel overlap: the negative right pad makes neighbouring icons
            // overlap by that amount. Other rows space the icons apart by the flag spacing.
            int padding = this.options.getCompactFlags() ? -2 : FlagIcons.getSpacing(true);

            // Icons follow the order of StatusChecks.ALL_EFFECTS.
            for (EffectKind effect : StatusChecks.ALL_EFFECTS) {
                if (StatusChecks.hasCondition(this.lastConditions, effect) && StatusChecks.hasCondition(status, effect)) {
                    this.flagsTable.add(FlagIcons.create(this.iconProvider, effect.getNumber(), true)).padRight(padding);
                }
            }

        }
    }
}
