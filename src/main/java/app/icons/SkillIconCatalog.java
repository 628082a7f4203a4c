/*
 * Wraps each skill icon record from the content in an Entry, keeping the records' order, and hands
 * all the entries out as one array. An entry reads its record on every call, so its answers always
 * match what the record holds.
 */
package app.icons;

import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;

/**
 * Which icon of the skill atlas each skill has.
 */
public class SkillIconCatalog {
    private final Array<Entry> entries = new Array<>();

    public SkillIconCatalog(Iterable<ContentProto.SkillIconRecord> records) {
        for (ContentProto.SkillIconRecord record : records) {
            entries.add(new Entry(record));
        }
    }

    public Array<Entry> entries() {
        return entries;
    }

    public static class Entry {
        private final ContentProto.SkillIconRecord record;

        Entry(ContentProto.SkillIconRecord record) {
            this.record = record;
        }

        /**
         * Icon 0 is none.
         */
        public boolean hasIcon() {
            return record.getIconId() != 0;
        }

        /**
         * Each call makes a new reference, and its id() reads the record's skill id every time it
         * is called.
         */
        public SkillRef skillRef() {
            return record::getSkillId;
        }

        public int iconId() {
            return record.getIconId();
        }
    }

    public interface SkillRef {
        int id();
    }
}
