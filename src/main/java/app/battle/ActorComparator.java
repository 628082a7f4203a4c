package app.battle;

import app.settings.GameSettings;
import app.units.BattleUnit;
import app.util.Language;

public class ActorComparator {
    
    private final GameSettings sortField;
    
    public ActorComparator(GameSettings preference) {
        this.sortField = preference;
    }
    
    /**
     * Orders by display name in the current language, then by id, so units with equal names still
     * get a fixed order.
     */
    public int compare(
            BattleUnit player1, BattleUnit player2) {

        Language language = sortField.getLanguage();
        int initialCheck = player1.getDisplayName(language)
            .compareTo(player2.getDisplayName(language));
        return initialCheck != 0
            ? initialCheck
            : Long.compare(player1.getId(), player2.getId());
    }
}
