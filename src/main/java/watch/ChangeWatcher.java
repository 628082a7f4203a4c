/*
 * Polls one value chosen by kind and compares it with the value from the previous poll.
 */
package watch;

import app.state.BattleState;

import java.util.Objects;

/**
 * Tells whether a value of the battle state has changed since it was last asked; the value at
 * construction counts as seen.
 */
public class ChangeWatcher {
    public enum Kind {
        EXPERIENCE,
        BESTIARY_MONSTER
    }

    private final BattleState state;
    private final Kind kind;
    private Object last;

    public ChangeWatcher(BattleState state, Kind kind) {
        this.state = state;
        this.kind = kind;
        this.last = current();
    }

    private Object current() {
        // Only EXPERIENCE reads experience; any other kind reads the bestiary's last changed
        // entry.
        return kind == Kind.EXPERIENCE ? state.getExperience() : state.getBestiary().getLastChanged();
    }

    public boolean hasChanged() {
        Object now = current();
        // Objects.equals handles null on either side. The last value is updated on every call, so
        // a change reports true once and then false until the value moves again.
        boolean changed = !Objects.equals(now, last);
        last = now;
        return changed;
    }
}
