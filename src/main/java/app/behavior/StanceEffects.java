/*
 * Turns an active stance into an Aggro scaled by a multiplier, then registers it with the battle
 * state under its mode and sets that mode's cooldown to the Aggro's value.
 */
package app.behavior;

import ai.stance.Stance;
import app.state.BattleState;
import effects.EffectProto.EffectData.EffectKind;
import threat.Aggro;
import app.util.Clock;

/**
 * Applies the current stance's effect to the battle state.
 */
public class StanceEffects {

  public static void applyStance(
      BattleState battleState,
      Stance stance,
      Clock clock
  ) {
    if (stance.equals(Stance.none())) return;

    long remaining = stance.expiresAt() - clock.currentTimeMillis();
    // Expired stances, including one expiring this millisecond, have no effect.
    if (remaining <= 0) return;

    // With RAID_RAGE and an aggressive mode, 1.0 becomes 0.5 and then 1.0.
    float multiplier = 1.0f;
    if (battleState.getActiveEffects().containsKey(EffectKind.RAID_RAGE)) {
      multiplier *= 0.5f;
    }
    if (stance.mode() != Stance.StanceMode.PASSIVE) {
      multiplier *= 2.0f;
    }

    // With multiplier 2.0 and 1500 ms remaining, the value is 2.0 - 1.5 = 0.5.
    Aggro aggro = new Aggro(multiplier);
    // Initial value: the multiplier less the remaining seconds, not below zero.
    aggro.setValue(Math.max(0, multiplier - remaining / 1000f));

    switch (stance.mode()) {
      case PASSIVE -> {
        battleState.addPassive(aggro);
        battleState.setPassiveCooldown(aggro.value());
      }
      case AGGRESSIVE -> {
        battleState.addAggressive(aggro);
        battleState.setAggressiveCooldown(aggro.value());
      }
      // Any other mode registers nothing.
      default -> {}
    }
  }
}
