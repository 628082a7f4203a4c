/*
 * Holds a message with a severity and an optional dismiss button. The shorter constructors fill in
 * INFO, an empty label and a no-op action.
 */
package model;

/**
 * The status line shown to the player.
 */
public class StatusMessage {
    public enum Severity {
        INFO,
        ALERT,
        ERROR,
        CRITICAL
    }

    private final String message;
    private final Severity severity;
    private final String label;
    /**
     * Runs when the player dismisses the message; it is never null when built through the shorter
     * constructors.
     */
    private final Runnable onDismiss;

    public StatusMessage(String message) {
        this(message, Severity.INFO);
    }

    public StatusMessage(String message, Severity severity) {
        // The no-op runnable lets callers run getOnDismiss() without checking for null.
        this(message, severity, "", () -> { });
    }

    /**
     * A message the player dismisses with a button of that label, running onDismiss.
     */
    public StatusMessage(String message, Severity severity, String label, Runnable onDismiss) {
        this.message = message;
        this.severity = severity;
        this.label = label;
        this.onDismiss = onDismiss;
    }

    public String getMessage() {
        return message;
    }

    public Severity getSeverity() {
        return severity;
    }

    /**
     * The dismiss button's label; empty for a message with no button.
     */
    public String getLabel() {
        return label;
    }

    public Runnable getOnDismiss() {
        return onDismiss;
    }
}
