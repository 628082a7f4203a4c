/*
 * Tells whether a battle mode is one of the clothing selection, first story dialogue or movement
 * learning phases.
 */
package app.battle;

import game.BattleMode;

/** game phase queries */
public class PhaseChecks {

    public static boolean isClothingOrDialoguePhase(BattleMode phase) {
        return phase == BattleMode.SELECTING_CLOTHING
            || phase == BattleMode.READING_FIRST_STORY_DIALOGUE
            || phase == BattleMode.LEARNING_MOVEMENTS;
    }
}
