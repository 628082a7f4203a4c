package screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A full screen the host's screen stack shows above the HUD.
 */
public abstract class Screen extends Table {
    protected Screen() {
        setFillParent(true);
        setName(getClass().getSimpleName());
    }

    /**
     * Brings what the screen shows up to date; called while it stays open.
     */
    public void refresh() {
    }
}
