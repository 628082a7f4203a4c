/*
 * Image actor shown while a unit is dragged. load pulls the unit from the supplied callable, and
 * drop hit-tests the stage, removes this image, and passes the unit and the hit actor on. Call
 * load before showing it, and call drop while it is still on a stage.
 */
package app.drag;

import app.assets.AssetStore;
import app.entity.UnitView;
import app.settings.GameSettings;
import app.state.BattleState;
import app.widgets.DragSupport;
import app.world.GameContext;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.concurrent.Callable;

/**
 * The image that follows the pointer while a unit is dragged; it is on a stage only then.
 */
public class TargetDragger extends Image {
    private final Callable<UnitView> source;
    private UnitView unit;
    private DragSupport.DropHandler dropHandler;

    public TargetDragger(BattleState game, AssetStore assets, GameContext context, GameSettings settings,
                         Callable<UnitView> source) {
        super(assets.getSkin().getDrawable("icon_drag_target"));
        this.source = source;
        // Not touchable, so the hit test in drop looks past this image to what lies beneath it.
        setTouchable(Touchable.disabled);
    }

    /**
     * Takes the unit to drag; false when there is none.
     */
    public boolean load() {
        try {
            unit = source.call();
        } catch (Exception e) {
            unit = null;
        }
        return unit != null;
    }

    public void setDropHandler(DragSupport.DropHandler dropHandler) {
        this.dropHandler = dropHandler;
    }

    /**
     * Hands the unit to the drop handler with the actor under the point, then leaves the stage.
     */
    public void drop(float stageX, float stageY) {
        // Hit testing runs before remove, because getStage returns null once the actor is off the
        // stage.
        Actor under = getStage().hit(stageX, stageY, true);
        remove();
        if (dropHandler != null) {
            // The unit passed on may be null, for example after a failed load.
            dropHandler.drop(unit, under);
        }
    }
}
