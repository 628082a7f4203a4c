/*
 * Acts as the input processor for the world view. Touch events go to overridable hooks, and touch
 * up maps the screen point to world units and then to a tile on the player's floor. The view is
 * centred on the middle of the player's tile, so every conversion depends on the player's current
 * position. Subclasses get the host's parts as fields, a hit tester that shares this view's
 * viewport, and a PanelHost that places task windows on the overlay stage.
 */
package app.overlay;

import app.assets.AssetStore;
import app.entity.TileInfo;
import app.map.Tiles;
import app.popup.TaskPanel;
import app.screen.ScreenHost;
import app.settings.GameSettings;
import app.state.BattleState;
import app.world.GameContext;
import app.world.WorldMap;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import view.Viewport;

/**
 * The world view, as input: it turns taps on the screen into world points and map tiles (the
 * view is centred on the player's tile), finds the unit at a point, and hosts the task panels
 * opened from the world on the overlay stage.
 */
public abstract class WorldPanel extends InputAdapter {
    /**
     * Width and height of a map tile in world units.
     */
    private static final float TILE_SIZE = 32f;

    protected final ScreenHost services;
    protected final BattleState game;
    protected final GameSettings settings;
    protected final GameContext data;
    protected final AssetStore assets;
    protected final UnitHitTester hitTester;
    protected final PanelHost panelHost = new PanelHost();
    /**
     * The backdrop under the modal task panels; on the overlay stage while one is open.
     */
    protected final Group panelActor = new Group() {
        @Override
        protected void childrenChanged() {
            // childrenChanged runs on every add and remove. When the last window leaves, the
            // backdrop removes itself from the stage.
            if (!hasChildren()) {
                remove();
            }
        }
    };
    /**
     * The tile of the last tap.
     */
    protected TileInfo selectedTile;
    private final Stage screenStage;
    private final Stage overlayStage;
    private final WorldMap worldMap;
    /**
     * Created in the field initializer, so it already exists when the constructor builds the hit
     * tester from it.
     */
    private final Viewport viewport = new Viewport(TILE_SIZE);

    protected WorldPanel(ScreenHost host, Stage screenStage, Stage overlayStage, WorldMap worldMap) {
        this.services = host;
        this.game = host.getBattleState();
        this.settings = host.getSettings();
        this.data = host.getContext();
        this.assets = host.getAssets();
        this.screenStage = screenStage;
        this.overlayStage = overlayStage;
        this.worldMap = worldMap;
        this.hitTester = new UnitHitTester(game, data, viewport);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returns false so the touch is not consumed and other input processors still receive it.
        onTouchDown(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        onTouchUp(screenX, screenY);
        return false;
    }

    protected void onTouchDown(float screenX, float screenY) {
    }

    /**
     * Selects the tapped tile.
     */
    protected void onTouchUp(float screenX, float screenY) {
        selectedTile = worldMap.tileAt(toTile(toWorld(screenX, screenY)));
    }

    /**
     * Screen coordinates (y down) to world units (y up).
     */
    protected Vector2 toWorld(float screenX, float screenY) {
        Tiles.Position center = game.getPlayerPosition();
        float tile = viewport.getTileSize();
        // x is the tile centre plus the tap's offset from the screen centre; y is worked out the
        // same way with the screen y flipped. For example, with the player at (10, 5), tiles of 32
        // and an 800 by 600 screen, a tap at (400, 300) gives (336, 176) and a tap at (0, 0) gives
        // (-64, 476).
        return new Vector2((center.getX() + 0.5f) * tile + screenX - screenStage.getViewport().getScreenWidth() / 2f,
                (center.getY() + 0.5f) * tile + screenStage.getViewport().getScreenHeight() / 2f - screenY);
    }

    /**
     * The tile on the player's floor under a world point.
     */
    protected Tiles.Position toTile(Vector2 world) {
        // Uses floor rather than a cast, so negative points fall on negative tiles: -10 / 32 gives
        // -1, where a cast would give 0. The example points map to the tiles (10, 5) and (-2, 14).
        return Tiles.Position.newBuilder()
                .setX(MathUtils.floor(world.x / viewport.getTileSize()))
                .setY(MathUtils.floor(world.y / viewport.getTileSize()))
                .setZ(game.getPlayerPosition().getZ())
                .build();
    }

    /**
     * Ends the tasks started from the world.
     */
    public abstract void cancelTasks();

    /**
     * Opens task panels on the overlay stage, centred; a modal one on the backdrop.
     */
    protected class PanelHost {
        public void open(TaskPanel task) {
            Window actor = task.getActor();
            // pack sets the window to its preferred size first, so the centring uses its real
            // width and height.
            actor.pack();
            actor.setPosition((overlayStage.getWidth() - actor.getWidth()) / 2,
                    (overlayStage.getHeight() - actor.getHeight()) / 2);
            if (task.isModal()) {
                // The backdrop covers the whole overlay stage. Every modal window opened is added
                // to the same backdrop.
                panelActor.setSize(overlayStage.getWidth(), overlayStage.getHeight());
                panelActor.addActor(actor);
                overlayStage.addActor(panelActor);
            } else {
                // A non-modal window goes straight onto the overlay stage, with no backdrop.
                overlayStage.addActor(actor);
            }
        }

        /**
         * Closing no task does nothing.
         */
        public void close(TaskPanel task) {
            if (task != null) {
                task.close();
            }
        }
    }
}
