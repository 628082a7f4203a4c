package app.world;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The texture atlases of the game's content.
 */
public class Atlases {
    private final TextureAtlas itemAtlas;

    public Atlases(TextureAtlas itemAtlas) {
        this.itemAtlas = itemAtlas;
    }

    public TextureAtlas itemAtlas() {
        return itemAtlas;
    }
}
