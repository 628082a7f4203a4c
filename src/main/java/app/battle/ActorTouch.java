package app.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ActorTouch {
    public static <T extends Actor> T disable(T actor) {
        return setTouchEnabled(actor, false);
    }

    /**
     * Lets touches reach the actor; a group hands them on to its children and takes none itself.
     */
    public static <T extends Actor> T enable(T actor) {
        actor.setTouchable(actor instanceof Group ? Touchable.childrenOnly : Touchable.enabled);
        return actor;
    }

    /**
     * Returns the same actor, so the call can be chained inline.
     */
    public static <T extends Actor> T setTouchEnabled(T actor, boolean touched) {
        actor.setTouchable(touched ? Touchable.enabled : Touchable.disabled);
        return actor;
    }
}
