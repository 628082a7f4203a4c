/*
 * A modal task titled with the building's name, which PanelHost opens over the backdrop.
 */
package app.popup;

import app.buildings.Buildings;
import app.screen.ScreenHost;

/**
 * Using one of the player's buildings.
 */
public class ItemUseTask extends TaskPanel {
    public ItemUseTask(ScreenHost host, Buildings.Building building) {
        super(host, building.getName(), true);
    }
}
