/*
 * Sets the dialogue's text on the label. When the settings say the game is simplified, it calls
 * finish straight away, so no typing is seen. The setting is read on every call.
 */
package app.battle;

import app.content.Stories;
import app.settings.GameSettings;
import app.state.BattleState;
import app.ui.TypewriterLabel;

/**
 * Puts a dialogue line into the label: typed out, or whole at once in the simplified game.
 */
public class DialogueTextApplier {
    private final GameSettings settings;

    public DialogueTextApplier(BattleState game, GameSettings settings) {
        this.settings = settings;
    }

    public void apply(TypewriterLabel label, Stories.Story.Dialogue dialogue) {
        label.setText(dialogue.getText());
        if (settings.isSimplifiedGame()) {
            label.finish();
        }
    }
}
