/*
 * Derives an event's remaining energy from its definition and the player's status.
 */
package app.settings;

import mapevents.MapEventProto.MapEventDef;
import protocol.GameMessages.MapEvent;

public class EnergyRules {
    /**
     * The event's energy less what the player has spent on it.
     */
    public static int getRemainingEnergy(MapEventDef event, MapEvent status) {
        // The result is not clamped: energy 10 with 12 used gives -2.
        return event.getEnergy() - status.getEnergyUsed();
    }
}
