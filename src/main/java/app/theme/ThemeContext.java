/*
 * Looks theme images up in one texture atlas: single icons by name, and a dialogue's pictures by
 * their shared name.
 */
package app.theme;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The images of the game's theme: icons by name, and the pictures of each story dialogue (atlas
 * regions "story_<dialogue id>", one per line, by index).
 */
public class ThemeContext {
    private final TextureAtlas atlas;

    public ThemeContext(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * A name missing from the atlas gives null.
     */
    public TextureRegion getIcon(String name) {
        return atlas.findRegion(name);
    }

    public Array<TextureRegion> getImages(int dialogueId) {
        // Copied into a new Array because an Array of atlas regions is not an Array of
        // TextureRegion. Dialogue 7 reads "story_7", and no match gives an empty array.
        return new Array<>(atlas.findRegions("story_" + dialogueId));
    }
}
