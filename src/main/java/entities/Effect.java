/*
 * Adds nothing to EffectState, so an Effect can be passed wherever an effect state is read.
 */
package entities;

import effects.EffectProto.EffectData.EffectKind;
import model.EffectState;

/**
 * An effect as the battle state keeps it; the HUD reads the same objects as effect states.
 */
public class Effect extends EffectState {
    public Effect(EffectKind kind, long endsAtMillis) {
        super(kind, endsAtMillis);
    }
}
