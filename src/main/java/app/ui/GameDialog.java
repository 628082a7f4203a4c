/*
 * A Dialog that pads its content below the title. Once no action is running, it packs and
 * recentres itself whenever its size differs from its preferred size.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The client's dialog: a titled window whose body is its content table. It keeps to the size of
 * its content when that changes while it is shown.
 */
public class GameDialog extends Dialog {
    public GameDialog(String title, Skin skin) {
        this(title, skin, "default");
    }

    /**
     * The title gets a row of its own above the content.
     */
    public GameDialog(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
        // Top padding is the title label's height plus 12, so the content starts under the title.
        pad(8).padTop(getTitleLabel().getPrefHeight() + 12);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Waiting while actions run keeps a show or hide fade undisturbed. After refreshLayout the
        // size equals the preferred size, so this fires once per content change.
        if (getActions().isEmpty() && (getWidth() != getPrefWidth() || getHeight() != getPrefHeight())) {
            refreshLayout();
        }
    }

    /**
     * Sizes the dialog to its new content and centres it again.
     */
    public void refreshLayout() {
        pack();
        if (getStage() != null) {
            // Rounded to whole pixels: a stage 800 wide and a dialog 301 wide give 249.5, placed
            // at 250.
            setPosition(Math.round((getStage().getWidth() - getWidth()) / 2),
                    Math.round((getStage().getHeight() - getHeight()) / 2));
        }
    }
}
