/*
 * A single mutable flag, false until setMismatch sets it; nothing here compares versions.
 */
package app.state;

/**
 * Whether the client's version differs from the server's, so the player should update.
 */
public class PatchInfo {
    private boolean mismatch;

    public boolean isMismatch() {
        return mismatch;
    }

    public void setMismatch(boolean mismatch) {
        this.mismatch = mismatch;
    }
}
