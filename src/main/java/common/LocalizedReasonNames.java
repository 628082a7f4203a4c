/*
 * Maps moderation reasons to display text by using each enum constant's name as the bundle key, so
 * renaming a constant means renaming its bundle entry. The bundle is loaded once, in the
 * constructor.
 */
package common;

import app.assets.AssetStore;
import app.util.LocalizedStrings;
import protocol.GameMessages.Moderation;
import util.ReasonNames;

/**
 * Reason names from a string bundle, keyed by the reason's constant name.
 */
public class LocalizedReasonNames implements ReasonNames {
    private final LocalizedStrings strings;

    public LocalizedReasonNames(AssetStore assets, String bundleName) {
        this.strings = new LocalizedStrings(assets, bundleName);
    }

    @Override
    public String nameOf(Moderation.Reason reason) {
        return strings.get(reason.name());
    }
}
