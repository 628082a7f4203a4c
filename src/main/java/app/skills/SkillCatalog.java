/*
 * Builds one Skill per content record, in record order, and keeps them in an array that entries()
 * returns as it is, so every caller shares the same array.
 */
package app.skills;

import app.catalog.PremiumEntry;
import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;

/**
 * The skills of the game's content.
 */
public class SkillCatalog {
    private final Array<Skill> entries = new Array<>();

    public SkillCatalog(Iterable<ContentProto.PremiumRecord> records) {
        for (ContentProto.PremiumRecord record : records) {
            entries.add(new Skill(record));
        }
    }

    public Array<Skill> entries() {
        return entries;
    }

    public static class Skill extends PremiumEntry {
        /**
         * Adds nothing to PremiumEntry; the record is passed straight to it, and only the catalog
         * can create skills.
         */
        Skill(ContentProto.PremiumRecord record) {
            super(record);
        }
    }
}
