/*
 * Builds two things from each record: a definition stored in an id map, and a light entry kept in
 * record order. get reads the map, while byId scans the list.
 */
package app.catalog;

import app.data.MonsterData;
import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

/**
 * The monsters of the game's content, by id: as definitions, and as catalog entries.
 */
public class MonsterCatalog {
    private final IntMap<MonsterData.MonsterDefinition> monsters = new IntMap<>();
    private final Array<Monster> entries = new Array<>();

    public MonsterCatalog(Iterable<ContentProto.MonsterRecord> records) {
        for (ContentProto.MonsterRecord record : records) {
            // With a repeated id, the map keeps the last definition while the list keeps every
            // entry.
            monsters.put(record.getId(), new MonsterData.MonsterDefinition(record));
            entries.add(new Monster(record));
        }
    }

    public MonsterData.MonsterDefinition get(int id) {
        return monsters.get(id);
    }

    public Monster byId(int id) {
        // Linear search returns the first entry with the id, so with a repeated id it can return a
        // different record than get; it returns null when the id is absent.
        for (Monster monster : entries) {
            if (monster.id() == id) {
                return monster;
            }
        }
        return null;
    }

    public Array<Monster> entries() {
        return entries;
    }

    public IntArray ids() {
        // Ids come from the definition map, so a repeated id appears once.
        return monsters.keys().toArray();
    }

    public static class Monster {
        private final ContentProto.MonsterRecord record;

        Monster(ContentProto.MonsterRecord record) {
            this.record = record;
        }

        public int id() {
            return record.getId();
        }

        /**
         * Returns the record's name field as it is, as a key.
         */
        public String nameKey() {
            return record.getName();
        }

        public boolean isHidden() {
            return record.getHidden();
        }
    }
}
