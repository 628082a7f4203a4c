/*
 * Builds four IconAtlas views over one texture atlas, each with its own name prefix, and hands
 * them out by kind.
 */
package app.world;

import app.graphics.IconAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The icon atlases of the game's content: items ("item_<id>"), skills ("skill_<id>") and the
 * monsters' frames ("monster_<id>", bosses "boss_<id>").
 */
public class Atlases {
    private final IconAtlas items;
    private final IconAtlas skills;
    private final IconAtlas monsters;
    private final IconAtlas bosses;

    public Atlases(TextureAtlas atlas) {
        items = new IconAtlas(atlas, "item_");
        skills = new IconAtlas(atlas, "skill_");
        monsters = new IconAtlas(atlas, "monster_");
        bosses = new IconAtlas(atlas, "boss_");
    }

    public IconAtlas itemAtlas() {
        return items;
    }

    public IconAtlas skillAtlas() {
        return skills;
    }

    public IconAtlas monsterAtlas(boolean boss) {
        // true gives the atlas of "boss_" regions; false gives the "monster_" one.
        return boss ? bosses : monsters;
    }
}
