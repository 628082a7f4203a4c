/*
 * Turns a tap on the world map into a single game action. onTouchUp converts the tap to world and
 * tile coordinates, hit-tests a unit there and dispatches it. Empty tiles and elites that aren't
 * NPCs go through a distance check into tile handling, a tap on the player clears selections, NPCs
 * start a talk and other units go to the object handler. Tile handling tries, in order, a pickup,
 * an interaction on an adjacent tile that has a cooldown entry, using an owned building, a move to
 * an active feature, and finally placing a building. Each option sends a request or opens a task
 * through the panel host, and the three task fields keep the last opened tasks so cancelTasks can
 * close them.
 */
package app.overlay;

import app.battle.TargetEligibility;
import app.battle.BattleExitActions;
import app.battle.UpgradeCosts;
import app.battle.TileLayerApplier;
import app.battle.SkillCastController;
import app.battle.ActionSubmitter;

import app.state.BuildState;
import app.state.Session;
import app.state.TargetSelection;
import app.state.TileMarker;

import model.StatusMessage;
import app.units.BattleUnit;
import app.units.Elite;
import app.entity.Npc;
import app.entity.TileInfo;

import app.audio.SoundPlayer;

import app.buildings.Buildings;

import app.util.Clock;
import app.util.LocalizedStrings;

import app.content.StoryActions;

import app.protocol.BuildActions;
import app.protocol.MapActions;
import app.protocol.Requests;

import app.rules.ThemeCheck;

import app.screen.ScreenHost;

import effects.EffectProto.EffectData.EffectKind;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

import app.map.Tiles;
import app.map.Cells;

import java.util.Random;

import app.settings.Positions;
import app.settings.Blocking;
import app.map.BodySize;
import app.data.MapTileData;
import core.Ranges;
import app.settings.CursorController;
import app.settings.BlockingUnits;
import app.settings.LootRules;
import app.settings.TileKeys;
import app.settings.TileLayer;

import app.world.WorldMap;

import app.popup.MoveTask;
import app.popup.ItemUseTask;
import app.popup.InteractTask;

public class WorldTouchController extends WorldPanel {
    private final CursorController cursorController;
    private final Clock clock;
    private final Random random;
    private final TargetEligibility attackFilter;
    private final BlockingUnits blockingUnits;
    private final ObjectFinder objectFinder;
    private final ObjectHandler objectHandler;
    private final SkillCastController npcTalkHandler;
    private MoveTask moveTask;
    private ItemUseTask itemUseTask;
    private InteractTask interactTask;


    public WorldTouchController(ScreenHost host, Stage screenStage, Stage overlayStage, WorldMap worldMap, CursorController cursorController) {
        super(host, screenStage, overlayStage, worldMap);
        this.cursorController = cursorController;
        this.clock = new Clock();
        this.random = new Random();
        this.attackFilter = new TargetEligibility(game, settings);
        this.blockingUnits = new BlockingUnits(game, settings);
        this.objectFinder = new ObjectFinder(data, game);
        this.objectHandler = new ObjectHandler(game, assets, host.getSender());
        this.npcTalkHandler = new SkillCastController(host);
    }

    /**
     * Refused while the session already has a pending action or when no loot slot is free;
     * otherwise the pickup is recorded in the session before the request is sent.
     */
    private void pickupItem(Tiles.Position tile) {
        LocalizedStrings str = new LocalizedStrings(assets, "Status");

        Session session = game.getSession();
        if (session.getPending() != null) {
            game.showMessage(new StatusMessage(str.get("notPossible"), StatusMessage.Severity.ERROR));
            return;
        }

        int itemCount = LootRules.count(game);
        int itemCapacity = game.getLootCapacity();
        int emptySlots = LootRules.free(itemCapacity, itemCount);
        if (emptySlots == 0) {
            game.showMessage(new StatusMessage(str.get("lootIsFull"), StatusMessage.Severity.ERROR));
            return;
        }

        MapActions.Pickup pickup = MapActions.Pickup.newBuilder()
                .setPosition(tile)
                .build();
        session.addPickup(pickup);

        Requests.Request request = Requests.Request.newBuilder()
                .setMapAction(MapActions.Action.newBuilder().setPickup(pickup))
                .build();
        services.getSender().send(request);
    }

    /**
     * Only tiles next to the player qualify; the current map's building list is searched for one
     * at exactly this tile, and the first match or null is returned.
     */
    private Buildings.Building findOwnedBuilding(Tiles.Position tile) {
        Tiles.Position playerTile = game.getPlayerPosition();
        if (!Positions.isAdjacent(playerTile, tile)) return null;

        Buildings.BuildingList buildings = data.getContent().getBuildings().get(game.getMapId());
        for (Buildings.Building building : buildings.getItemsList()) {
            if (building.getPosition().equals(tile)) {
                return building;
            }
        }
        return null;
    }

    private IntIntMap getCooldownMap() {
        return data.getContent().getBuildings().getCooldowns(game.getMapId());
    }

    private boolean isBlocked(Tiles.Position clickedTile) {
        // With blocking ignored, a tile is never reported as blocked. The result becomes the
        // marker's enabled flag.
        if (settings.isIgnorePathFinderBlocking()) return false;
        IntMap<BattleUnit> units = blockingUnits.getUnits();
        // Tests the tile's cell for a small body against the world collision grid and the units
        // that block.
        return Blocking.isBlocked(Cells.fromPosition(clickedTile), BodySize.SMALL, data.getWorld().getCollisionGrid(), units);
    }

    /**
     * Returns true when the tap is used here and false to let handleTileTap try its next option.
     * The tile needs a cooldown entry whose value is not -1, since a missing entry reads as -1.
     * With a menu open it sends a tile upgrade; otherwise it opens the interact task, unless the
     * home tile has a cooldown entry and the selected tile has upgrade requirements, in which case
     * it starts the tutorial.
     */
    private boolean handleInteract(Tiles.Position tile) {
        boolean hasActiveMenu = hasActiveMenu();
        Tiles.Position playerTile = game.getPlayerPosition();
        boolean isAdjacent = Positions.isAdjacent(playerTile, tile);
        boolean organizeMode = game.getBuildState().getKind() == BuildState.Kind.ORGANIZE;
        IntIntMap cooldowns = getCooldownMap();

        // Interaction needs the player's tile or one next to it, and is refused in organize mode
        // while a menu is open.
        if ((hasActiveMenu && organizeMode) || !isAdjacent) return false;
        if (cooldowns.get(TileKeys.key(tile), -1) == -1) return false;

        if (hasActiveMenu) {
            sendBuildingUpgrade(tile);
            return true;
        }

        ThemeCheck themeCheck = data.getContent().getChecks();
        boolean hasUpgradeRequirements = UpgradeCosts.hasAnyRequirement(selectedTile, themeCheck);
        boolean hasHome = cooldowns.containsKey(TileKeys.key(game.getHome()));
        if (!hasHome || !hasUpgradeRequirements) {
            openInteractTask();
        } else {
            sendStartTutorial();
        }
        return true;
    }

    /**
     * True only for a tile next to the player with an unlocked item in any of its three layers;
     * item id 0 means an empty layer.
     */
    private boolean isFeatureActive(TileInfo tile) {
        Tiles.Position playerTile = game.getPlayerPosition();
        if (!Positions.isAdjacent(playerTile, tile.getPosition())) return false;

        MapTileData.Tile cell = tile.getCell();
        return hasUnlockedItem(cell.getFirstLayerItem())
                || hasUnlockedItem(cell.getSecondLayerItem())
                || hasUnlockedItem(cell.getThirdLayerItem());
    }

    /**
     * The interact task counts as an open menu only while its actor is on a stage; a closed task
     * can still be held in the field.
     */
    private boolean hasActiveMenu() {
        return interactTask != null && interactTask.getActor().getStage() != null;
    }

    private boolean hasUnlockedItem(int itemId) {
        if (itemId == 0) return false;
        return data.getContent().getChecks().getItem(itemId).getFlag().isUnlocked();
    }

    /**
     * The previously held task is closed before a new one opens, so at most one interact task is
     * open through this method.
     */
    private void openInteractTask() {
        if (BattleExitActions.isExitBlocked(game, assets)) return;
        panelHost.close(interactTask);
        interactTask = new InteractTask(services);
        panelHost.open(interactTask);
    }

    private void startUseTask(Buildings.Building building) {
        itemUseTask = new ItemUseTask(services, building);
        panelHost.open(itemUseTask);
    }

    /**
     * The game assignment is set to the selected tile's position before the move task opens.
     */
    private void startMoveTask() {
        if (BattleExitActions.isExitBlocked(game, assets)) return;
        game.setAssignment(selectedTile.getPosition());
        moveTask = new MoveTask(services);
        panelHost.open(moveTask);
    }

    private void sendStartTutorial() {
        ActionSubmitter.submit(StoryActions.Action.newBuilder()
                .setStart(StoryActions.Action.Start.getDefaultInstance())
                .build(), game, assets);
    }

    /**
     * Checked in order: the NPC must be within range 2 of the player, and no PVP battle effect may
     * be active; each failure shows a message. A blocking dialog also needs exit not to be
     * blocked, and that check returns without a message.
     */
    private void handleNpcTap(Npc npc) {
        Tiles.Position currentPosition = game.getPlayerPosition();
        if (!Ranges.inRange(currentPosition, npc.getCreatureId(), 2)) {
            LocalizedStrings str = new LocalizedStrings(assets, "Status");
            game.showMessage(new StatusMessage(str.get("tooFarAway")));
            return;
        }
        if (game.getEffects().containsKey(EffectKind.PVP_BATTLE)) {
            LocalizedStrings str = new LocalizedStrings(assets, "Status");
            game.showMessage(new StatusMessage(str.get("cannotTalkOnPvp"), StatusMessage.Severity.ERROR));
            return;
        }
        if (npc.getDialog().isBlocking() && BattleExitActions.isExitBlocked(game, assets)) return;
        npcTalkHandler.startAction(npc);
    }

    /**
     * First tap on a tile places a marker there, a second tap on the same tile runs the tile
     * action and clears the marker, and a tap on another tile moves the marker.
     */
    private void toggleTargetInfo(Tiles.Position clickedTile) {
        TileMarker currentTarget = game.getTargetInfo();
        if (currentTarget != null && clickedTile.equals(currentTarget.getPosition())) {
            handleTileTap(clickedTile);
            game.setTargetInfo(null);
        } else {
            game.setTargetInfo(new TileMarker()
                    .setPosition(clickedTile)
                    .setCount(10)
                    .setVisible(false)
                    .setAnimated(false)
                    .setEnabled(isBlocked(clickedTile)));
        }
    }

    /**
     * Priority order: an object found on the tile is picked up, then handleInteract gets a chance,
     * then an owned building on a tile not in the active tiles is used, then an active feature
     * triggers a move task, and anything else tries to place a building. The feature check reads
     * selectedTile rather than the tapped position.
     */
    private void handleTileTap(Tiles.Position tappedTile) {
        if (objectFinder.find(tappedTile, selectedTile.getCell()) != null) {
            pickupItem(tappedTile);
        } else if (!handleInteract(tappedTile)) {
            boolean isActiveTile = game.getActiveTiles().containsKey(tappedTile);
            Buildings.Building building = findOwnedBuilding(tappedTile);

            if (!isActiveTile && building != null) {
                startUseTask(building);
            } else {
                boolean featureActive = isFeatureActive(selectedTile);
                if (!isActiveTile && featureActive) {
                    startMoveTask();
                } else {
                    placeBuilding(tappedTile);
                }
            }
        }
    }

    /**
     * Units that fail the attack eligibility check are ignored.
     */
    private void handleObjectTap(BattleUnit unit) {
        if (attackFilter.isEligible(unit.getId())) {
            objectHandler.handle(unit);
        }
    }

    /**
     * Clears the target locally and sends a target request with id -1, the value this code uses
     * for no target.
     */
    private void clearAssignment() {
        game.getTargetSelection().setTargetId(-1L);
        MapActions.Action assign = MapActions.Action.newBuilder()
                .setTarget(MapActions.Target.newBuilder().setId(-1L))
                .build();
        services.getSender().send(Requests.Request.newBuilder().setMapAction(assign).build());
    }

    /**
     * A tap on the player clears the target when the setting allows it, otherwise clears the
     * friendly target, and otherwise acts as a normal tile tap.
     */
    private void handleSelfTap(Tiles.Position clickedTile) {
        TargetSelection sel = game.getTargetSelection();
        if (sel.getTargetId() != -1L && settings.isClickSelfClearsTarget()) {
            clearAssignment();
        } else if (sel.getFriendlyId() != -1L) {
            sel.setFriendlyId(-1L);
        } else {
            handleTapDistance(clickedTile);
        }
    }

    /**
     * Only taps within 10 columns and 5 rows of the player act; with the player at (20, 20), (30,
     * 25) is in view while (31, 20) is ignored without a sound. In view, the tile acts at once
     * when click-to-use is on, otherwise it goes through the marker toggle, and the map sound
     * plays either way.
     */
    private void handleTapDistance(Tiles.Position clickedTile) {
        Tiles.Position playerTile = game.getPlayerPosition();
        int xDiff = Math.abs(clickedTile.getX() - playerTile.getX());
        int yDiff = Math.abs(clickedTile.getY() - playerTile.getY());
        boolean inView = xDiff <= 10 && yDiff <= 5;

        if (inView) {
            if (settings.isClickToUseEnabled()) {
                handleTileTap(clickedTile);
            } else {
                toggleTargetInfo(clickedTile);
            }

            SoundPlayer sounds = assets.getSkin().get(SoundPlayer.class);
            sounds.play("map_use");
        }
    }

    /**
     * Only one building plan may exist at a time, and a further tap while one is held shows an
     * error. The plan and the tile's stored cell are recorded locally after the request is sent.
     */
    private void placeBuilding(Tiles.Position tile) {
        LocalizedStrings str = new LocalizedStrings(assets, "Status");

        if (game.getBuildingPlan() != null) {
            game.showMessage(new StatusMessage(str.get("notPossible"), StatusMessage.Severity.ERROR));
        } else {
            MapActions.Build build = MapActions.Build.newBuilder()
                    .setPosition(tile)
                    .build();

            Requests.Request request = Requests.Request.newBuilder()
                    .setMapAction(MapActions.Action.newBuilder().setBuild(build))
                    .build();

            services.getSender().send(request);

            game.setBuildingPlan(build);
            game.setCellOf(game.getCells().get(TileKeys.key(tile)));
        }
    }

    /**
     * A tile without a stored cell starts from the default cell. The level is applied only in
     * construct mode and is 0 otherwise, and the build state's layer number indexes TileLayer by
     * declaration order.
     */
    private void sendBuildingUpgrade(Tiles.Position tile) {
        MapTileData.Tile storedCell = game.getCells().get(TileKeys.key(tile));
        if (storedCell == null) {
            storedCell = MapTileData.Tile.getDefaultInstance();
        }

        BuildActions.TileEdit.Builder request = BuildActions.TileEdit.newBuilder()
                .setPosition(tile);

        BuildState buildState = game.getBuildState();
        MapTileData.Tile cell = TileLayerApplier.applyLayerValue(
                storedCell,
                buildState.getKind() == BuildState.Kind.CONSTRUCT ? buildState.getLevel() : 0,
                TileLayer.values()[buildState.getLayer()]);

        // The cell is set only when it differs from the default, so an edit that leaves an empty
        // cell sends just the position.
        if (!cell.equals(MapTileData.Tile.getDefaultInstance())) {
            request.setCell(cell);
        }

        Requests.Request upgrade = Requests.Request.newBuilder()
                .setBuildAction(BuildActions.Action.newBuilder().setTileEdit(request))
                .build();
        services.getSender().send(upgrade);
    }

    @Override
    protected void onTouchDown(float screenX, float screenY) {
        super.onTouchDown(screenX, screenY);
        // Every touch clears the cursor before anything else is decided.
        cursorController.clear();
    }

    @Override
    protected void onTouchUp(float screenX, float screenY) {
        super.onTouchUp(screenX, screenY);

        // Taps do nothing while the panel actor is on a stage.
        if (panelActor.getStage() != null) return;

        Vector2 worldClick = toWorld(screenX, screenY);
        Tiles.Position tappedTile = toTile(worldClick);

        boolean fromEdges = settings.isTargetPlayerBlocks();
        BattleUnit target = hitTester.findAt(worldClick.x, worldClick.y, tappedTile, fromEdges);

        // A null target, or an elite that isn't an NPC, is handled as a tap on the tile.
        if (target == null || target instanceof Elite && !(target instanceof Npc)) {
            handleTapDistance(tappedTile);
        } else if (target.getId() == game.getPlayerId()) {
            handleSelfTap(tappedTile);
        } else if (target instanceof Npc) {
            handleNpcTap((Npc) target);
        } else {
            handleObjectTap(target);
        }
    }

    /**
     * Cancels the NPC talk and closes each task that was ever opened, whether or not it is still
     * shown.
     */
    @Override
    public void cancelTasks() {
        npcTalkHandler.cancelAction();
        if (itemUseTask != null) itemUseTask.close();
        if (interactTask != null) interactTask.close();
        if (moveTask != null) moveTask.close();
    }
}
