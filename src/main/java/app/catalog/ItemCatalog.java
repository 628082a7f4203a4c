/*
 * Indexes items by id at construction; with a repeated id, the last item is kept.
 */
package app.catalog;

import app.items.ItemProto;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

/**
 * The items of the game's content, by id.
 */
public class ItemCatalog {
    private final IntMap<ItemProto.Item> items = new IntMap<>();

    public ItemCatalog(Iterable<ItemProto.Item> items) {
        for (ItemProto.Item item : items) {
            this.items.put(item.getId(), item);
        }
    }

    public ItemProto.Item get(int id) {
        // Returns null for an unknown id.
        return items.get(id);
    }

    public IntArray ids() {
        // Ids come out in the map's hash order, not sorted.
        return items.keys().toArray();
    }
}
