package app.units;

import teams.TeamProto.TeamData.Team;

/**
 * A pet or summoned helper.
 */
public class Minion extends BattleUnit {
    public Minion(long id, String name, Team team) {
        super(id, name, team);
    }
}
