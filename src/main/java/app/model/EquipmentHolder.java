/*
 * Gives read access to a holder's five equipment slots, with one getter per slot.
 */
package app.model;

/**
 * Something with five equipment slots, each holding an item id (0 for empty).
 */
public interface EquipmentHolder {
    Equipment getEquipment();

    interface Equipment {
        int getFirstItemId();

        int getSecondItemId();

        int getThirdItemId();

        int getFourthItemId();

        int getFifthItemId();
    }
}
