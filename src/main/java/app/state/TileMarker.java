/*
 * Keeps the marker's state in mutable fields. Each setter returns the same marker, so a caller can
 * chain them, as in setPosition(p).setCount(n).setVisible(true).
 */
package app.state;

import app.map.Tiles;

/**
 * The marker on the tile the player tapped first: a second tap on it acts on the tile. It shows
 * for a count of pulses, and enabled when the tile is blocked.
 */
public class TileMarker {
    /**
     * Null until setPosition is called; getPosition returns whatever was last stored.
     */
    private Tiles.Position position;
    private int count;
    private boolean visible;
    private boolean animated;
    private boolean enabled;

    public Tiles.Position getPosition() {
        return position;
    }

    public TileMarker setPosition(Tiles.Position position) {
        this.position = position;
        return this;
    }

    public TileMarker setCount(int count) {
        this.count = count;
        return this;
    }

    public TileMarker setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileMarker setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * isEnabled reads back only what this setter last stored, and it is false by default.
     */
    public TileMarker setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
