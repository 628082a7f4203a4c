/*
 * Adds a player's data to a battle unit. Vocation and faction are fixed at construction, while
 * guild, global-war state, combat time, outfit and level change through setters. The Settings
 * object is created with the champion and kept for its whole life.
 */
package app.units;

import app.character.CharacterProto.Profile.Vocation;
import teams.TeamProto.TeamData.Team;

/**
 * A player's champion.
 */
public class Champion extends BattleUnit {
    private final Vocation vocation;
    private final String faction;
    /**
     * Empty rather than null until set; warTeam starts the same way.
     */
    private String guildName = "";
    private boolean globalWar;
    /**
     * Not tied to globalWar by any check here; each is changed by its own setter.
     */
    private String warTeam = "";
    private float combatTime;
    private int outfitId;
    /**
     * Starts at 1, not 0, before setLevel is called.
     */
    private int level = 1;

    public Champion(long id, String name, Team team, Vocation vocation, String faction) {
        super(id, name, team);
        this.vocation = vocation;
        this.faction = faction;
    }

    public Vocation getVocation() {
        return vocation;
    }

    public String getFaction() {
        return faction;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setGlobalWar(boolean globalWar) {
        this.globalWar = globalWar;
    }

    public boolean isInGlobalWar() {
        return globalWar;
    }

    /**
     * The side the champion fights on in the global war.
     */
    public String getWarTeam() {
        return warTeam;
    }

    public void setWarTeam(String warTeam) {
        this.warTeam = warTeam;
    }

    /**
     * Seconds of combat left; above 0 while the champion is fighting.
     */
    public float getCombatTime() {
        return combatTime;
    }

    public void setCombatTime(float combatTime) {
        this.combatTime = combatTime;
    }

    public int getOutfitId() {
        return outfitId;
    }

    public void setOutfitId(int outfitId) {
        this.outfitId = outfitId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Final and built once, so every getSettings call returns the same object and changes made
     * through it persist.
     */
    private final Settings settings = new Settings();

    /**
     * The player's account settings the server keeps.
     */
    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        /**
         * False until set.
         */
        private boolean disabledOffers;

        public boolean isDisabledOffers() {
            return disabledOffers;
        }

        public void setDisabledOffers(boolean disabledOffers) {
            this.disabledOffers = disabledOffers;
        }
    }
}
