/*
 * Turns clicks into onTap calls, but drops them while the actor the listener is attached to is
 * disabled.
 */
package buttons;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;

/**
 * A tap on an actor that is enabled.
 */
public abstract class TapListener extends ClickListener {
    public abstract void onTap();

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Both checks look at the listener's actor, not at the event target, so taps that land on
        // the actor's children are ignored too.
        boolean disabled = event.getListenerActor() instanceof Disableable
                && ((Disableable) event.getListenerActor()).isDisabled();
        if (!disabled && event.getListenerActor().getTouchable() != Touchable.disabled) {
            onTap();
        }
    }
}
