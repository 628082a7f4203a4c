package app.battle;

import app.state.GamePhase;

/** game phase queries */
public class PhaseChecks {

    /**
     * Also true for LEARNING_MOVEMENTS, which the method name does not mention.
     */
    public static boolean isClothingOrDialoguePhase(GamePhase phase) {
        return phase == GamePhase.SELECTING_CLOTHING
            || phase == GamePhase.READING_FIRST_STORY_DIALOGUE
            || phase == GamePhase.LEARNING_MOVEMENTS;
    }
}
