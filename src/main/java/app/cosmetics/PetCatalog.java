/*
 * Wraps each premium record as a pet entry in record order. Unlike the armor and mount entries, a
 * pet yields an outfit message instead of an appearance id.
 */
package app.cosmetics;

import app.catalog.PremiumEntry;
import app.outfits.OutfitData;
import app.world.ContentProto;
import com.badlogic.gdx.utils.Array;

/**
 * The pets of the game's content, each drawn in an outfit.
 */
public class PetCatalog {
    private final Array<Pet> entries = new Array<>();

    public PetCatalog(Iterable<ContentProto.PremiumRecord> records) {
        for (ContentProto.PremiumRecord record : records) {
            entries.add(new Pet(record));
        }
    }

    public Array<Pet> entries() {
        return entries;
    }

    public static class Pet extends PremiumEntry {
        Pet(ContentProto.PremiumRecord record) {
            super(record);
        }

        public OutfitData.Outfit outfit() {
            // Builds a new outfit on each call from the record's outfit id and its name key, so
            // the outfit name holds the key, not display text.
            return OutfitData.Outfit.newBuilder().setId(record.getOutfitId()).setName(record.getNameKey()).build();
        }
    }
}
