/*
 * Groups monster types: a category enum, a definition that reads fields straight from a content
 * record, and a bestiary view that exposes only difficulty.
 */
package app.data;

import app.world.ContentProto;

/**
 * Monsters of the game's content.
 */
public class MonsterData {

    public static class Monster {
        public enum Category {
            NORMAL,
            BOSS,
            RAID_BOSS
        }
    }

    public static class MonsterDefinition {
        private final ContentProto.MonsterRecord record;

        public MonsterDefinition(ContentProto.MonsterRecord record) {
            this.record = record;
        }

        public int getId() {
            return record.getId();
        }

        public String getName() {
            return record.getName();
        }

        public boolean isBoss() {
            // Reads the record's own boss flag, which is separate from the Category enum.
            return record.getBoss();
        }

        public String getAtlasName() {
            return record.getAtlasName();
        }

        public Bestiary getBestiary() {
            // The method reference keeps the record and reads its difficulty on each call.
            return record::getDifficulty;
        }
    }

    public interface Bestiary {
        int getDifficulty();
    }
}
