package app.overlay;

import app.state.BattleState;

import app.world.GameContext;

import app.settings.InventoryUtils;
import app.settings.RequirementChecker;
import app.settings.SourceKeys;

/**
 * Resolves a drop to a recipe feature if all requirements are met.
 */
public class ResourceResolver {
    private final GameContext context;
    private final BattleState state;

    public ResourceResolver(GameContext context, BattleState state) {
        this.context = context;
        this.state = state;
    }

    private lootdata.RecipeData.FeatureFlags findRecipe(
            final int itemId,
            boolean andFeatureAllowed
    ) {
        // Zero marks an empty output slot.
        if (itemId == 0) {
            return null;
        }
        final var item = context.data().items().get(itemId);
        // Items without a resource have no recipe to offer.
        if (item.getResource().getResourceCase() == lootdata.RecipeData.FeatureFlags.ResourceCase.RESOURCE_NOT_SET) {
            return null;
        }
        final var featureFlags = item.getResource();
        // And-features are allowed only when the drop has exactly one non-zero output.
        if (featureFlags.getAndFeature() && !andFeatureAllowed) {
            // Allow And feature for drops with a single output only
            return null;
        }

        final var inventory = state.getInventory();
        // Every cost must be covered by the inventory count; the first shortfall rejects the
        // recipe.
        for (final var resource : featureFlags.getCostsList()) {
            final var available = InventoryUtils.countItem(
                    resource.getItemId(),
                    inventory.values()
            );
            if (available < resource.getAmount()) {
                return null;
            }
        }

        final var requirements = featureFlags.getRequirements();
        if (!RequirementChecker.isSatisfied(
                requirements,
                state.getUnlocks()
        )) {
            return null;
        }

        // The any-of group is optional, but when present at least one of its options must be
        // owned.
        if (featureFlags.hasAnyOf() && !hasOwnedItem(featureFlags.getAnyOf())) {
            return null;
        }

        return featureFlags;
    }

    private boolean hasOwnedItem(final lootdata.RecipeData.FeatureFlags.AnyOf anyOf) {
        final var inventory = state.getInventory();
        for (final var option : anyOf.getOptionsList()) {
            final var available = InventoryUtils.countItem(
                    option.getOptionItemId(),
                    inventory.values()
            );
            if (available > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method checks whether the given {@link lootdata.DropData.Drop} instance
     * has exactly one non-zero item source among its outputs.
     *
     * @param drop the {@link lootdata.DropData.Drop} object to inspect
     * @return {@code true} if exactly one of the item ID fields
     * ({@link lootdata.DropData.Drop#getPrimaryItemId()},
     * {@link lootdata.DropData.Drop#getSecondaryItemId()},
     * or {@link lootdata.DropData.Drop#getTertiaryItemId()}) is non-zero;
     * {@code false} otherwise
     */
    private boolean hasSingleSource(final lootdata.DropData.Drop drop) {
        int nonZeroCount = 0;

        if (drop.getPrimaryItemId() != 0) nonZeroCount++;
        if (drop.getSecondaryItemId() != 0) nonZeroCount++;
        if (drop.getTertiaryItemId() != 0) nonZeroCount++;

        return nonZeroCount == 1;
    }

    /**
     * Resolves a drop to a recipe feature if it exists and requirements are met.
     *
     * @param loot The drop to resolve.
     * @return The {@link lootdata.RecipeData.FeatureFlags} that can be applied, or {@code null}.
     */
    public lootdata.RecipeData.FeatureFlags resolve(
            final lootdata.SourceData.Source source,
            final lootdata.DropData.Drop loot
    ) {
        // A source that is cooling down, queued or active gets no recipe. Cooldowns are looked up
        // by the source's key, the other two maps by the source itself.
        if (state.getCooldowns()
                .containsKey(SourceKeys.keyOf(source)) ||
                state.getQueuedSources().containsKey(source) ||
                state.getActiveSources().containsKey(source)) {
            return null;
        }

        final var andFeatureAllowed = hasSingleSource(loot);

        lootdata.RecipeData.FeatureFlags recipeFeature;
        // Outputs are tried in primary, secondary, tertiary order, and the first one that passes
        // every check wins.
        recipeFeature = findRecipe(loot.getPrimaryItemId(), andFeatureAllowed);
        if (recipeFeature != null) {
            return recipeFeature;
        }
        recipeFeature = findRecipe(loot.getSecondaryItemId(), andFeatureAllowed);
        if (recipeFeature != null) {
            return recipeFeature;
        }
        recipeFeature = findRecipe(loot.getTertiaryItemId(), andFeatureAllowed);
        return recipeFeature;
    }
}
