/*
 * Counts how often an item appears in a set of slots.
 */
package app.settings;

import app.items.ItemProto;

public class InventoryUtils {
    /**
     * How many of the slots hold the item.
     */
    public static int countItem(int itemId, Iterable<ItemProto.Item> slots) {
        int count = 0;
        for (ItemProto.Item item : slots) {
            // Matches slots by id alone; no slots gives 0.
            if (item.getId() == itemId) {
                count++;
            }
        }
        return count;
    }
}
