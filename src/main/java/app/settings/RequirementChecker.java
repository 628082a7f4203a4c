/*
 * Checks recipe requirements against the ids the player has unlocked.
 */
package app.settings;

import com.badlogic.gdx.utils.IntSet;
import lootdata.RecipeData.FeatureFlags.Requirements;

public class RequirementChecker {
    /**
     * Met when the player has unlocked every id the requirements name.
     */
    public static boolean isSatisfied(Requirements requirements, IntSet unlocks) {
        // Stops at the first missing id. An empty list is always met, and an id listed twice is
        // simply checked twice.
        for (int id : requirements.getUnlockIdsList()) {
            if (!unlocks.contains(id)) {
                return false;
            }
        }
        return true;
    }
}
