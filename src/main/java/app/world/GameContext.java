package app.world;

import app.core.Resources;
import app.maps.MapStore;
import app.theme.ThemeContext;

/**
 * The game's content, its atlases, theme and audio.
 */
public class GameContext {
    private final GameData data;
    private final Atlases atlases;
    private final Audio audio = new Audio();
    private final Resources resources;
    private final Textures textures;

    public GameContext(GameData data, Atlases atlases) {
        this.data = data;
        this.atlases = atlases;
        this.resources = new Resources(new ThemeContext(atlases.itemAtlas()));
        this.textures = new Textures(atlases.itemAtlas(), data);
    }

    public Textures getTextures() {
        return textures;
    }

    public Textures graphics() {
        return textures;
    }

    public GameContent getContent() {
        return data.getContent();
    }

    public GameData getDefinitions() {
        return data;
    }

    public Resources getResources() {
        return resources;
    }

    public Resources getRoot() {
        return resources;
    }

    public GameData data() {
        return data;
    }

    public Atlases atlases() {
        return atlases;
    }

    public Audio audio() {
        return audio;
    }

    private WorldMap world;

    /**
     * The map the player is on.
     */
    public WorldMap getWorld() {
        return world;
    }

    public void setWorld(WorldMap world) {
        this.world = world;
    }

    public MapStore maps() {
        return data.maps();
    }
}
