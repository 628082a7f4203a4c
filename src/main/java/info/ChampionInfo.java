/*
 * Copies a champion's id, English display name and level when it is made, so later changes to the
 * champion do not reach it.
 */
package info;

import app.units.Champion;
import app.util.Language;

/**
 * What the inspect screen shows of a champion.
 */
public class ChampionInfo extends PlayerInfo {
    private final int level;

    private ChampionInfo(Champion champion) {
        super(champion.getId(), champion.getDisplayName(Language.ENGLISH));
        this.level = champion.getLevel();
    }

    /**
     * Static factory; the constructor is private.
     */
    public static ChampionInfo of(Champion champion) {
        return new ChampionInfo(champion);
    }

    public int getLevel() {
        return level;
    }
}
