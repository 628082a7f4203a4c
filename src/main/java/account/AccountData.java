/*
 * Holds, as an immutable value, which of two optional panels the account has. FeatureFlags keeps
 * two booleans that are set once in the constructor and are only read afterwards through its
 * getters.
 */
package account;

/**
 * Account data the server sends with the session.
 */
public class AccountData {

    /**
     * Which of the optional panels the account has.
     */
    public static class FeatureFlags {
        private final boolean primaryPanelEnabled;
        private final boolean secondaryPanelEnabled;

        public FeatureFlags(boolean primaryPanelEnabled, boolean secondaryPanelEnabled) {
            this.primaryPanelEnabled = primaryPanelEnabled;
            this.secondaryPanelEnabled = secondaryPanelEnabled;
        }

        public boolean isPrimaryPanelEnabled() {
            return primaryPanelEnabled;
        }

        public boolean isSecondaryPanelEnabled() {
            return secondaryPanelEnabled;
        }
    }
}
