/*
 * Wraps a stage action as a click listener with the stage set separately. Each click passes the
 * stage held at that moment, which is null if setStage was never called.
 */
package widget;

import app.ui.ClickListener2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.function.Consumer;

/**
 * A click listener that acts on a stage of its own, set before use.
 */
public class Listener extends ClickListener2 {
    private final Consumer<Stage> action;
    private Stage stage;

    public Listener(Consumer<Stage> action) {
        this.action = action;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick() {
        action.accept(stage);
    }
}
