/*
 * Lists the game servers, maps a world name to one of them, and builds each server's ping URL and
 * skin image. Each server's lower-case constant name serves as its code in both the image name and
 * the URL. find matches the upper-case prefix of a world name against the constant names.
 */
package app.settings;

import app.assets.AssetStore;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Locale;

/**
 * The game's servers, in their natural order: region, skin image ("server_<code>") and the URL
 * they are pinged at. A world belongs to the server whose code starts its name ("eu-2" is on
 * EU); other names belong to the first server. Ping URLs are "<base>/<code>", the base coming
 * from the system property servers.pingUrl (by default each server's own host).
 */
public enum ServerInfo {
    EU(Region.EUROPE),
    NA(Region.NORTH_AMERICA),
    SA(Region.SOUTH_AMERICA),
    ASIA(Region.SOUTH_EAST_ASIA);

    public enum Region {
        EUROPE,
        NORTH_AMERICA,
        SOUTH_AMERICA,
        SOUTH_EAST_ASIA
    }

    private final Region region;

    ServerInfo(Region region) {
        this.region = region;
    }

    public static ServerInfo find(String worldName, AssetStore assets) {
        // Takes the text before the first hyphen and upper-cases it in the root locale, so asia-3
        // gives ASIA. A name with no hyphen is matched whole, and an empty name matches nothing.
        String code = worldName.split("-")[0].toUpperCase(Locale.ROOT);
        for (ServerInfo server : values()) {
            if (server.name().equals(code)) {
                return server;
            }
        }
        return EU;
    }

    public Region getRegion() {
        return region;
    }

    private String code() {
        // The root locale keeps the code the same on every device; a locale such as Turkish would
        // change the case of I.
        return name().toLowerCase(Locale.ROOT);
    }

    public String getUrl() {
        // The property is read on every call, so a value set later applies to the next URL. With
        // the property set to a base B, NA pings B/na.
        String base = System.getProperty("servers.pingUrl");
        return base != null ? base + "/" + code() : "https://" + code() + ".game.example/ping";
    }

    public Image createImage(AssetStore assets) {
        // The actor gets the same name as its drawable, so it can be found by name in the stage.
        Image image = new Image(assets.getSkin().getDrawable("server_" + code()));
        image.setName("server_" + code());
        return image;
    }
}
