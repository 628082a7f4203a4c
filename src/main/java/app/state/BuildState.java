/*
 * An immutable value: a kind plus a level and a layer, all fixed at construction. To change mode,
 * a new BuildState is made and passed to BattleState.setBuildState.
 */
package app.state;

/**
 * How the player edits the own tiles while the interaction menu is open: organizing them, or
 * constructing the given level into a layer (a TileLayer ordinal).
 */
public class BuildState {
    public enum Kind {
        ORGANIZE,
        CONSTRUCT
    }

    private final Kind kind;
    /**
     * ORGANIZE still stores a level and a layer; BattleState's starting value passes 0 for both.
     */
    private final int level;
    private final int layer;

    public BuildState(Kind kind, int level, int layer) {
        this.kind = kind;
        this.level = level;
        this.layer = layer;
    }

    public Kind getKind() {
        return kind;
    }

    public int getLevel() {
        return level;
    }

    public int getLayer() {
        return layer;
    }
}
