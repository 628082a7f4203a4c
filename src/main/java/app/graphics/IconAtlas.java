/*
 * Looks up regions in one texture atlas, either by full name or by prefix plus id.
 */
package app.graphics;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The icons of one kind in the texture atlas: by region name, or by id (region "<prefix><id>",
 * whose indexed regions are its animation frames).
 */
public class IconAtlas {
    private final TextureAtlas atlas;
    private final String prefix;

    public IconAtlas(TextureAtlas atlas, String prefix) {
        this.atlas = atlas;
        this.prefix = prefix;
    }

    public TextureRegion regionNamed(String name) {
        // findRegion returns null when no region has this name.
        return atlas.findRegion(name);
    }

    public TextureRegion regionAt(int id) {
        // For example, prefix item_ and id 5 look up the region item_5.
        return atlas.findRegion(prefix + id);
    }

    public Array<TextureRegion> getFrames(int id) {
        // Copies the matching regions into a new Array in the order findRegions gives them; an id
        // with no regions yields an empty array.
        return new Array<>(atlas.findRegions(prefix + id));
    }
}
