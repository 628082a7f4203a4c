/*
 * Builds a titled dialog with the question in small text and two buttons named for lookup, no on
 * the left and yes on the right. The caller passes texts that are already localized, along with
 * the action to run on yes.
 */
package ui;

import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.ui.GameDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * A question with yes and no; yes runs the confirmed action. Both close the dialog.
 */
public class ConfirmDialog extends GameDialog {
    public ConfirmDialog(String title, String question, String yes, String no, Skin skin, Runnable onConfirm) {
        super(title, skin);
        setName("confirmDialog");
        getContentTable().add(new Label(question, skin, "small")).pad(8);
        TextButton yesButton = ButtonFactory.primary(yes, skin);
        yesButton.setName("yesButton");
        TextButton noButton = ButtonFactory.secondary(no, skin);
        noButton.setName("noButton");
        // Cells fill left to right in the order they are added, so no is added first to sit left
        // of yes.
        getButtonTable().add(noButton).pad(4);
        getButtonTable().add(yesButton).pad(4);
        yesButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // Hides before running the action, so the dialog is already closing even if the
                // action throws or opens another dialog.
                hide();
                onConfirm.run();
            }
        });
        noButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                hide();
            }
        });
    }
}
