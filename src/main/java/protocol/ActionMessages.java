/*
 * Holds a player action as two optional parts, a target change and an exit request. They are
 * filled in through the builder and read back through the getters.
 */
package protocol;

import protocol.GameMessages.TargetAction;
import protocol.SessionMessages.ExitRequest;

/**
 * A player action for the server: a target change or an exit.
 */
public class ActionMessages {
    private final TargetAction target;
    private final ExitRequest exit;

    private ActionMessages(TargetAction target, ExitRequest exit) {
        this.target = target;
        this.exit = exit;
    }

    public TargetAction getTarget() {
        return target;
    }

    public ExitRequest getExit() {
        return exit;
    }

    @Override
    public String toString() {
        // Prints the target when one is set and the exit otherwise. With both set the exit is not
        // shown, and with neither it prints ActionMessages(null).
        return "ActionMessages(" + (target != null ? target : exit) + ")";
    }

    public static class Builder {
        private TargetAction target;
        private ExitRequest exit;

        public static Builder create() {
            return new Builder();
        }

        public Builder withTarget(TargetAction target) {
            this.target = target;
            return this;
        }

        public Builder withExit(ExitRequest exit) {
            this.exit = exit;
            return this;
        }

        /**
         * Nothing checks how many parts are set, so both, one or neither can be built.
         */
        public ActionMessages build() {
            return new ActionMessages(target, exit);
        }
    }
}
