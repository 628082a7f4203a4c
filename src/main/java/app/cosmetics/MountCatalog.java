/*
 * Wraps each premium record as a mount entry in record order. Each entry adds the record's
 * appearance id to the shared premium fields.
 */
package app.cosmetics;

import app.catalog.PremiumEntry;
import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;

/**
 * The mounts of the game's content, each with its appearance.
 */
public class MountCatalog {
    private final Array<Mount> entries = new Array<>();

    public MountCatalog(Iterable<ContentProto.PremiumRecord> records) {
        for (ContentProto.PremiumRecord record : records) {
            // Duplicates stay in the list; finding a mount by id means scanning entries.
            entries.add(new Mount(record));
        }
    }

    public Array<Mount> entries() {
        return entries;
    }

    public static class Mount extends PremiumEntry {
        Mount(ContentProto.PremiumRecord record) {
            super(record);
        }

        public int appearanceId() {
            return record.getAppearanceId();
        }
    }
}
