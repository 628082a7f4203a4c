/*
 * A modal task whose title is the move text followed by the assignment's x and y, such as " 3, 7".
 */
package app.popup;

import app.map.Tiles;
import app.screen.ScreenHost;
import app.util.LocalizedStrings;

/**
 * Moving what lies on the tile assigned to the player.
 */
public class MoveTask extends TaskPanel {
    public MoveTask(ScreenHost host) {
        super(host, title(host), true);
    }

    /**
     * Static because the title has to be ready before the super call.
     */
    private static String title(ScreenHost host) {
        Tiles.Position tile = host.getBattleState().getAssignment();
        return new LocalizedStrings(host.getAssets(), "Tasks").get("move") + " " + tile.getX() + ", " + tile.getY();
    }
}
