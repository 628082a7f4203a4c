/*
 * A battle unit with a visibility flag, which is true from construction until setVisible changes
 * it.
 */
package app.units;

import teams.TeamProto.TeamData.Team;

/**
 * A pet or summoned helper.
 */
public class Minion extends BattleUnit {
    private boolean visible = true;

    public Minion(long id, String name, Team team) {
        super(id, name, team);
    }

    /**
     * A pet out of the player's sight keeps no health the client knows.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
