/*
 * Passes the link straight to the libGDX net module of the running backend.
 */
package util;

import com.badlogic.gdx.Gdx;

/**
 * Opens links in the device's browser.
 */
public class Browser {
    public static void open(String url) {
        Gdx.net.openURI(url);
    }
}
