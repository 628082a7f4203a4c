/*
 * Keys loot sources with the TileKeys scheme, so a source and a unit on the same tile get the same
 * key.
 */
package app.settings;

import lootdata.SourceData;

public class SourceKeys {
    /**
     * A source is keyed by the tile it stands on.
     */
    public static int keyOf(SourceData.Source source) {
        return TileKeys.key(source.getPosition());
    }
}
