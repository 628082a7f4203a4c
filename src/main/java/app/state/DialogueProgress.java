/*
 * Tracks one dialogue and a line index: start sets the id and rewinds to 0, advance increments
 * with no upper bound, and reset returns both to 0.
 */
package app.state;

/**
 * The story dialogue running, by id (0 for none), and the line reached in it.
 */
public class DialogueProgress {
    private int dialogueId;
    private int index;

    public int getDialogueId() {
        return dialogueId;
    }

    public int getIndex() {
        return index;
    }

    public void start(int dialogueId) {
        this.dialogueId = dialogueId;
        this.index = 0;
    }

    public void advance() {
        index++;
    }

    public void reset() {
        dialogueId = 0;
        index = 0;
    }
}
