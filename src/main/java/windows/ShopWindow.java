/*
 * A game window registered under the name shopWindow.
 */
package windows;

import app.screen.ScreenHost;

public class ShopWindow extends GameWindow {
    public ShopWindow(ScreenHost host) {
        super(host, "shopWindow");
    }
}
