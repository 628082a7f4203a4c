/*
 * Shows one localized confirmation at a time. The caller keeps the returned dialog and passes it
 * back as previous on the next call, so the older one is hidden first.
 */
package ui;

import app.assets.AssetStore;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class DialogFactory {
    /**
     * Shows a confirmation of the question on the stage, closing the one shown before.
     */
    public static ConfirmDialog create(ConfirmDialog previous, Stage stage, AssetStore assets, String question,
                                       Runnable onConfirm) {
        // With null, as on the first call, nothing is hidden.
        if (previous != null) {
            previous.hide();
        }
        // The title and button texts come from the Confirm strings under the keys title, yes and
        // no; the question is used as given.
        LocalizedStrings strings = new LocalizedStrings(assets, "Confirm");
        ConfirmDialog dialog = new ConfirmDialog(strings.get("title"), question, strings.get("yes"),
                strings.get("no"), assets.getSkin(), onConfirm);
        dialog.show(stage);
        return dialog;
    }
}
