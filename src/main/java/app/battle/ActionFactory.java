/*
 * Chooses the PlayerAction that will carry out the active elite's spell. It reads the active elite
 * and its spell from the battle state and asks SpellRules whether that spell id can be cast now,
 * using the caller's clock and random source. A disabled elite or a spell that is not ready gets
 * DefaultSpellAction. Otherwise the spell's capability flags are tested in a fixed order, and the
 * first flag that is set decides the action type.
 */
package app.battle;

import app.actions.AreaSpellAction;
import app.actions.AuraSpellAction;
import app.actions.BeamSpellAction;
import app.actions.BuffSpellAction;
import app.actions.CleanseSpellAction;
import app.actions.DashSpellAction;
import app.actions.DefaultSpellAction;
import app.actions.HealSpellAction;
import app.actions.PlayerAction;
import app.actions.ProjectileSpellAction;
import app.actions.ShieldSpellAction;
import app.actions.SummonSpellAction;
import app.actions.TeleportSpellAction;
import app.actions.TransformSpellAction;
import app.actions.TrapSpellAction;
import app.actions.WallSpellAction;
import app.screen.ScreenHost;
import app.settings.SpellRules;
import app.spells.SpellData;
import app.state.BattleState;
import app.units.Elite;
import app.util.Clock;

import java.util.Random;

public class ActionFactory {

    public static PlayerAction createAction(ScreenHost game,
            Clock clock, Random rng) {
        
        BattleState gameState = game.getBattleState();
        // The active elite is dereferenced right away, so a null active elite throws here;
        // SkillCastController checks for it before calling.
        Elite actor = game.getBattleState().getActiveElite();
        SpellData.Spell spell = actor.getSpell();
        // Readiness is worked out before the disabled check, so SpellRules.canCast runs even for
        // an elite that ends up with the default action.
        boolean ready =
            SpellRules.canCast(
                gameState.getActiveElite().getSpell().getId(),
                gameState, clock, rng);
            
        if (actor.isDisabled() || !ready) {
            return new DefaultSpellAction(game);
        }
        // The order of these tests is the priority between flags. A spell with both hasArea and
        // hasProjectile set becomes an AreaSpellAction because area is tested first, so reordering
        // them changes which action runs.
        if (spell.hasWall()) {
            return new WallSpellAction(game);
        }
        if (spell.hasDash()) {
            return new DashSpellAction(game);
        }
        if (spell.hasArea()) {
            return new AreaSpellAction(game);
        }
        if (spell.hasShield()) {
            return new ShieldSpellAction(game);
        }
        if (spell.hasBeam()) {
            return new BeamSpellAction(game);
        }
        if (spell.hasBuff()) {
            return new BuffSpellAction(game);
        }
        if (spell.hasAura()) {
            return new AuraSpellAction(game);
        }
        if (spell.hasSummon()) {
            return new SummonSpellAction(game);
        }
        if (spell.hasHeal()) {
            return new HealSpellAction(game);
        }
        if (spell.hasTeleport()) {
            return new TeleportSpellAction(game);
        }
        if (spell.hasTransform()) {
            return new TransformSpellAction(game);
        }
        if (spell.hasTrap()) {
            return new TrapSpellAction(game);
        }
        if (spell.hasProjectile()) {
            return new ProjectileSpellAction(game);
        }
        if (spell.hasCleanse()) {
            return new CleanseSpellAction(game);
        }
        // Reached only when none of the listed flags is set.
        return new DefaultSpellAction(game);
    }
}
