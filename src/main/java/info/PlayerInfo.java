/*
 * An immutable pair of id and name, which ChampionInfo extends with a level.
 */
package info;

/**
 * Another player, by id and name.
 */
public class PlayerInfo {
    private final long id;
    private final String name;

    public PlayerInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
