/*
 * Orders battle units by their display name in the language the game settings currently use, and
 * breaks ties by unit id.
 */
package app.battle;

import app.settings.GameSettings;
import app.units.BattleUnit;
import app.util.Language;

public class ActorComparator {
    
    private final GameSettings settings;
    
    public ActorComparator(GameSettings settings) {
        this.settings = settings;
    }
    
    public int compare(
            BattleUnit first, BattleUnit second) {

        Language language = settings.getLanguage();
        int initialCheck = first.getDisplayName(language)
            .compareTo(second.getDisplayName(language));
        // Units with the same name fall back to their numeric ids, so for example two units named
        // "Wolf" with ids 7 and 3 sort 3 before 7.
        return initialCheck != 0
            ? initialCheck
            : Long.compare(first.getId(), second.getId());
    }
}
