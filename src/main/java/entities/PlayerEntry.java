/*
 * Holds a fixed IN or OUT state; a change of state means making a new entry.
 */
package entities;

/**
 * A player's place in the battle: in it, or out.
 */
public class PlayerEntry {
    public enum State {
        IN,
        OUT
    }

    private final State state;

    public PlayerEntry(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
