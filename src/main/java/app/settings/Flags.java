/*
 * Tests a vocation against a bitmask.
 */
package app.settings;

import app.character.CharacterProto.Profile.Vocation;

/**
 * Vocation masks of the battle list and the friendly target: one bit a vocation, by its number.
 */
public class Flags {
    /**
     * -1 has every bit set, so it includes every vocation.
     */
    public static final int ALL = -1;
    public static final int DEFAULT_VOCATIONS = ALL;

    public static boolean includes(int mask, Vocation vocation) {
        // Vocation number 2 tests bit 2, value 4.
        return (mask & (1 << vocation.getNumber())) != 0;
    }
}
