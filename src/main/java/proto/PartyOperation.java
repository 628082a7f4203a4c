/*
 * Models a party request as a wrapper holding one operation object, an Invite or a Leave, chosen
 * through the wrapper's builder. The operation classes carry no data, and their toString only
 * names them, so a wrapper prints as PartyOperation(Invite) or PartyOperation(Leave).
 */
package proto;

/**
 * A party request for the server: an invite or leaving the party.
 */
public class PartyOperation {

    public static class Invite {
        public static Invite newInstance() {
            return new Invite();
        }

        @Override
        public String toString() {
            return "Invite";
        }
    }

    public static class Leave {
        public static Leave newInstance() {
            return new Leave();
        }

        @Override
        public String toString() {
            return "Leave";
        }
    }

    public static class Wrapper {
        private final Object operation;

        private Wrapper(Object operation) {
            this.operation = operation;
        }

        /**
         * Typed as Object, so a reader has to test it against Invite or Leave to tell which
         * operation it holds.
         */
        public Object getOperation() {
            return operation;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public String toString() {
            return "PartyOperation(" + operation + ")";
        }

        public static class Builder {
            private Object operation;

            /**
             * Each setter replaces whatever operation was set before, so the last call wins.
             * Calling build with no setter at all wraps null and prints PartyOperation(null).
             */
            public Builder setInvite(Invite invite) {
                this.operation = invite;
                return this;
            }

            public Builder setLeave(Leave leave) {
                this.operation = leave;
                return this;
            }

            public Wrapper build() {
                return new Wrapper(operation);
            }
        }
    }
}
