/*
 * Top-level libGDX application. create builds every part once, in the order their dependencies
 * require, and render drives them each frame. create starts a local HTTP server, loads settings,
 * assets and game data, and enters the world through the game server to get the battle state. It
 * then builds two stages, the ScreenHost that ties the shared state together, the HUD panels and
 * the per-frame helpers. render advances battle time, refreshes the panels, runs the periodic
 * checks and draws the screen stage beneath the overlay stage. pause and dispose flush the
 * settings; dispose also releases both stages and stops the HTTP server.
 */
package app;

import app.ads.AdTracker;
import app.analytics.AnalyticsService;
import app.assets.AssetStore;
import app.battle.PerformanceStats;
import app.battle.TargetStatusChecker;
import app.overlay.AdRewardPanel;
import app.overlay.PlayerFlagsPanel;
import app.overlay.ProgressPanel;
import app.overlay.SideMenuPanel;
import app.overlay.SocialMenu;
import app.overlay.StatusMessagePanel;
import app.overlay.StoryDialoguePanel;
import app.overlay.TargetPanel;
import app.overlay.WorldTouchController;
import app.screen.ScreenHost;
import app.settings.CursorController;
import app.settings.GameSettings;
import app.startup.AutoLootHandler;
import app.startup.CaptchaPrompt;
import app.startup.ChampionWalker;
import app.startup.CrowdedStatusUpdater;
import app.startup.KeyboardFocusWatcher;
import app.startup.LowFpsMonitor;
import app.startup.MovementPlanner;
import app.startup.OverlayController;
import app.startup.PeriodicStatusSender;
import app.startup.ProtectionZoneOffer;
import app.startup.StartupDialogController;
import app.state.BattleState;
import app.state.Session;
import app.state.TargetEvents;
import app.util.Clock;
import app.world.GameContext;
import app.world.GameData;
import app.world.WorldMap;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import server.GameServer;
import server.LocalHttpServer;
import telemetry.StatsReporter;
import tracking.Tracker;

/**
 * The client: it creates its parts, logs into the game server and runs the HUD every frame.
 */
public class GameClient extends ApplicationAdapter {
    private LocalHttpServer webHosts;
    private GameServer server;
    private GameSettings settings;
    private BattleState battle;
    private Stage screenStage;
    private Stage overlayStage;
    private ScreenHost host;
    private PerformanceStats performance;
    private TargetPanel targetPanel;
    private PlayerFlagsPanel flagsPanel;
    private ProgressPanel progressPanel;
    private SideMenuPanel sideMenu;
    private SocialMenu socialMenu;
    private StatusMessagePanel statusPanel;
    private AdRewardPanel adPanel;
    private StoryDialoguePanel storyPanel;
    private StatsReporter statsReporter;
    private LowFpsMonitor lowFpsMonitor;
    private PeriodicStatusSender statusSender;
    private KeyboardFocusWatcher keyboardWatcher;
    private TargetStatusChecker targetChecker;
    private CrowdedStatusUpdater crowdedStatus;
    private ProtectionZoneOffer zoneOffer;
    private AutoLootHandler autoLoot;
    private CaptchaPrompt captchaPrompt;
    private ChampionWalker walker;

    @Override
    public void create() {
        webHosts = LocalHttpServer.start();
        // Preferences are stored under "game-client". pause and dispose flush them, so changes
        // made during play are written out.
        settings = new GameSettings(Gdx.app.getPreferences("game-client"));
        AssetStore assets = new AssetStore();
        // GameContext takes the skin's atlas, so AssetStore has to be built first. The world map
        // is attached only after the battle exists.
        GameContext context = new GameContext(GameData.load(Gdx.files.internal("data/content.txtpb")),
                assets.getSkin().getAtlas());
        server = new GameServer();
        Session session = new Session(settings);
        // enterWorld returns the battle state that almost every later part takes, so this call has
        // to come before them.
        battle = server.enterWorld(session);
        context.setWorld(new WorldMap(context, battle));
        AnalyticsService analytics = new AnalyticsService();
        screenStage = new Stage(new ScreenViewport());
        // Both stages use their own ScreenViewport. overlayStage acts and draws after screenStage
        // every frame, so its actors appear on top.
        overlayStage = new Stage(new ScreenViewport());
        host = new ScreenHost(battle, assets, server, settings, context, session, new AdTracker(), analytics, screenStage);

        targetPanel = new TargetPanel(host, screenStage, overlayStage);
        flagsPanel = new PlayerFlagsPanel(host, screenStage, overlayStage);
        progressPanel = new ProgressPanel(host, screenStage, overlayStage);
        sideMenu = new SideMenuPanel(host, screenStage, overlayStage);
        socialMenu = new SocialMenu(host, screenStage, overlayStage);
        statusPanel = new StatusMessagePanel(host, screenStage, overlayStage);
        adPanel = new AdRewardPanel(host, screenStage, overlayStage);
        storyPanel = new StoryDialoguePanel(host, screenStage, overlayStage);
        // Each panel is anchored to a screen edge or corner; progressPanel and storyPanel share
        // Align.bottom.
        targetPanel.attach(Align.topLeft);
        flagsPanel.attach(Align.left);
        progressPanel.attach(Align.bottom);
        sideMenu.attach(Align.right);
        socialMenu.attach(Align.bottomRight);
        statusPanel.attach(Align.top);
        adPanel.attach(Align.topRight);
        storyPanel.attach(Align.bottom);

        Tracker tracker = new Tracker();
        statsReporter = new StatsReporter(battle, settings, server, overlayStage, battle.getBattleLog());
        WorldTouchController worldTouch = new WorldTouchController(host, screenStage, overlayStage, context.getWorld(),
                new CursorController());
        // InputMultiplexer offers each event to its processors in this order and stops at the
        // first one that handles it. The stats reporter sees input first, then overlay actors,
        // then screen actors. The world touch controller gets only events that none of them took.
        Gdx.input.setInputProcessor(new InputMultiplexer(statsReporter.getInputHandler(), overlayStage, screenStage, worldTouch));
        performance = new PerformanceStats(new Clock());
        lowFpsMonitor = new LowFpsMonitor(settings);
        statusSender = new PeriodicStatusSender(performance, server);
        keyboardWatcher = new KeyboardFocusWatcher(overlayStage);
        targetChecker = new TargetStatusChecker(new TargetEvents(), battle, server, assets);
        crowdedStatus = new CrowdedStatusUpdater(battle, settings, assets);
        zoneOffer = new ProtectionZoneOffer(host);
        autoLoot = new AutoLootHandler(assets, battle, context, server, settings);
        captchaPrompt = new CaptchaPrompt(host, overlayStage);
        walker = new ChampionWalker(new MovementPlanner(assets, host, settings), battle, server);

        // Runs only after every panel above has been built, because it refreshes them.
        new OverlayController(host).refreshPanels();
        // The dialog controller gets a callback that creates a screen instance from its class by
        // reflection and shows it on the host. If creating the instance fails, the error is logged
        // and nothing is shown, so the exception does not escape.
        new StartupDialogController(screen -> {
            try {
                host.show(ClassReflection.newInstance(screen));
            } catch (ReflectionException e) {
                Gdx.app.error("GameClient", "cannot open " + screen, e);
            }
        }, assets, server.getAccount(), session, settings, overlayStage, context, analytics, tracker).showStartupDialogs();
    }

    @Override
    public void render() {
        // The same delta drives battle time, the task queue, the walker and both stages, so all of
        // them advance by the same amount per frame.
        float delta = Gdx.graphics.getDeltaTime();
        // Battle time advances before the panels refresh, so they read this frame's state.
        battle.advanceTime(delta);
        performance.recordFps(Gdx.graphics.getFramesPerSecond());
        // Actions queued on the host advance here by delta; a cast's PlayerAction is one of them.
        host.getTaskQueue().update(delta);

        flagsPanel.update();
        targetPanel.refresh();
        progressPanel.refresh();
        sideMenu.refresh();
        socialMenu.refresh();
        statusPanel.updateMessage();
        adPanel.refreshAdButtons();
        storyPanel.update();

        statsReporter.sendIfDue();
        lowFpsMonitor.checkFps();
        statusSender.sendStatusIfDue();
        keyboardWatcher.hideKeyboardIfUnfocused();
        targetChecker.validateTarget();
        crowdedStatus.refreshCrowdedStatus();
        zoneOffer.update();
        autoLoot.autoLoot();
        captchaPrompt.update();
        walker.update(delta);

        // Clears the frame to a dark green-grey before both stages draw over it.
        Gdx.gl.glClearColor(0.1f, 0.12f, 0.1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        screenStage.act(delta);
        overlayStage.act(delta);
        screenStage.draw();
        overlayStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera; with ScreenViewport one world unit stays one pixel at
        // any window size.
        screenStage.getViewport().update(width, height, true);
        overlayStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
        // Flushing here as well as in dispose writes the settings out even if the process ends
        // while paused.
        settings.flush();
    }

    @Override
    public void dispose() {
        settings.flush();
        screenStage.dispose();
        overlayStage.dispose();
        webHosts.stop();
    }
}
