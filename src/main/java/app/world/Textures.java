/*
 * Looks up content pictures by id in one texture atlas and uses GameData to know which monsters
 * and items exist. Monster frames come through an IconAtlas made on each call, with the monster's
 * atlas name as the prefix. Item icons are the regions named "item_" plus the id.
 */
package app.world;

import app.graphics.IconAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

/**
 * The content's pictures in the atlas: a monster's animation frames ("<atlas name>_<id>",
 * indexed) and an item's icon ("item_<id>").
 */
public class Textures {
    private final TextureAtlas atlas;
    private final GameData data;

    public Textures(TextureAtlas atlas, GameData data) {
        this.atlas = atlas;
        this.data = data;
    }

    public IconAtlas getAtlas(String atlasName) {
        return new IconAtlas(atlas, atlasName + "_");
    }

    public Textures itemIcons() {
        return this;
    }

    public TextureRegion getRegion(int itemId) {
        // findRegion gives null when the atlas has no region of that name, for example no
        // "item_42" for item 42, and getItemTextures then stores that null.
        return atlas.findRegion("item_" + itemId);
    }

    /**
     * The frames of the monsters that are bosses, or of those that are not, by monster id.
     */
    public IntMap<Array<TextureRegion>> getMonsterTextures(boolean bosses) {
        IntMap<Array<TextureRegion>> frames = new IntMap<>();
        for (int id : data.monsters().ids().toArray()) {
            // The flag picks one side: true keeps only bosses, false keeps only the other
            // monsters.
            if (data.monsters().get(id).isBoss() == bosses) {
                frames.put(id, getAtlas(data.monsters().get(id).getAtlasName()).getFrames(id));
            }
        }
        return frames;
    }

    public IntMap<TextureRegion> getItemTextures() {
        IntMap<TextureRegion> icons = new IntMap<>();
        for (int id : data.items().ids().toArray()) {
            icons.put(id, getRegion(id));
        }
        return icons;
    }
}
