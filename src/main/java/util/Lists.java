/*
 * Copies any Iterable into a new growable libGDX Array. An empty input gives an empty array, and
 * null elements are kept.
 */
package util;

import com.badlogic.gdx.utils.Array;

public class Lists {
    /**
     * A new libGDX array of the elements, in their iteration order.
     */
    public static <T> Array<T> toArray(Iterable<T> elements) {
        Array<T> array = new Array<>();
        for (T element : elements) {
            array.add(element);
        }
        return array;
    }
}
