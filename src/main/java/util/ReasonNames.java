/*
 * Maps each moderation reason to its display name; implementations decide the text.
 */
package util;

import protocol.GameMessages.Moderation;

/**
 * The name a moderation reason is shown with.
 */
public interface ReasonNames {
    String nameOf(Moderation.Reason reason);
}
