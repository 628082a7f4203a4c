/*
 * Creates the side menu's inventory, containers and misc windows once, together with the host, and
 * returns the same instances on every call.
 */
package app.screen;

import windows.GameWindow;

/**
 * The windows of the side menu, made once.
 */
public class Windows {
    private final GameWindow inventoryWindow;
    private final GameWindow containersWindow;
    private final GameWindow miscWindow;

    /**
     * Package-private, so only code in this package, such as ScreenHost's constructor, creates the
     * windows; each window gets the host and its own name.
     */
    Windows(ScreenHost host) {
        inventoryWindow = new GameWindow(host, "inventoryWindow");
        containersWindow = new GameWindow(host, "containersWindow");
        miscWindow = new GameWindow(host, "miscWindow");
    }

    public GameWindow getInventoryWindow() {
        return inventoryWindow;
    }

    public GameWindow getContainersWindow() {
        return containersWindow;
    }

    public GameWindow getMiscWindow() {
        return miscWindow;
    }
}
