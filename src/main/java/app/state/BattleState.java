/*
 * Holds the client's mutable battle state as plain fields behind getters and setters, with no
 * synchronization and no validation. Collections are final and returned as the live objects, so
 * callers add and remove entries in place; scalar and message fields are swapped through setters.
 * A few values can be reached under two names: the effects map through getActiveEffects and
 * getEffects, the follow modes through their aliases, and the bestiary entry through a
 * BestiaryState view. The champion given to setPlayer backs the player-related getters, which all
 * need it set first.
 */
package app.state;

import app.client.MarketState;
import app.proto.LocationProto;
import app.protocol.OutfitProto;
import app.protocol.SpellProto;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Elite;
import app.avatar.Avatar;
import app.avatar.WalkTarget;
import app.battle.RangeIndex;
import battlelog.BattleLogEntry;
import battlelog.BattleLogTracker;
import app.data.MapTileData;
import app.data.WorldData.Orientation.Direction;
import app.items.ItemProto;
import app.movement.JoystickInput;
import app.protocol.MapActions;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.Queue;
import lootdata.SourceData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.LongMap;
import app.audio.AudioMixers;
import app.map.Tiles;
import com.badlogic.gdx.utils.ObjectMap;
import combat.Exhaustion;
import game.BattleMode;
import hud.Hud;
import proto.Peaceful;
import proto.Targeting;
import protocol.BestiaryProto;
import app.messages.QuestStateProto;
import social.Relations;
import config.BattleRequest;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import entities.PlayerEntry;
import model.EffectState;
import model.StatusMessage;
import protocol.GameMessages.MapEvent;
import social.PartyRequests;
import threat.Aggro;

/**
 * The client's view of the battle the player is in. Several parts of the client read the same
 * value under different names; each such value is stored once here.
 */
public class BattleState {
    /**
     * Whom the player's champion follows.
     */
    public enum FollowMode {
        DISABLED,
        TARGET,
        FRIEND;

        /**
         * The names the movement planner reads the modes under.
         */
        public static final FollowMode FOLLOW_TARGET = TARGET;
        /**
         * Both aliases are the same instances as TARGET and FRIEND, not extra constants: == and
         * switch treat them alike, and values() still lists three modes.
         */
        public static final FollowMode FOLLOW_FRIENDLY_TARGET = FRIEND;
    }

    /**
     * Null until setPlayer runs; getPlayerId, getPlayerPosition and mapLayer dereference it and so
     * need that call first.
     */
    private Champion player;
    /**
     * Units by id, with the player's champion among them once setPlayer has put it here.
     */
    private final LongMap<BattleUnit> units = new LongMap<>();
    private final LongMap<PlayerEntry> players = new LongMap<>();
    /**
     * Final and never replaced, so anyone holding this TargetSelection keeps seeing the current
     * ids.
     */
    private final TargetSelection targetSelection = new TargetSelection();
    /**
     * One map behind two getters: getActiveEffects with Effect values, and getEffects, which casts
     * the same map to EffectState values. An entry put through either is seen by both.
     */
    private final ObjectMap<EffectKind, Effect> effects = new ObjectMap<>();
    private final PartyRequests party = new PartyRequests();
    private final MarketState marketState = new MarketState();
    private final IntMap<MapEvent> mapEvents = new IntMap<>();
    /**
     * Keyed by spell id. The values are wall-clock epoch milliseconds, unrelated to the play-time
     * counter in time.
     */
    private final LongMap<Long> spellCooldowns = new LongMap<>();
    /**
     * addPassive and addAggressive append without checking for duplicates, so an Aggro added twice
     * appears twice.
     */
    private final Array<Aggro> passiveAggro = new Array<>();
    private final Array<Aggro> aggressiveAggro = new Array<>();
    /**
     * Plain floats, stored and returned as given; nothing here counts them down.
     */
    private float passiveCooldown;
    private float aggressiveCooldown;
    private StatusMessage statusMessage;
    /**
     * Filled only by showMessage, one entry per non-null message.
     */
    private final BattleLogTracker battleLog = new BattleLogTracker();
    private Object blockingInteraction;
    private Elite activeElite;
    private SpellProto.CastSpell pendingCast;
    private BattleUnit castTarget;
    private OutfitProto.ChangeOutfit pendingOutfitChange;
    private BattleRequest activeBattle;
    /**
     * Written only by beginExit. setExiting(false) leaves it in place, so the last request stays
     * readable after an exit ends.
     */
    private BattleRequest battleLogin;
    private boolean exiting;
    private boolean targetPlayers;
    /**
     * Message-typed fields start as default instances instead of null, so their getters return an
     * empty message until a setter replaces it.
     */
    private LocationProto.Progress locationProgress = LocationProto.Progress.getDefaultInstance();
    /**
     * Starts at NONE, just as followMode starts at DISABLED.
     */
    private BattleMode mode = BattleMode.NONE;
    private FollowMode followMode = FollowMode.DISABLED;
    private Peaceful.State peacefulState = Peaceful.State.getDefaultInstance();
    private boolean spectating;
    private Targeting.Scope inspectTarget;
    private BattleUnit inspectCreature;
    private final Relations relations = new Relations();
    /**
     * Keyed by HUD slot id; each slot holds at most one flag value, and a later put replaces the
     * earlier one.
     */
    private final ObjectMap<Hud.Slot.Id, Hud.Flags.Value> flagMap = new ObjectMap<>();
    private long experience;
    private int mana;
    private Exhaustion passiveExhaustion;
    private Exhaustion aggressiveExhaustion;
    private final DialogueProgress progress = new DialogueProgress();
    /**
     * AudioMixers and DialogueProgress are made with this state and never replaced.
     */
    private final AudioMixers audio = new AudioMixers();
    private BestiaryProto.BestiaryEntry lastBestiaryChange = BestiaryProto.BestiaryEntry.getDefaultInstance();
    private RaidProto.Raid raid = RaidProto.Raid.getDefaultInstance();
    /**
     * Task and quest states by int key; both maps are handed out live.
     */
    private final IntMap<TaskState> taskStates = new IntMap<>();
    private final IntMap<QuestStateProto.Journal.Entry> questStates = new IntMap<>();
    private final Session session;
    /**
     * The sum of every delta passed to advanceTime; nothing here resets it.
     */
    private float time;

    /**
     * The state of a battle in the given login session.
     */
    public BattleState(Session session) {
        // The session is fixed for the life of this state; joystickSize reads its settings.
        this.session = session;
    }

    /**
     * The player's own champion.
     */
    public Champion getPlayer() {
        return player;
    }

    /**
     * The champion also stands among the units.
     */
    public void setPlayer(Champion player) {
        // The field is replaced before the put, and the put uses the new champion's id. A champion
        // set earlier under another id stays in units.
        this.player = player;
        units.put(player.getId(), player);
    }

    public LongMap<BattleUnit> getUnits() {
        return units;
    }

    public TargetSelection getTargetSelection() {
        return targetSelection;
    }

    public long getPlayerId() {
        return player.getId();
    }

    /**
     * The tile the player's champion stands on.
     */
    public Tiles.Position getPlayerPosition() {
        return player.getPosition();
    }

    public Session getSession() {
        return session;
    }

    /**
     * What the player is doing: free play or a tutorial phase.
     */
    public BattleMode getMode() {
        return mode;
    }

    public void setMode(BattleMode mode) {
        this.mode = mode;
    }

    public void setFollowMode(FollowMode followMode) {
        this.followMode = followMode;
    }

    public Peaceful.State getPeacefulState() {
        return peacefulState;
    }

    public void setPeacefulState(Peaceful.State peacefulState) {
        this.peacefulState = peacefulState;
    }

    public boolean isSpectating() {
        return spectating;
    }

    public void setSpectating(boolean spectating) {
        this.spectating = spectating;
    }

    /**
     * The creature the player uses items under; null when none.
     */
    public Targeting.Scope getInspectTarget() {
        return inspectTarget;
    }

    /**
     * Sets the field that getInspectTarget reads; the setter's name differs from the getter's.
     */
    public void setInspect(Targeting.Scope inspectTarget) {
        this.inspectTarget = inspectTarget;
    }

    public BattleUnit getInspectCreature() {
        return inspectCreature;
    }

    public void setInspectCreature(BattleUnit inspectCreature) {
        this.inspectCreature = inspectCreature;
    }

    public Relations getRelations() {
        return relations;
    }

    /**
     * The flags shown in the HUD slots.
     */
    public ObjectMap<Hud.Slot.Id, Hud.Flags.Value> getFlagMap() {
        return flagMap;
    }

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public int getMana() {
        return mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }

    /**
     * Null while the player is not exhausted.
     */
    public Exhaustion getPassiveExhaustion() {
        return passiveExhaustion;
    }

    public void setPassiveExhaustion(Exhaustion passiveExhaustion) {
        this.passiveExhaustion = passiveExhaustion;
    }

    public Exhaustion getAggressiveExhaustion() {
        return aggressiveExhaustion;
    }

    public void setAggressiveExhaustion(Exhaustion aggressiveExhaustion) {
        this.aggressiveExhaustion = aggressiveExhaustion;
    }

    public DialogueProgress getProgress() {
        return progress;
    }

    public AudioMixers getAudio() {
        return audio;
    }

    /**
     * The bestiary's last change: a monster and the kills counted for it.
     */
    public BestiaryState getBestiary() {
        // A fresh lambda on each call that reads the field when asked, so a BestiaryState kept
        // across setLastBestiaryChange returns the newer entry.
        return () -> lastBestiaryChange;
    }

    public void setLastBestiaryChange(BestiaryProto.BestiaryEntry lastBestiaryChange) {
        this.lastBestiaryChange = lastBestiaryChange;
    }

    public RaidProto.Raid getRaid() {
        return raid;
    }

    public void setRaid(RaidProto.Raid raid) {
        this.raid = raid;
    }

    public IntMap<TaskState> getTaskStates() {
        return taskStates;
    }

    public IntMap<QuestStateProto.Journal.Entry> getQuestStates() {
        return questStates;
    }

    /**
     * Seconds of play since the battle state was made.
     */
    public float getTime() {
        return time;
    }

    public void advanceTime(float delta) {
        time += delta;
    }

    public interface BestiaryState {
        BestiaryProto.BestiaryEntry getLastChanged();
    }

    /**
     * The same effects, read as effect states.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ObjectMap<EffectKind, EffectState> getEffects() {
        // A raw cast of the same map object, not a copy. The cast checks no elements, so each
        // value read through this view must really be an EffectState, or the reader's own cast
        // fails.
        return (ObjectMap) effects;
    }

    public PartyRequests getPartyState() {
        return party;
    }

    public MarketState getMarketState() {
        return marketState;
    }

    public IntMap<MapEvent> getMapEvents() {
        return mapEvents;
    }

    /**
     * When each spell, by id, can be cast again (epoch milliseconds).
     */
    public LongMap<Long> getSpellCooldowns() {
        return spellCooldowns;
    }

    /**
     * The status line; every way of posting a message sets the same one.
     */
    public StatusMessage getStatusMessage() {
        return statusMessage;
    }

    /**
     * Shows the message on the status line and logs it, with its time, in the battle log; null
     * clears the line.
     */
    public void showMessage(StatusMessage message) {
        // The line is set before logging, and a null message clears it without adding a log entry.
        this.statusMessage = message;
        if (message != null) {
            // Stamped with System.currentTimeMillis, wall-clock epoch milliseconds, not the play
            // time in time.
            battleLog.add(new BattleLogEntry(System.currentTimeMillis(), message.getMessage()));
        }
    }

    /**
     * The status messages shown so far, for the stats reports.
     */
    public BattleLogTracker getBattleLog() {
        return battleLog;
    }

    /**
     * An interaction (a dialog, a trade) that must end before a skill can be cast; null for none.
     */
    public Object getBlockingInteraction() {
        return blockingInteraction;
    }

    public void setBlockingInteraction(Object blockingInteraction) {
        this.blockingInteraction = blockingInteraction;
    }

    public Elite getActiveElite() {
        return activeElite;
    }

    public void setActiveElite(Elite activeElite) {
        this.activeElite = activeElite;
    }

    /**
     * The cast sent to the server and not finished yet; the active spell while it lasts.
     */
    public SpellProto.CastSpell getPendingCast() {
        return pendingCast;
    }

    public void setPendingCast(SpellProto.CastSpell pendingCast) {
        this.pendingCast = pendingCast;
    }

    public BattleUnit getCastTarget() {
        return castTarget;
    }

    public void setCastTarget(BattleUnit castTarget) {
        this.castTarget = castTarget;
    }

    public OutfitProto.ChangeOutfit getPendingOutfitChange() {
        return pendingOutfitChange;
    }

    public void setPendingOutfitChange(OutfitProto.ChangeOutfit pendingOutfitChange) {
        this.pendingOutfitChange = pendingOutfitChange;
    }

    /**
     * The battle the player is fighting in; null outside one.
     */
    public BattleRequest getActiveBattle() {
        return activeBattle;
    }

    public void setActiveBattle(BattleRequest activeBattle) {
        this.activeBattle = activeBattle;
    }

    public boolean isExiting() {
        return exiting;
    }

    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    /**
     * Starts leaving the world; the request to join the next battle is kept for when the exit ends.
     */
    public void beginExit(BattleRequest.Builder battleLogin) {
        // The flag is set before the request is stored. build() makes a message from the builder
        // here, so later edits to the builder do not reach the stored request.
        this.exiting = true;
        this.battleLogin = battleLogin.build();
    }

    public BattleRequest getBattleLogin() {
        return battleLogin;
    }

    /**
     * Whether other champions may be targeted.
     */
    public boolean isTargetPlayers() {
        return targetPlayers;
    }

    public void setTargetPlayers(boolean targetPlayers) {
        this.targetPlayers = targetPlayers;
    }

    public LocationProto.Progress getLocationProgress() {
        return locationProgress;
    }

    public void setLocationProgress(LocationProto.Progress locationProgress) {
        this.locationProgress = locationProgress;
    }

    public void addPassive(Aggro aggro) {
        passiveAggro.add(aggro);
    }

    public void addAggressive(Aggro aggro) {
        aggressiveAggro.add(aggro);
    }

    public Array<Aggro> getPassiveAggro() {
        return passiveAggro;
    }

    public Array<Aggro> getAggressiveAggro() {
        return aggressiveAggro;
    }

    public void setPassiveCooldown(float passiveCooldown) {
        this.passiveCooldown = passiveCooldown;
    }

    public float getPassiveCooldown() {
        return passiveCooldown;
    }

    public void setAggressiveCooldown(float aggressiveCooldown) {
        this.aggressiveCooldown = aggressiveCooldown;
    }

    public float getAggressiveCooldown() {
        return aggressiveCooldown;
    }

    /**
     * Map and tile state: positions start as default instances and mapId starts at 0.
     */
    private int mapId;
    private Tiles.Position home = Tiles.Position.getDefaultInstance();
    private Tiles.Position assignment = Tiles.Position.getDefaultInstance();
    private Tiles.Position syncedPosition = Tiles.Position.getDefaultInstance();
    /**
     * Starts in organize mode, with level and layer 0.
     */
    private BuildState buildState = new BuildState(BuildState.Kind.ORGANIZE, 0, 0);
    private TileMarker targetInfo;
    private MapActions.Build buildingPlan;
    private MapTileData.Tile plannedCell;
    private final IntMap<MapTileData.Tile> cells = new IntMap<>();
    /**
     * Keyed by Tiles.Position messages, so lookups rely on protobuf value equality: a rebuilt
     * position with the same fields finds the same entry.
     */
    private final ObjectMap<Tiles.Position, Long> activeTiles = new ObjectMap<>();
    private final IntMap<ItemProto.Item> inventory = new IntMap<>();
    /**
     * Starts at 20 until setLootCapacity changes it.
     */
    private int lootCapacity = 20;
    private final RangeIndex objects = new RangeIndex();
    private final IntSet unlocks = new IntSet();
    /**
     * Keyed by an int source key, while queuedSources and activeSources are keyed by the Source
     * object itself.
     */
    private final IntMap<Long> cooldowns = new IntMap<>();
    /**
     * Two separate maps, so one source can sit in both at once; nothing here moves entries between
     * them.
     */
    private final ObjectMap<SourceData.Source, Long> queuedSources = new ObjectMap<>();
    private final ObjectMap<SourceData.Source, Long> activeSources = new ObjectMap<>();
    private int upgradeTreeId;
    private final Avatar avatar = new Avatar();
    private WalkTarget walkTarget;
    /**
     * Final and handed out by pathQueue(), so the walking code edits this same queue in place
     * rather than replacing it.
     */
    private final Queue<Direction> pathQueue = new Queue<>();
    private final IntMap<JoystickInput.State> joysticks = new IntMap<>();
    /**
     * Starts at -1, the value for no joystick steering.
     */
    private int activeJoystickId = -1;
    private boolean crowded;

    /**
     * The map the player is on.
     */
    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    /**
     * The floor of the map the player's champion stands on.
     */
    public int mapLayer() {
        // Reads z from the champion's local position, so it needs setPlayer first and follows each
        // local step without waiting for syncedPosition.
        return getPlayerPosition().getZ();
    }

    /**
     * The champion's tile as the server last confirmed it; the local one runs ahead while walking.
     */
    public Tiles.Position syncedPosition() {
        // Kept apart from the champion's own position, which ChampionWalker moves locally; this
        // one changes only through setSyncedPosition.
        return syncedPosition;
    }

    public void setSyncedPosition(Tiles.Position syncedPosition) {
        this.syncedPosition = syncedPosition;
    }

    /**
     * The tile of the player's home.
     */
    public Tiles.Position getHome() {
        return home;
    }

    public void setHome(Tiles.Position home) {
        this.home = home;
    }

    /**
     * How taps edit the own tiles while the interaction menu is open.
     */
    public BuildState getBuildState() {
        return buildState;
    }

    public void setBuildState(BuildState buildState) {
        this.buildState = buildState;
    }

    /**
     * The marker on the tile tapped first; null for none.
     */
    public TileMarker getTargetInfo() {
        return targetInfo;
    }

    public void setTargetInfo(TileMarker targetInfo) {
        this.targetInfo = targetInfo;
    }

    /**
     * The building sent to be placed and not confirmed yet; null for none.
     */
    public MapActions.Build getBuildingPlan() {
        return buildingPlan;
    }

    public void setBuildingPlan(MapActions.Build buildingPlan) {
        this.buildingPlan = buildingPlan;
    }

    /**
     * The cell the building plan replaces.
     */
    public void setCellOf(MapTileData.Tile plannedCell) {
        this.plannedCell = plannedCell;
    }

    /**
     * The cells of the map's tiles that differ from the empty one, by tile key.
     */
    public IntMap<MapTileData.Tile> getCells() {
        return cells;
    }

    /**
     * The tiles in use, with the time (epoch milliseconds) their use ends.
     */
    public ObjectMap<Tiles.Position, Long> getActiveTiles() {
        return activeTiles;
    }

    /**
     * The tile the open move task is about.
     */
    public Tiles.Position getAssignment() {
        return assignment;
    }

    public void setAssignment(Tiles.Position assignment) {
        this.assignment = assignment;
    }

    /**
     * The player's inventory: the item in each slot.
     */
    public IntMap<ItemProto.Item> getInventory() {
        return inventory;
    }

    public int getLootCapacity() {
        return lootCapacity;
    }

    public void setLootCapacity(int lootCapacity) {
        this.lootCapacity = lootCapacity;
    }

    /**
     * The loot lying on the map.
     */
    public RangeIndex getObjects() {
        return objects;
    }

    /**
     * The ids of what the player has unlocked.
     */
    public IntSet getUnlocks() {
        return unlocks;
    }

    /**
     * The resource sources cooling down, by source key, with the time (epoch milliseconds) they
     * are ready again.
     */
    public IntMap<Long> getCooldowns() {
        return cooldowns;
    }

    /**
     * The sources the player queued to gather, and those being gathered, with the time each was
     * queued or started.
     */
    public ObjectMap<SourceData.Source, Long> getQueuedSources() {
        return queuedSources;
    }

    public ObjectMap<SourceData.Source, Long> getActiveSources() {
        return activeSources;
    }

    /**
     * The upgrade tree the player is on.
     */
    public int getUpgradeTreeId() {
        return upgradeTreeId;
    }

    public void setUpgradeTreeId(int upgradeTreeId) {
        this.upgradeTreeId = upgradeTreeId;
    }

    public Avatar avatar() {
        return avatar;
    }

    /**
     * Where the player walks to; null for nowhere.
     */
    public WalkTarget walkTarget() {
        return walkTarget;
    }

    public void setWalkTarget(WalkTarget walkTarget) {
        this.walkTarget = walkTarget;
    }

    /**
     * The steps the player's champion is walking.
     */
    public Queue<Direction> pathQueue() {
        return pathQueue;
    }

    public FollowMode followMode() {
        return followMode;
    }

    /**
     * The on-screen joysticks' touches by pointer, the one steering (-1 for none), and their size,
     * the touchpad size of the settings.
     */
    public IntMap<JoystickInput.State> joysticks() {
        return joysticks;
    }

    public int activeJoystickId() {
        return activeJoystickId;
    }

    public void setActiveJoystickId(int activeJoystickId) {
        this.activeJoystickId = activeJoystickId;
    }

    public float joystickSize() {
        // Not stored here: read from the session's settings on every call, so a changed touchpad
        // size shows at once.
        return session.getSettings().getTouchpadSize();
    }

    /**
     * The players in the world.
     */
    public LongMap<PlayerEntry> getOnlinePlayers() {
        return players;
    }

    /**
     * Whether so many players are around that names fade.
     */
    public boolean isCrowded() {
        return crowded;
    }

    public void setCrowded(boolean crowded) {
        this.crowded = crowded;
    }

    public float getPlayTimeHours() {
        // Float division of the seconds counter: 5400 seconds gives 1.5 hours.
        return time / 3600f;
    }

    /**
     * The effects on the player, by kind.
     */
    public ObjectMap<EffectKind, Effect> getActiveEffects() {
        return effects;
    }
}
