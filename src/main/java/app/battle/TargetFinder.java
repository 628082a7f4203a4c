/*
 * Finds the unit to target, either by a given category or at a screen point. findUnitAt first
 * searches by category and searches by hitbox under the point only when nothing matches. Both
 * searches go through findTarget, which skips units whose online entry is OUT, champions unless
 * player targeting is on, and minions unless allowed. It ranks the matches by elite and minion
 * type. Hitboxes come from Hitboxes, except that champions get a fixed 32 by 32 box when mount
 * targeting is off.
 */
package app.battle;

import app.state.BattleState;
import app.world.GameContext;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Elite;
import app.units.Minion;
import entities.PlayerEntry;
import app.settings.GameSettings;
import app.settings.Hitboxes;
import effects.EffectProto.EffectData.EffectKind;
import app.data.MonsterData.Monster.Category;
import geometry.Bounds;
import view.Viewport;

import com.badlogic.gdx.math.Vector2;

public class TargetFinder {
    private final BattleState game;
    private final GameContext context;
    private final Viewport viewport;
    private final GameSettings settings;

    public TargetFinder(BattleState game, GameContext context, Viewport viewport, GameSettings settings) {
        this.game = game;
        this.context = context;
        this.viewport = viewport;
        this.settings = settings;
    }

    private Bounds hitboxFor(BattleUnit unit) {
        Bounds bounds = new Bounds();
        if (unit instanceof Champion && !this.settings.isTargetMounts()) {
            bounds.setWidth(32.0F);
            bounds.setHeight(32.0F);
        } else {
            Hitboxes.fill(unit, this.context, bounds, false);
        }
        return bounds;
    }

    private BattleUnit findTarget(TargetPredicate predicate, boolean allowMinions) {
        boolean pvpBattle = this.game.getActiveEffects().containsKey(EffectKind.PVP_BATTLE);
        boolean noTargetCast = this.game.getPendingCast() == null && !pvpBattle;
        BattleUnit target = null;
        for (BattleUnit unit : this.game.getUnits().values()) {
            if (predicate.matches(unit) && !this.isOut(unit.getId()) && (!(unit instanceof Champion) || this.game.isTargetPlayers()) && (!(unit instanceof Minion) || allowMinions)) {
                // noTargetCast is true when no cast is pending outside PvP; then every later elite
                // replaces the pick, so the last elite in iteration wins. Otherwise an elite pick
                // is replaced by a later non-elite. In both cases a minion pick is replaced by any
                // later non-elite match, and the current pick stays when none of these apply.
                boolean unitIsElite = unit instanceof Elite;
                boolean targetIsElite = target instanceof Elite;
                boolean targetIsMinion = target instanceof Minion;
                // A later match replaces the current pick only by elite/minion priority
                if (target == null || noTargetCast && unitIsElite || targetIsElite && !noTargetCast && !unitIsElite || targetIsMinion && !unitIsElite) {
                    target = unit;
                }
            }
        }
        return target;
    }

    /**
     * Hitbox edges count as inside: with left 100 and width 32, any x from 100 to 132 matches.
     */
    private boolean isUnderPoint(BattleUnit unit, float originX, float originY) {
        Bounds bounds = this.hitboxFor(unit);
        Vector2 position = new Vector2();
        Hitboxes.positionOf(unit, bounds, this.game, this.viewport, position);
        float left = position.x;
        float right = left + bounds.getWidth();
        float bottom = position.y;
        float top = bottom + bounds.getHeight();
        return originX >= left && originX <= right && originY >= bottom && originY <= top;
    }

    /**
     * Units without an online-player entry are never treated as out.
     */
    private boolean isOut(long id) {
        PlayerEntry player = this.game.getOnlinePlayers().get(id);
        return player != null && player.getState() == PlayerEntry.State.OUT;
    }

    private static boolean isCategory(Category category, BattleUnit unit) {
        return unit.getCategory().equals(category);
    }

    private boolean isAtPoint(float originX, float originY, BattleUnit unit) {
        return this.isUnderPoint(unit, originX, originY);
    }

    public BattleUnit findUnitAt(float originX, float originY, Category category) {
        return this.findUnitAt(originX, originY, category, true);
    }

    /**
     * The category search ignores the point, so a category match anywhere wins over a unit under
     * the point.
     */
    public BattleUnit findUnitAt(float originX, float originY, Category category, boolean allowMinions) {
        BattleUnit found = this.findTarget((unit) -> isCategory(category, unit), allowMinions);
        return found != null ? found : this.findTarget((unit) -> this.isAtPoint(originX, originY, unit), allowMinions);
    }

    private interface TargetPredicate {
        boolean matches(BattleUnit unit);
    }
}
