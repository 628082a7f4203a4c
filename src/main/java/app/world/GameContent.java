/*
 * Builds the stories, the building catalog and the item-based theme checks from one content
 * message, then keeps them for lookup. Each is made once in the constructor and is only read after
 * that.
 */
package app.world;

import app.buildings.BuildingCatalog;
import app.content.Stories;
import app.rules.ThemeCheck;

/**
 * The game's content beyond the catalogs: its stories, the maps' buildings and the item checks
 * of map tiles.
 */
public class GameContent {
    private final Stories stories;

    public GameContent(ContentProto.Content content) {
        this.stories = new Stories(content.getStoriesList());
        this.buildings = new BuildingCatalog(content.getBuildingsList());
        this.checks = new ThemeCheck(content.getItemsList());
    }

    public Stories getStories() {
        return stories;
    }

    /**
     * Declared below the constructor, but each final field is still assigned exactly once there.
     */
    private final BuildingCatalog buildings;
    private final ThemeCheck checks;

    public BuildingCatalog getBuildings() {
        return buildings;
    }

    public ThemeCheck getChecks() {
        return checks;
    }
}
