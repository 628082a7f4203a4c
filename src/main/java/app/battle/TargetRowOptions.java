/*
 * Two layout switches for TargetRow: where the flags sit relative to the name and whether flag
 * spacing is compact. Both are false by default, and each setter returns this for chaining.
 */
package app.battle;

public class TargetRowOptions {
    private boolean flagsOnLeft;
    private boolean compactFlags;

    public TargetRowOptions() {
    }

    public boolean getFlagsOnLeft() {
        return this.flagsOnLeft;
    }

    public boolean getCompactFlags() {
        return this.compactFlags;
    }

    public TargetRowOptions setFlagsOnLeft(boolean value) {
        this.flagsOnLeft = value;
        return this;
    }

    public TargetRowOptions setCompactFlags(boolean value) {
        this.compactFlags = value;
        return this;
    }
}
