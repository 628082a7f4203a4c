package app.world;

import app.catalog.ItemCatalog;
import app.proto.LocationProto;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;
import com.google.protobuf.TextFormat;

/**
 * The game's content catalogs.
 */
public class GameData {
    private final ItemCatalog items;
    private final IntMap<LocationProto.Location> locations = new IntMap<>();

    public GameData(ContentProto.Content content) {
        this.items = new ItemCatalog(content.getItemsList());
        for (LocationProto.Location location : content.getLocationsList()) {
            locations.put(location.getId(), location);
        }
    }

    /**
     * Reads a content file in protobuf text format.
     */
    public static GameData load(FileHandle file) {
        try {
            return new GameData(TextFormat.parse(file.readString("UTF-8"), ContentProto.Content.class));
        } catch (TextFormat.ParseException e) {
            throw new GdxRuntimeException("Bad content data in " + file, e);
        }
    }

    public ItemCatalog items() {
        return items;
    }

    public IntMap<LocationProto.Location> locations() {
        return locations;
    }
}
