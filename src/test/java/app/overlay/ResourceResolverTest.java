/*
 * Checks that resolving a drop at a source yields a recipe only when the inventory covers an
 * output's costs and the source is free to use. The recipe helper turns a null result into 0, so 0
 * means either no flags or no recipe.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import app.map.Tiles;
import app.settings.SourceKeys;
import app.testing.TestWorld;
import lootdata.DropData.Drop;
import lootdata.SourceData.Source;
import org.junit.jupiter.api.Test;

/**
 * Drops of iron ore (item 6: recipe 1, costs two small potions) and herbs (item 7: recipe 2, an
 * and-feature that needs unlock 3 and a bomb) from the content data.
 */
class ResourceResolverTest {
    private final TestWorld world = new TestWorld();
    private final ResourceResolver resolver = new ResourceResolver(world.context, world.battle);
    private final Source source = Source.newBuilder().setId(1)
            .setPosition(Tiles.Position.newBuilder().setX(2).setY(3)).build();

    /**
     * Puts the content item with that id into the slot, replacing whatever the slot held.
     */
    private void own(int slot, int itemId) {
        world.battle.getInventory().put(slot, world.context.data().items().get(itemId));
    }

    /**
     * Builds a drop from primary and secondary item ids; 0 leaves that side empty.
     */
    private int recipe(int primary, int secondary) {
        var flags = resolver.resolve(source, Drop.newBuilder().setPrimaryItemId(primary).setSecondaryItemId(secondary).build());
        return flags == null ? 0 : flags.getRecipeId();
    }

    @Test
    void theFirstOutputWhoseCostsAreCoveredGivesTheRecipe() {
        // One potion does not cover the cost, and a second one gives recipe 1. Iron ore in the
        // secondary slot works too, while dropping the potion item itself gives nothing.
        own(0, 1);
        assertEquals(0, recipe(6, 0));
        own(1, 1);
        assertEquals(1, recipe(6, 0));
        assertEquals(1, recipe(0, 6));
        assertEquals(0, recipe(1, 0));
    }

    @Test
    void andFeaturesNeedASingleOutputTheUnlocksAndOneOfTheirOptions() {
        own(0, 1);
        own(1, 1);
        // With the unlock and the potions, herbs still give 0 until item 4 is owned. Adding iron
        // ore as a second output turns off the and-feature, so recipe 1 wins; removing unlock 3
        // gives 0 again.
        world.battle.getUnlocks().add(3);
        assertEquals(0, recipe(7, 0));
        own(2, 4);
        assertEquals(2, recipe(7, 0));
        assertEquals(1, recipe(7, 6));
        world.battle.getUnlocks().remove(3);
        assertEquals(0, recipe(7, 0));
    }

    @Test
    void aSourceCoolingDownQueuedOrActiveGetsNoRecipe() {
        own(0, 1);
        own(1, 1);
        // A cooldown keyed by SourceKeys.keyOf, a queued entry and an active entry each block the
        // recipe alone, since each one is cleared before the next is set. A default drop resolves
        // to null.
        world.battle.getCooldowns().put(SourceKeys.keyOf(source), 0L);
        assertEquals(0, recipe(6, 0));
        world.battle.getCooldowns().clear();
        world.battle.getQueuedSources().put(source, 0L);
        assertEquals(0, recipe(6, 0));
        world.battle.getQueuedSources().clear();
        world.battle.getActiveSources().put(source, 0L);
        assertEquals(0, recipe(6, 0));
        assertNull(resolver.resolve(source, Drop.getDefaultInstance()));
    }
}
