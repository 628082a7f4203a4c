/*
 * Immutable pair of a stance mode and its expiry time. none() always returns one shared instance
 * with mode NONE and expiry 0, so every call gives back that same object.
 */
package ai.stance;

/**
 * The stance the player's champion holds, and when it expires.
 */
public class Stance {
    public enum StanceMode {
        NONE,
        PASSIVE,
        AGGRESSIVE
    }

    private static final Stance NONE = new Stance(StanceMode.NONE, 0L);

    private final StanceMode mode;
    private final long expiresAt;

    public Stance(StanceMode mode, long expiresAt) {
        this.mode = mode;
        this.expiresAt = expiresAt;
    }

    public static Stance none() {
        return NONE;
    }

    public StanceMode mode() {
        return mode;
    }

    public long expiresAt() {
        return expiresAt;
    }
}
