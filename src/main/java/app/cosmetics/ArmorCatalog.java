/*
 * Wraps each premium record as an armor entry in record order. Each entry adds the record's
 * appearance id to the shared id, name key and tier.
 */
package app.cosmetics;

import app.catalog.PremiumEntry;
import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;

/**
 * The armors of the game's content, each with its appearance.
 */
public class ArmorCatalog {
    private final Array<Armor> entries = new Array<>();

    public ArmorCatalog(Iterable<ContentProto.PremiumRecord> records) {
        for (ContentProto.PremiumRecord record : records) {
            // Records are kept in order with any duplicates, and no lookup by id is offered.
            entries.add(new Armor(record));
        }
    }

    public Array<Armor> entries() {
        return entries;
    }

    public static class Armor extends PremiumEntry {
        Armor(ContentProto.PremiumRecord record) {
            super(record);
        }

        public int appearanceId() {
            return record.getAppearanceId();
        }
    }
}
