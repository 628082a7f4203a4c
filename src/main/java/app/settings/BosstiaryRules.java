/*
 * Computes how many kills mark a boss as mastered.
 */
package app.settings;

import app.data.MonsterData;

public class BosstiaryRules {
    /**
     * A boss counts as mastered after five kills per difficulty step.
     */
    public static int getKillTarget(MonsterData.MonsterDefinition boss) {
        // Difficulty 3 gives 15; a difficulty of 0 or below counts as 1 and gives 5.
        return 5 * Math.max(1, boss.getBestiary().getDifficulty());
    }
}
