/*
 * Holds immutable journal entries, each with one objective that has a done flag.
 */
package app.messages;

/**
 * The player's quest journal as the server sends it.
 */
public class QuestStateProto {
    public static class Journal {
        public static class Entry {
            /**
             * One shared entry, built once, whose objective is not done. getDefaultInstance always
             * returns this same object.
             */
            private static final Entry DEFAULT = new Entry(new Objective(false));

            private final Objective objective;

            public Entry(Objective objective) {
                this.objective = objective;
            }

            public static Entry getDefaultInstance() {
                return DEFAULT;
            }

            public Objective getObjective() {
                return objective;
            }
        }

        public static class Objective {
            /**
             * Set once at construction; there is no setter.
             */
            private final boolean done;

            public Objective(boolean done) {
                this.done = done;
            }

            public boolean isDone() {
                return done;
            }
        }
    }
}
