/*
 * Holds every service the client's screens need and hands them out through getters, so a screen
 * reaches the battle state, assets, sender, settings, session and the rest through one object. The
 * constructor builds the screen stack and the side-menu windows around this host and links the
 * session to the sender. The three PlayerContext methods return the same objects as the matching
 * getters, and screen() returns the host itself.
 */
package app.screen;

import app.ads.AdTracker;
import app.analytics.AnalyticsService;
import app.assets.AssetStore;
import app.network.ActionSender;
import app.player.PlayerContext;
import app.settings.GameSettings;
import app.state.BattleState;
import app.state.Session;
import app.world.GameContext;
import com.badlogic.gdx.scenes.scene2d.Stage;
import screen.ScreenStack;
import screens.Screen;

/**
 * What the client's screens and panels share: the battle state, the assets, the settings, the
 * content, the session, the way to the server, the ad and analytics services, the screen stack
 * with the side menu's windows, and the task queue.
 */
public class ScreenHost implements PlayerContext {
    private final BattleState battleState;
    private final AssetStore assets;
    private final ActionSender sender;
    private final GameSettings settings;
    private final GameContext context;
    private final Session session;
    private final AdTracker adTracker;
    private final AnalyticsService analytics;
    private final ScreenStack screens;
    private final Windows windows;
    /**
     * Created by its initializer before the constructor body runs, so it already exists when the
     * screen stack and the windows are built.
     */
    private final TaskQueue taskQueue = new TaskQueue();

    public ScreenHost(BattleState battleState, AssetStore assets, ActionSender sender, GameSettings settings,
                      GameContext context, Session session, AdTracker adTracker, AnalyticsService analytics,
                      Stage screenStage) {
        this.battleState = battleState;
        this.assets = assets;
        this.sender = sender;
        this.settings = settings;
        this.context = context;
        this.session = session;
        this.adTracker = adTracker;
        this.analytics = analytics;
        // The stack and the windows receive this host before construction ends. The fields
        // assigned above are set by then, but windows is still null while the stack is built, so
        // getWindows() returns null inside the stack's constructor.
        this.screens = new ScreenStack(this, screenStage);
        this.windows = new Windows(this);
        // Runs last, once every field is set, so the session and the host share one sender.
        session.setSender(sender);
    }

    public BattleState getBattleState() {
        return battleState;
    }

    public AssetStore getAssets() {
        return assets;
    }

    public ActionSender getSender() {
        return sender;
    }

    public GameSettings getSettings() {
        return settings;
    }

    public GameContext getContext() {
        return context;
    }

    public Session getSession() {
        return session;
    }

    public AdTracker getAdTracker() {
        return adTracker;
    }

    public AnalyticsService getAnalytics() {
        return analytics;
    }

    public ScreenStack getScreens() {
        return screens;
    }

    public Windows getWindows() {
        return windows;
    }

    /**
     * Adds the screen on top of the stack built in the constructor.
     */
    public void show(Screen screen) {
        screens.push(screen);
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    @Override
    public GameContext world() {
        return context;
    }

    @Override
    public BattleState battleState() {
        return battleState;
    }

    @Override
    public ScreenHost screen() {
        return this;
    }
}
