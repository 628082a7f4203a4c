/*
 * Decides whether a hero can use an item.
 */
package app.settings;

import app.heroes.HeroProto;
import app.items.ItemProto;

public class ItemRules {
    /**
     * A usable item whose level the hero has reached, and whose vocation mask (0 for all) holds
     * the hero's vocation.
     */
    public static boolean isUsableBy(ItemProto.Item item, HeroProto.Heroes.Hero hero) {
        // All three tests must pass, so an item of minimum level 20 is refused to a level 19 hero
        // whatever its vocation mask holds.
        return item.getUsable()
                && hero.getLevel() >= item.getMinLevel()
                && (item.getVocations() == 0 || Flags.includes(item.getVocations(), hero.getVocation()));
    }
}
