/*
 * Keeps placed map objects in buckets keyed by their z coordinate and answers queries for the
 * objects in one bucket whose x lies in a range. Each bucket is sorted by x and then y only when
 * it is first queried after a change, and the search uses a binary search on x. A single result
 * array is reused, so each collect call overwrites what the previous call returned.
 */
package app.battle;

import app.mapdata.MapData.PlacedObject;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;

import java.util.Comparator;

public class RangeIndex {
    private final IntMap<Array<PlacedObject>> buckets;
    /**
     * Holds the buckets that are sorted right now. Adding to a bucket removes its mark, so the
     * next collect sorts it again.
     */
    private final IntSet sortedKeys;
    private final Comparator<PlacedObject> comparator;
    /**
     * Shared output buffer; callers that need a result after the next collect must copy it.
     */
    private final Array<PlacedObject> result;

    public RangeIndex() {
        buckets = new IntMap<>();
        sortedKeys = new IntSet();
        comparator = (a, b) -> compareItems(a, b);
        result = new Array<>();
    }

    private int compareItems(PlacedObject a, PlacedObject b) {
        int byX = Integer.compare(a.getPosition().getX(), b.getPosition().getX());
        // Objects with equal x are ordered by y, so the order inside a bucket is the same from one
        // sort to the next.
        return byX != 0 ? byX : a.getPosition().getY() - b.getPosition().getY();
    }

    // First index whose x is not below the given value.
    private static int lowerBound(Array<PlacedObject> items, int value) {
        // Binary search for the lower bound. For x values [1, 3, 3, 5] and value 3 the result is
        // 1; for value 6 it is 4, the size, which gives an empty result.
        int low = 0, high = items.size;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (items.get(mid).getPosition().getX() < value) low = mid + 1;
            else high = mid;
        }
        return high;
    }

    private Array<PlacedObject> bucketFor(int bucket) {
        Array<PlacedObject> items = buckets.get(bucket);
        if (items == null) {
            items = new Array<>();
            buckets.put(bucket, items);
        }
        return items;
    }

    public void add(PlacedObject ref) {
        int bucket = ref.getPosition().getZ();
        bucketFor(bucket).add(ref);
        // Marks the bucket as unsorted because the new object was appended at the end.
        sortedKeys.remove(bucket);
    }

    /**
     * The shared result buffer is not cleared here; it is cleared at the start of the next
     * collect.
     */
    public void clear() {
        buckets.clear();
        sortedKeys.clear();
    }

    // Objects of the bucket whose x lies within [minRange, maxRange]; the bucket is sorted lazily.
    public Array<PlacedObject> collect(int minRange, int maxRange, int bucket) {
        result.clear();
        // Querying an unknown z creates an empty bucket for it and returns an empty result.
        Array<PlacedObject> items = bucketFor(bucket);
        if (!sortedKeys.contains(bucket)) {
            sortedKeys.add(bucket);
            items.sort(comparator);
        }

        int start = lowerBound(items, minRange);
        for (int i = start; i < items.size; ++i) {
            PlacedObject ref = items.get(i);
            // Because the bucket is sorted by x, the first x above maxRange ends the scan.
            if (ref.getPosition().getX() > maxRange) break;
            result.add(ref);
        }
        return result;
    }
}
