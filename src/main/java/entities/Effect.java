package entities;

import effects.EffectProto.EffectData.EffectKind;

/**
 * An effect on the player, and when it ends (0 for never).
 */
public class Effect {
    private final EffectKind kind;
    private final long endsAtMillis;

    public Effect(EffectKind kind, long endsAtMillis) {
        this.kind = kind;
        this.endsAtMillis = endsAtMillis;
    }

    public EffectKind getKind() {
        return kind;
    }

    public long getEndsAtMillis() {
        return endsAtMillis;
    }
}
