/*
 * Checks that applying a stance records aggro and a cooldown for its mode, measured against a
 * TestClock at 10000. An aggressive stance to 11500 gives cooldown 0.5, and a passive stance to
 * 10200 under RAID_RAGE gives 0.3. A stance ending at the current time, and Stance.none(), leave
 * both aggro lists with one entry each.
 */
package app.behavior;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ai.stance.Stance;
import app.state.BattleState;
import app.testing.TestClock;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import org.junit.jupiter.api.Test;

class StanceEffectsTest {

    @Test
    void stanceAddsAggroScaledByModeAndRaidRage() {
        BattleState battle = new BattleState(null);
        TestClock clock = new TestClock(10_000);
        StanceEffects.applyStance(battle, new Stance(Stance.StanceMode.AGGRESSIVE, 11_500), clock);
        assertEquals(0.5f, battle.getAggressiveCooldown());
        assertEquals(1, battle.getAggressiveAggro().size);

        // RAID_RAGE must already be active when the passive stance is applied for it to affect
        // that cooldown.
        battle.getActiveEffects().put(EffectKind.RAID_RAGE, new Effect(EffectKind.RAID_RAGE, 0));
        StanceEffects.applyStance(battle, new Stance(Stance.StanceMode.PASSIVE, 10_200), clock);
        assertEquals(0.3f, battle.getPassiveCooldown(), 1e-6);

        StanceEffects.applyStance(battle, new Stance(Stance.StanceMode.PASSIVE, 10_000), clock);
        StanceEffects.applyStance(battle, Stance.none(), clock);
        assertEquals(1, battle.getPassiveAggro().size);
        assertEquals(1, battle.getAggressiveAggro().size);
    }
}
