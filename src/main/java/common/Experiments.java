/*
 * Names the experiments the client knows and checks a player's set of experiment names; isEnabled
 * tests only the one-time password entry.
 */
package common;

import com.badlogic.gdx.utils.ObjectSet;

public class Experiments {
    /**
     * The experiment the one-time password prompt belongs to.
     */
    public static final String ONE_TIME_PASSWORD = "one_time_password";

    /**
     * Whether the player takes part in the one-time password experiment.
     */
    public static boolean isEnabled(ObjectSet<String> experiments) {
        return experiments.contains(ONE_TIME_PASSWORD);
    }
}
