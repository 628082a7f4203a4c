/*
 * Checks the status-message panel: updateMessage shows the battle's current message. A critical
 * message gets a label effect and a dismiss button in the critical style, and the button runs the
 * callback and clears the message. The following update hides the table after stage time passes.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import model.StatusMessage;
import org.junit.jupiter.api.Test;

class StatusMessagePanelTest {
    private final TestWorld world = new TestWorld();
    private final StatusMessagePanel panel = new StatusMessagePanel(world.host, world.stage, world.overlayStage);

    @Test
    void showsTheMessageWithItsEffectsAndDismissButton() {
        panel.attach();
        // A one-element array, so the lambda can record the dismissal.
        boolean[] dismissed = {false};
        world.battle.showMessage(new StatusMessage("Danger", StatusMessage.Severity.CRITICAL, "OK", () -> dismissed[0] = true));
        panel.updateMessage();

        Table table = world.find("mainTable");
        assertTrue(table.isVisible());
        Label label = world.find("statusLabel");
        assertEquals("Danger", label.getText().toString());
        // Critical severity starts an action on the label, and the button takes the skin's
        // critical TextButtonStyle.
        assertFalse(label.getActions().isEmpty());
        TextButton dismiss = world.find("dismissButton");
        assertEquals(world.assets.getSkin().get("critical", TextButton.TextButtonStyle.class), dismiss.getStyle());

        // Dismissing runs the callback and clears the battle's message. The next update starts the
        // hide, and two one-second acts let it finish.
        TestWorld.click(dismiss);
        assertTrue(dismissed[0]);
        assertNull(world.battle.getStatusMessage());
        panel.updateMessage();
        world.stage.act(1f);
        world.stage.act(1f);
        assertFalse(table.isVisible());
    }

    @Test
    void aPlainMessageHasNoButtonAndNoEffect() {
        panel.attach();
        // A message with only text has no dismiss button and no label action.
        world.battle.showMessage(new StatusMessage("Hello"));
        panel.updateMessage();
        assertNull(world.find("dismissButton"));
        assertTrue(world.<Label>find("statusLabel").getActions().isEmpty());
    }
}
