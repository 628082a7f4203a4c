/*
 * Extends the item catalog with per-item unlock checks: getItem wraps the item found by id, and
 * getFlag wraps that item's unlocked value.
 */
package app.rules;

import app.catalog.ItemCatalog;
import app.items.ItemProto;

/**
 * The item catalog read for the checks on map tiles: which items' features are unlocked.
 */
public class ThemeCheck extends ItemCatalog {
    public ThemeCheck(Iterable<ItemProto.Item> items) {
        super(items);
    }

    public Check getItem(int id) {
        return new Check(get(id));
    }

    /**
     * The checks on one item.
     */
    public static class Check {
        private final ItemProto.Item item;

        Check(ItemProto.Item item) {
            this.item = item;
        }

        public Flag getFlag() {
            // The flag copies the value at the moment of the call, so a Flag made earlier keeps
            // the old value.
            return new Flag(item.getUnlocked());
        }
    }

    public static class Flag {
        private final boolean unlocked;

        Flag(boolean unlocked) {
            this.unlocked = unlocked;
        }

        public boolean isUnlocked() {
            return unlocked;
        }
    }
}
