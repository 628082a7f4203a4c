package app.catalog;

import app.data.MonsterData;
import app.world.ContentProto;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

/**
 * The monsters of the game's content, by id.
 */
public class MonsterCatalog {
    private final IntMap<MonsterData.MonsterDefinition> monsters = new IntMap<>();

    public MonsterCatalog(Iterable<ContentProto.MonsterRecord> records) {
        for (ContentProto.MonsterRecord record : records) {
            monsters.put(record.getId(), new MonsterData.MonsterDefinition(record));
        }
    }

    public MonsterData.MonsterDefinition get(int id) {
        return monsters.get(id);
    }

    public IntArray ids() {
        return monsters.keys().toArray();
    }
}
