/*
 * Looks up outfit animation frames in a texture atlas, by numeric id or by name.
 */
package app.sprites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The outfits' animation frames in the atlas: regions "outfit_<id>" (or "outfit_<name>"), by
 * index.
 */
public class SpriteAtlas {
    private final TextureAtlas atlas;

    public SpriteAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public Array<TextureRegion> getFrames(int id) {
        return getFramesByName(String.valueOf(id));
    }

    public Array<TextureRegion> getFramesByName(String name) {
        // Copies the atlas's regions into a new array typed as TextureRegion, so each caller gets
        // its own array; a name with no regions gives an empty array.
        return new Array<>(atlas.findRegions("outfit_" + name));
    }
}
