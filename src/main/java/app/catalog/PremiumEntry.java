/*
 * Wraps a premium record and exposes its id, name key and tier; subclasses read their extra fields
 * from the protected record.
 */
package app.catalog;

import app.proto.NewsData;
import app.world.ContentProto;

/**
 * An entry of a catalog that premium players may get.
 */
public class PremiumEntry {
    protected final ContentProto.PremiumRecord record;

    protected PremiumEntry(ContentProto.PremiumRecord record) {
        this.record = record;
    }

    public int id() {
        return record.getId();
    }

    public String nameKey() {
        return record.getNameKey();
    }

    public boolean isPremium() {
        // Any tier other than NONE counts as premium.
        return record.getPremiumTier() != NewsData.Premium.Tier.NONE;
    }

    public NewsData.Premium.Tier premiumTier() {
        return record.getPremiumTier();
    }
}
