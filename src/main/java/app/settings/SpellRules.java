/*
 * Decides from cached cooldowns whether a spell can be cast.
 */
package app.settings;

import app.state.BattleState;
import app.util.Clock;

import java.util.Random;

public class SpellRules {
    /**
     * A spell can be cast once its cooldown, as the server last reported it, has run out.
     */
    public static boolean canCast(long spellId, BattleState state, Clock clock, Random rng) {
        Long readyAt = state.getSpellCooldowns().get(spellId);
        // A spell with no cooldown entry can be cast. readyAt is compared in the clock's
        // milliseconds, so the spell is ready in the very millisecond the clock reaches it.
        return readyAt == null || clock.currentTimeMillis() >= readyAt;
    }
}
