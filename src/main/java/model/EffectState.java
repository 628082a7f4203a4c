/*
 * An immutable effect record. Only the end time is kept; nothing here checks whether the effect
 * has already ended.
 */
package model;

import effects.EffectProto.EffectData.EffectKind;

/**
 * An effect on the player, and when it ends (epoch milliseconds, 0 for never).
 */
public class EffectState {
    private final EffectKind kind;
    private final long endsAtMillis;

    public EffectState(EffectKind kind, long endsAtMillis) {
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
