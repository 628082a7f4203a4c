/*
 * Turns one parsed content message into the game's lookup tables: catalog objects for items,
 * monsters, cosmetics and skills, and id-keyed maps for locations, quests, tasks, tile types and
 * upgrade trees. load reads a text-format file and passes it to the constructor, which fills
 * everything once. The getters then hand out the same live maps, so a caller that changes one
 * changes it for every reader.
 */
package app.world;

import app.catalog.ItemCatalog;
import app.catalog.MonsterCatalog;
import app.catalog.PotionCatalog;
import app.cosmetics.ArmorCatalog;
import app.cosmetics.MountCatalog;
import app.cosmetics.PetCatalog;
import app.icons.SkillIconCatalog;
import app.skills.SkillCatalog;
import app.maps.MapStore;
import app.proto.LocationProto;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.google.protobuf.TextFormat;
import tasks.TaskData;
import app.upgrades.UpgradeProto;

/**
 * The game's content catalogs.
 */
public class GameData {
    private final ItemCatalog items;
    /**
     * Filled by the constructor and returned as is by locations(); nothing here copies it.
     */
    private final IntMap<LocationProto.Location> locations = new IntMap<>();
    private final MonsterCatalog monsters;
    private final IntMap<QuestProto.Quest> quests = new IntMap<>();
    private final IntMap<TaskData.TaskDefinition> tasks = new IntMap<>();
    private final GameContent content;
    private final PotionCatalog potions;
    private final PetCatalog pets;
    private final ArmorCatalog armors;
    private final MountCatalog mounts;
    private final SkillCatalog skills;
    private final SkillIconCatalog skillIcons;

    /**
     * Inside the constructor, content is the proto parameter, not the GameContent field, so every
     * getXList() call reads the raw message.
     */
    public GameData(ContentProto.Content content) {
        this.content = new GameContent(content);
        this.potions = new PotionCatalog(content.getPotionsList());
        this.pets = new PetCatalog(content.getPetsList());
        this.armors = new ArmorCatalog(content.getArmorsList());
        this.mounts = new MountCatalog(content.getMountsList());
        this.skills = new SkillCatalog(content.getSkillsList());
        this.skillIcons = new SkillIconCatalog(content.getSkillIconsList());
        this.items = new ItemCatalog(content.getItemsList());
        this.monsters = new MonsterCatalog(content.getMonstersList());
        // Ids are the keys, so if two locations share an id only the later one is kept; quests and
        // tasks below work the same way.
        for (LocationProto.Location location : content.getLocationsList()) {
            locations.put(location.getId(), location);
        }
        for (QuestProto.Quest quest : content.getQuestsList()) {
            quests.put(quest.getId(), quest);
        }
        for (TaskData.TaskDefinition task : content.getTasksList()) {
            tasks.put(task.getId(), task);
        }
        this.maps = new MapStore(content.getMapsList());
        // tileTypes and upgradeTrees are declared further down, but their initializers run before
        // this constructor body, so both are already empty maps here. Each tile-type entry maps a
        // tile id to its type, and the boxed keys and values are unboxed into the IntIntMap.
        content.getTileTypesMap().forEach(tileTypes::put);
        for (UpgradeProto.Tree tree : content.getUpgradeTreesList()) {
            upgradeTrees.put(tree.getId(), tree);
        }
    }

    /**
     * Reads a content file in protobuf text format.
     */
    public static GameData load(FileHandle file) {
        try {
            // The whole file is read as UTF-8 text and parsed as a Content message. A syntax error
            // becomes a GdxRuntimeException that names the file and keeps the parse error as its
            // cause.
            return new GameData(TextFormat.parse(file.readString("UTF-8"), ContentProto.Content.class));
        } catch (TextFormat.ParseException e) {
            throw new GdxRuntimeException("Bad content data in " + file, e);
        }
    }

    public GameContent getContent() {
        return content;
    }

    public PotionCatalog potions() {
        return potions;
    }

    public PetCatalog pets() {
        return pets;
    }

    public ArmorCatalog armors() {
        return armors;
    }

    public MountCatalog mounts() {
        return mounts;
    }

    public SkillCatalog skills() {
        return skills;
    }

    public SkillIconCatalog skillIcons() {
        return skillIcons;
    }

    public ItemCatalog items() {
        return items;
    }

    public IntMap<LocationProto.Location> locations() {
        return locations;
    }

    public MonsterCatalog monsters() {
        return monsters;
    }

    public IntMap<QuestProto.Quest> quests() {
        return quests;
    }

    public IntMap<TaskData.TaskDefinition> getTasks() {
        return tasks;
    }

    private final MapStore maps;
    private final IntIntMap tileTypes = new IntIntMap();
    private final IntMap<UpgradeProto.Tree> upgradeTrees = new IntMap<>();

    public MapStore maps() {
        return maps;
    }

    /**
     * The type of each map tile id.
     */
    public IntIntMap tileTypes() {
        return tileTypes;
    }

    public IntMap<UpgradeProto.Tree> upgradeTrees() {
        return upgradeTrees;
    }
}
