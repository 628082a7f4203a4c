/*
 * Bundles the loaded content with everything drawn from one texture atlas: icon atlases, theme and
 * sprite resources, and textures that look pictures up by content id. The same atlas feeds
 * Atlases, Resources and Textures, and content lookups go through the given GameData, so
 * getContent() and maps() return that data's own objects. The current world map is the only part
 * that changes after construction.
 */
package app.world;

import app.core.Resources;
import app.sprites.SpriteAtlas;
import app.maps.MapStore;
import app.theme.ThemeContext;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The game's content, its atlases, theme and audio.
 */
public class GameContext {
    private final GameData data;
    private final Atlases atlases;
    private final Audio audio = new Audio();
    private final Resources resources;
    private final Textures textures;

    /**
     * The content with its pictures in the atlas.
     */
    public GameContext(GameData data, TextureAtlas atlas) {
        this.data = data;
        this.atlases = new Atlases(atlas);
        this.resources = new Resources(new ThemeContext(atlas), new SpriteAtlas(atlas));
        this.textures = new Textures(atlas, data);
    }

    public Textures getTextures() {
        return textures;
    }

    public GameContent getContent() {
        return data.getContent();
    }

    public Resources getResources() {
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

    /**
     * Null until setWorld is first called.
     */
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
