package app.settings;

import com.badlogic.gdx.utils.ObjectMap;
import effects.EffectProto.EffectData.EffectKind;

/**
 * Rules over the effects on the player and the condition masks of units (one bit per effect kind
 * number).
 */
public class StatusChecks {
    /**
     * The effects that do not keep a player in battle.
     */
    private static final EffectKind[] ALLOWED_EFFECTS = {EffectKind.PROTECTION_ZONE, EffectKind.TRAINING};

    public static boolean hasOnlyAllowedEffects(ObjectMap<EffectKind, ?> effects) {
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
        return (conditions & (1L << kind.getNumber())) != 0;
    }
}
