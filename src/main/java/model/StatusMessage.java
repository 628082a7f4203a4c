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

    public StatusMessage(String message) {
        this(message, Severity.INFO);
    }

    public StatusMessage(String message, Severity severity) {
        this.message = message;
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public Severity getSeverity() {
        return severity;
    }
}
