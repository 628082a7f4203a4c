/*
 * Computes unit figures from level and vocation, and picks the colour of a health bar.
 */
package app.settings;

import app.character.CharacterProto.Profile.Vocation;
import app.units.BattleUnit;
import com.badlogic.gdx.graphics.Color;

/**
 * Unit figures: maximum health and mana by level and vocation, and the colour of a health ratio.
 */
public class UnitStats {
    /**
     * Never below 1, so a health ratio can always be taken.
     */
    public static int getMaxHealth(BattleUnit unit) {
        return Math.max(1, unit.getMaxHealth());
    }

    public static int maxHealth(int level, Vocation vocation) {
        // Warriors gain 15 a level and others 10, so a level 10 warrior has 250 and a level 10
        // mage 200.
        return 100 + level * (vocation == Vocation.WARRIOR ? 15 : 10);
    }

    public static int maxMana(int level, Vocation vocation) {
        boolean caster = vocation == Vocation.MAGE || vocation == Vocation.HEALER;
        // Mages and healers gain 15 a level and others 5, so level 10 gives 200 or 100.
        return 50 + level * (caster ? 15 : 5);
    }

    /**
     * Green above half, yellow above a quarter, red below.
     */
    public static Color getColor(float ratio) {
        // Both bounds are exclusive: exactly 0.5 is yellow, and exactly 0.25 is red.
        if (ratio > 0.5f) {
            return Color.GREEN;
        }
        return ratio > 0.25f ? Color.YELLOW : Color.RED;
    }
}
