/*
 * Keeps friends and enemies in two separate maps from player id to name, handed out live for
 * callers to fill. The same id can appear in both maps.
 */
package social;

import com.badlogic.gdx.utils.LongMap;

/**
 * The player's friends and enemies, by player id, with their names.
 */
public class Relations {
    private final LongMap<String> friendMap = new LongMap<>();
    private final LongMap<String> enemyMap = new LongMap<>();

    public LongMap<String> getFriendMap() {
        return friendMap;
    }

    public LongMap<String> getEnemyMap() {
        return enemyMap;
    }
}
