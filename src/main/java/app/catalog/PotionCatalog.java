/*
 * Wraps each premium record in a potion entry, keeping record order and any duplicates. Each entry
 * adds the record's icon id to the shared premium fields.
 */
package app.catalog;

import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;

/**
 * The potions of the game's content.
 */
public class PotionCatalog {
    private final Array<Potion> entries = new Array<>();

    public PotionCatalog(Iterable<ContentProto.PremiumRecord> records) {
        for (ContentProto.PremiumRecord record : records) {
            // There is no index by id, so a lookup means scanning entries.
            entries.add(new Potion(record));
        }
    }

    public Array<Potion> entries() {
        return entries;
    }

    public static class Potion extends PremiumEntry {
        Potion(ContentProto.PremiumRecord record) {
            super(record);
        }

        public int iconId() {
            return record.getIconId();
        }
    }
}
