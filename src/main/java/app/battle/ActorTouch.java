package app.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ActorTouch {
    public static <T extends Actor> T disable(T actor) {
        return setTouchEnabled(actor, false);
    }

    public static <T extends Actor> T enable(T actor) {
        return setTouchEnabled(actor, true);
    }

    /**
     * Returns the same actor, so the call can be chained inline.
     */
    public static <T extends Actor> T setTouchEnabled(T actor, boolean touched) {
        actor.setTouchable(touched ? Touchable.enabled : Touchable.disabled);
        return actor;
    }
}
