/*
 * Converts between kill counts and bestiary level on the triangular curve.
 */
package app.settings;

/**
 * Bestiary levels: level n of a monster takes difficulty x 25 x (1 + 2 + ... + n) kills.
 */
public class BestiaryLevels {
    public static long getKillsForLevel(int difficulty, int level) {
        // Difficulty 2, level 3 gives 25 x 2 x 3 x 4 / 2 = 300 kills. A difficulty below 1 counts
        // as 1, and level x (level + 1) is always even, so the division is exact.
        return 25L * Math.max(1, difficulty) * level * (level + 1) / 2;
    }

    public static int getLevel(int difficulty, long kills) {
        int level = 0;
        // Counts up while the next level is reached: difficulty 2 with 300 kills stops at level 3,
        // since level 4 needs 500.
        while (getKillsForLevel(difficulty, level + 1) <= kills) {
            level++;
        }
        return level;
    }
}
