/*
 * Fills two parallel arrays, translated names and icon widgets, for each premium potion, pet,
 * armor, mount and skill that EntityFilters returns for the tier, in that category order. Potions
 * and skills get single images from the item and skill atlases. Pets come from the actor stack
 * factory, and armors and mounts from the item stack factory by their appearance. The scale
 * setters only take effect when called before buildEntries, which reads them as it creates the
 * factories.
 */
package app.startup;

import app.battle.ActorStackFactory;
import app.battle.ItemStackFactory;
import app.catalog.PotionCatalog;
import app.util.Language;
import app.cosmetics.ArmorCatalog;
import app.cosmetics.MountCatalog;
import app.cosmetics.PetCatalog;
import app.graphics.IconAtlas;
import app.icons.SkillIconCatalog;
import app.proto.EntityProto;
import app.proto.NewsData;
import app.settings.Appearances;
import app.settings.GameSettings;
import app.settings.IconNames;
import app.settings.ImageFactory;
import app.settings.LookupUtil;
import app.skills.SkillCatalog;
import app.world.GameContext;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;

/**
 * Collects the names and icons of the premium prizes up to a tier: potions, pets, armors, mounts and skills.
 */
public class PrizeListBuilder {

    private final GameContext world;

    private final GameSettings settings;

    /**
     * Index i of labels names the prize drawn at index i of icons; both arrays are only appended
     * to, always together.
     */
    private final Array<String> labels;

    private final Array<WidgetGroup> icons;

    private final NewsData.Premium.Tier prizeData;

    /**
     * Read only when buildEntries creates the stack factories; changing it afterwards does not
     * alter icons already built.
     */
    private float iconScale;

    private float itemScale;

    public PrizeListBuilder(GameContext world, GameSettings settings, NewsData.Premium.Tier prizeData) {

        this.world = world;
        this.settings = settings;
        this.prizeData = prizeData;
        this.labels = new Array<>();
        this.icons = new Array<>();
        iconScale = 0.5f;
        itemScale = 1.0f;
    }

    public Array<WidgetGroup> getIcons() {

        return icons;
    }

    public Array<String> getLabels() {

        return labels;
    }

    /**
     * Returns this so it can be chained with setItemScale ahead of buildEntries.
     */
    public PrizeListBuilder setIconScale(float scale) {

        iconScale = scale;
        return this;
    }

    public PrizeListBuilder setItemScale(float scale) {

        itemScale = scale;
        return this;
    }

    /**
     * Each call appends to the existing arrays without clearing them, so calling it twice lists
     * every prize twice.
     */
    public void buildEntries() {

        Language language = settings.getLanguage();
        boolean simplifyBodyParts = settings.isSimplifiedGame();
        // iconScale sizes the pet stacks and itemScale the armor and mount stacks. Potion and
        // skill icons are not scaled.
        ActorStackFactory unitStacks = new ActorStackFactory(world, iconScale, simplifyBodyParts);
        ItemStackFactory itemStacks = new ItemStackFactory(world, itemScale, simplifyBodyParts);
        IconAtlas itemAtlas = world.atlases().itemAtlas();
        IconAtlas skillAtlas = world.atlases().skillAtlas();
        // Maps skill id to icon id, filled only from entries that have an icon.
        IntIntMap skillIconIds = new IntIntMap();
        for (SkillIconCatalog.Entry iconEntry : world.data().skillIcons().entries()) {

            if (iconEntry.hasIcon()) {

                skillIconIds.put(iconEntry.skillRef().id(), iconEntry.iconId());
            }
        }
        for (PotionCatalog.Potion potion : EntityFilters.collectPotions(world, prizeData)) {

            labels.add(LookupUtil.translate(language, potion.nameKey()));
            Image potionIcon = ImageFactory.create(itemAtlas.regionNamed(IconNames.forIcon(potion.iconId(), false)));
            Stack potionStack = new Stack(potionIcon);
            icons.add(potionStack);
        }
        for (PetCatalog.Pet pet : EntityFilters.collectPets(world, prizeData)) {

            labels.add(LookupUtil.translate(language, pet.nameKey()));
            // Every pet is drawn from its outfit, the addon layer behind it.
            WidgetGroup petStack = unitStacks.createStackWithAddon(pet.outfit());
            icons.add(petStack);
        }
        for (ArmorCatalog.Armor armor : EntityFilters.collectArmors(world, prizeData)) {

            labels.add(LookupUtil.translate(language, armor.nameKey()));
            // Armors and mounts are first turned into an entity appearance from their appearance
            // id, which is what the item stack factory draws from.
            EntityProto.Appearance armorEntityType = Appearances.ofArmor(armor.appearanceId());
            WidgetGroup armorStack = itemStacks.createStack(armorEntityType);
            icons.add(armorStack);
        }
        for (MountCatalog.Mount mount : EntityFilters.collectMounts(world, prizeData)) {

            labels.add(LookupUtil.translate(language, mount.nameKey()));
            EntityProto.Appearance mountEntityType = Appearances.ofMount(mount.appearanceId());
            WidgetGroup mountStack = itemStacks.createStack(mountEntityType);
            icons.add(mountStack);
        }
        for (SkillCatalog.Skill skill : EntityFilters.collectSkills(world, prizeData)) {

            labels.add(LookupUtil.translate(language, skill.nameKey()));
            // A skill with no icon entry falls back to icon id 0 through the default argument of
            // IntIntMap.get.
            int skillIconId = skillIconIds.get(skill.id(), 0);
            Image skillIcon = new Image(skillAtlas.regionAt(skillIconId));
            Stack skillStack = new Stack(skillIcon);
            icons.add(skillStack);
        }
    }
}
