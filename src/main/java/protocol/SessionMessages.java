/*
 * Builds an exit request for a battle session. An ExitRequest carries an ExitReason made through a
 * factory method, and both print in a readable form.
 */
package protocol;

/**
 * Messages about the player's session in a battle.
 */
public class SessionMessages {

    public static class ExitReason {
        private final String name;

        /**
         * The constructor is private, so forfeit is the only way to get a reason. Each call
         * returns a new object, and without an equals override two forfeits are not equal.
         */
        private ExitReason(String name) {
            this.name = name;
        }

        public static ExitReason forfeit() {
            return new ExitReason("forfeit");
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class ExitRequest {
        /**
         * Null until withReason is called; until then the request prints ExitRequest(null).
         */
        private ExitReason reason;

        public static ExitRequest create() {
            return new ExitRequest();
        }

        public ExitRequest withReason(ExitReason reason) {
            this.reason = reason;
            return this;
        }

        public ExitReason getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "ExitRequest(" + reason + ")";
        }
    }
}
