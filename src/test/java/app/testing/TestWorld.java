/*
 * Builds one set of client parts per test and exposes them as public fields. Construction order
 * matters: headless libGDX starts first so assets can load, the session takes the settings, and
 * the battle takes the session and then the player. Helpers find actors by name on either stage
 * and drive clicks or taps on them.
 */
package app.testing;

import static org.mockito.Mockito.mock;

import app.ads.AdTracker;
import app.analytics.AnalyticsService;
import app.assets.AssetStore;
import app.character.CharacterProto.Profile.Vocation;
import app.screen.ScreenHost;
import app.settings.GameSettings;
import app.state.BattleState;
import app.state.Session;
import app.units.Champion;
import app.world.GameContext;
import app.world.GameData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import java.util.ArrayList;
import java.util.List;
import teams.TeamProto.TeamData.Team;

/**
 * The client's parts joined as the program joins them, on headless libGDX: the real assets,
 * settings and content, a battle with the player's champion in it, and what was sent.
 */
public class TestWorld {
    /**
     * Collects every message handed to the host's send callback, in order, for tests to read back.
     */
    public final List<Object> sent = new ArrayList<>();
    public final AssetStore assets;
    public final GameSettings settings;
    public final Session session;
    public final BattleState battle;
    /**
     * Added to the battle as its player in the constructor.
     */
    public final Champion player = new Champion(1, "Hero", Team.PLAYER, Vocation.WARRIOR, "north");
    public final GameContext context;
    public final AdTracker ads = new AdTracker();
    public final AnalyticsService analytics = new AnalyticsService();
    public final Stage stage;
    public final Stage overlayStage;
    public final ScreenHost host;

    public TestWorld() {
        // Must run before the asset store, whose textures and skin need Gdx and its GL.
        Headless.start();
        assets = new AssetStore();
        settings = new GameSettings(Headless.preferences());
        session = new Session(settings);
        battle = new BattleState(session);
        battle.setPlayer(player);
        // Content comes from the internal data file and shares the skin's texture atlas.
        context = new GameContext(GameData.load(Gdx.files.internal("data/content.txtpb")), assets.getSkin().getAtlas());
        stage = stage();
        overlayStage = stage();
        host = new ScreenHost(battle, assets, sent::add, settings, context, session, ads, analytics, stage);
    }

    private static Stage stage() {
        // A mocked batch lets the stage act and lay out without drawing, and the 1280 by 720
        // viewport has its camera centred.
        Stage stage = new Stage(new ScreenViewport(), mock(Batch.class));
        stage.getViewport().update(1280, 720, true);
        return stage;
    }

    /** Runs the click listeners of the actor, as a tap on it does. */
    public static void click(Actor actor) {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        event.setTarget(actor);
        // Calls clicked on click listeners directly, skipping hit testing and touch state;
        // iterating over a copy lets a listener remove itself or others while it runs.
        for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(event, 0, 0);
            }
        }
    }

    /** Taps the middle of the actor through its stage, as a user's click reaches it. */
    public static void tap(Actor actor) {
        Stage stage = actor.getStage();
        for (Actor shown : stage.getActors()) {
            // Validating every layout first gives the actor its final size and position before its
            // middle is worked out.
            if (shown instanceof Layout) {
                ((Layout) shown).validate();
            }
        }
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Down then up at the same point goes through the stage's hit test, unlike click.
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** The actor of that name on the HUD's stages. */
    public <T extends Actor> T find(String name) {
        // The main stage is searched first, so a name on both stages resolves to the main one; the
        // result is null when neither stage has it.
        T actor = stage.getRoot().findActor(name);
        return actor != null ? actor : overlayStage.getRoot().findActor(name);
    }

    public String status() {
        return battle.getStatusMessage() == null ? null : battle.getStatusMessage().getMessage();
    }
}
