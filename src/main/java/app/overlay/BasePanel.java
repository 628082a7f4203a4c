/*
 * Base class for HUD panels. The constructor copies the host's battle state, assets, settings,
 * context and session into fields. attach builds the subclass's content the first time it is used.
 * The content is wrapped in a Table that fills the stage, so its alignment is relative to the
 * whole stage.
 */
package app.overlay;

import app.assets.AssetStore;
import app.screen.ScreenHost;
import app.settings.GameSettings;
import app.state.BattleState;
import app.state.Session;
import app.world.GameContext;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * A HUD panel: it reads the host's parts and builds its content once onto its stage.
 */
public abstract class BasePanel {
    /**
     * Seconds a press must last before it counts as a hold that starts a drag.
     */
    private static final float HOLD_DELAY = 0.4f;

    protected final ScreenHost host;
    protected final Stage stage;
    protected final Stage overlayStage;
    protected final BattleState battle;
    protected final AssetStore assets;
    protected final GameSettings settings;
    protected final GameContext context;
    protected final Session session;
    /**
     * Exposes the hold delay to subclasses as an instance field.
     */
    protected final float holdDelay = HOLD_DELAY;
    private Actor content;

    protected BasePanel(ScreenHost host, Stage stage, Stage overlayStage) {
        this.host = host;
        this.stage = stage;
        this.overlayStage = overlayStage;
        this.battle = host.getBattleState();
        this.assets = host.getAssets();
        this.settings = host.getSettings();
        this.context = host.getContext();
        this.session = host.getSession();
    }

    /**
     * The panel's content, built once.
     */
    protected abstract Actor build();

    public Actor attach() {
        return attach(Align.center);
    }

    /**
     * Builds the content the first time and puts it on the panel's stage, at its preferred size
     * where the alignment says.
     */
    public Actor attach(int align) {
        // Later calls return the same actor without building it again or adding a second layer. A
        // different alignment passed in a later call has no effect.
        if (content == null) {
            content = build();
            Table layer = new Table();
            layer.setFillParent(true);
            // expand gives the cell the whole layer, and align places the content inside that
            // cell; for example, Align.top puts it at the top centre.
            layer.add(content).expand().align(align);
            stage.addActor(layer);
        }
        return content;
    }
}
