/*
 * Tests the player's effect map against the effect kinds that leave a player out of battle. Also
 * reads and builds long bitmasks that give each effect kind's number its own bit.
 */
package app.settings;

import com.badlogic.gdx.utils.ObjectMap;
import effects.EffectProto.EffectData.EffectKind;

/**
 * Rules over the effects on the player and the condition masks of units (one bit per effect kind
 * number).
 */
public class StatusChecks {
    /**
     * VISIBLE_EFFECTS below is the same array object, so both hold the same kinds in the same
     * order.
     */
    public static final EffectKind[] ALL_EFFECTS = {EffectKind.PROTECTION_ZONE, EffectKind.PVP_BATTLE,
            EffectKind.TRAINING, EffectKind.RAID_RAGE, EffectKind.MANA_SHIELD, EffectKind.POISONED};
    /**
     * The effects the player's flag panel shows.
     */
    public static final EffectKind[] VISIBLE_EFFECTS = ALL_EFFECTS;

    /**
     * The effects that do not keep a player in battle.
     */
    private static final EffectKind[] ALLOWED_EFFECTS = {EffectKind.PROTECTION_ZONE, EffectKind.TRAINING};

    public static boolean hasOnlyAllowedEffects(ObjectMap<EffectKind, ?> effects) {
        // An empty map passes, since no kind fails the test. A linear scan is enough because the
        // allowed list holds only two kinds.
        for (EffectKind kind : effects.keys()) {
            if (!isAllowed(kind)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAllowed(EffectKind kind) {
        for (EffectKind allowed : ALLOWED_EFFECTS) {
            if (allowed == kind) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCondition(long conditions, EffectKind kind) {
        // A kind numbered 3 tests bit 3, value 8; numbers 0 to 63 each get their own bit.
        return (conditions & (1L << kind.getNumber())) != 0;
    }

    /**
     * The mask with the bits of the kinds added.
     */
    public static long mask(long mask, EffectKind... kinds) {
        for (EffectKind kind : kinds) {
            // Protobuf's UNRECOGNIZED has no number and getNumber throws on it, so it is skipped
            // and the mask stays as it was.
            if (kind != EffectKind.UNRECOGNIZED) {
                mask |= 1L << kind.getNumber();
            }
        }
        return mask;
    }
}
