/*
 * Filters each premium catalog in the game data (armors, skills, pets, mounts, potions) down to
 * entries marked premium whose required tier is reached by a given tier. Each collector returns a
 * new libGDX Array in catalog order, and all five share the same tier test. countVisible adds up
 * their sizes for one tier.
 */
package app.startup;

import app.catalog.PotionCatalog;
import app.cosmetics.ArmorCatalog;
import app.cosmetics.MountCatalog;
import app.cosmetics.PetCatalog;
import app.proto.NewsData;
import app.skills.SkillCatalog;
import app.world.GameContext;

import com.badlogic.gdx.utils.Array;

/**
 * Collects the premium entries whose required tier is at or below the given tier.
 */
public class EntityFilters {

    public static Array<ArmorCatalog.Armor> collectArmors(GameContext world, NewsData.Premium.Tier level) {

        Array<ArmorCatalog.Armor> result = new Array<>();
        for (ArmorCatalog.Armor entity : world.data().armors().entries()) {

            // Both conditions must hold: entries not marked premium are left out whatever their
            // tier. premiumTier is passed as the required tier and level as the actual one.
            if (entity.isPremium() && isLevelAtLeast(entity.premiumTier(), level)) {

                result.add(entity);
            }
        }
        return result;
    }

    public static Array<SkillCatalog.Skill> collectSkills(GameContext world, NewsData.Premium.Tier level) {

        Array<SkillCatalog.Skill> result = new Array<>();
        for (SkillCatalog.Skill entity : world.data().skills().entries()) {

            if (entity.isPremium() && isLevelAtLeast(entity.premiumTier(), level)) {

                result.add(entity);
            }
        }
        return result;
    }

    public static Array<PetCatalog.Pet> collectPets(GameContext world, NewsData.Premium.Tier level) {

        Array<PetCatalog.Pet> result = new Array<>();
        for (PetCatalog.Pet entity : world.data().pets().entries()) {

            if (entity.isPremium() && isLevelAtLeast(entity.premiumTier(), level)) {

                result.add(entity);
            }
        }
        return result;
    }

    public static Array<MountCatalog.Mount> collectMounts(GameContext world, NewsData.Premium.Tier level) {

        Array<MountCatalog.Mount> result = new Array<>();
        for (MountCatalog.Mount entity : world.data().mounts().entries()) {

            if (entity.isPremium() && isLevelAtLeast(entity.premiumTier(), level)) {

                result.add(entity);
            }
        }
        return result;
    }

    public static Array<PotionCatalog.Potion> collectPotions(GameContext world, NewsData.Premium.Tier level) {

        Array<PotionCatalog.Potion> result = new Array<>();
        for (PotionCatalog.Potion entity : world.data().potions().entries()) {

            if (entity.isPremium() && isLevelAtLeast(entity.premiumTier(), level)) {

                result.add(entity);
            }
        }
        return result;
    }

    public static int countVisible(GameContext world, NewsData.Premium.Tier level) {

        // Each count runs its collector again, building and then dropping a full Array; the total
        // equals the number of entries the five collectors would return together.
        int potions = collectPotions(world, level).size;
        int pets = collectPets(world, level).size;
        int armors = collectArmors(world, level).size;
        int mounts = collectMounts(world, level).size;
        int skills = collectSkills(world, level).size;
        return potions + pets + armors + mounts + skills;
    }

    private static boolean isLevelAtLeast(NewsData.Premium.Tier required, NewsData.Premium.Tier actual) {

        // Tiers are compared by the numbers getNumber returns, so the order comes from the
        // numbering, not from names. For example, with a required number of 2, actual numbers 2
        // and 3 pass and 1 fails.
        return actual.getNumber() >= required.getNumber();
    }
}
