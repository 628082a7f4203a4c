/*
 * A battle unit with a boss flag and an owner id, both fixed at construction.
 */
package app.units;

import teams.TeamProto.TeamData.Team;

/**
 * A monster; one with an owner was summoned by that unit.
 */
public class Turret extends BattleUnit {
    private final boolean boss;
    /**
     * Read back only through getOwnerId; there is no setter.
     */
    private final long ownerId;

    public Turret(long id, String name, Team team, boolean boss, long ownerId) {
        super(id, name, team);
        this.boss = boss;
        this.ownerId = ownerId;
    }

    public boolean isBoss() {
        return boss;
    }

    public long getOwnerId() {
        return ownerId;
    }
}
