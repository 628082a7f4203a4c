/*
 * Two independent latches, one for target loss seen on the client and one for loss reported by the
 * server. targetLost sets one of them by its flag, and each has-method returns and clears only its
 * own. Several reports before a read therefore count as one.
 */
package app.state;

/**
 * Target losses reported since they were last read. Each is read once: asking clears it.
 */
public class TargetEvents {
    private boolean targetLost;
    private boolean targetLostOnServer;

    public void targetLost(boolean onServer) {
        if (onServer) {
            targetLostOnServer = true;
        } else {
            targetLost = true;
        }
    }

    public boolean hasTargetLost() {
        boolean lost = targetLost;
        targetLost = false;
        return lost;
    }

    public boolean hasTargetLostOnServer() {
        boolean lost = targetLostOnServer;
        targetLostOnServer = false;
        return lost;
    }
}
