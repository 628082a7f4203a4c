/*
 * Computes default settings values, most of them from whether the app runs on Android or iOS, and
 * converts the screen's safe-area insets into viewport units.
 */
package app.settings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.Viewport;
import gameproto.ChatData;
import mapevent.MapEventData;
import proto.TouchpadData;

/**
 * Defaults of the settings that depend on the device or on the item they belong to. Touch devices
 * get the touchpad and the bigger map font; keyboards get the hotkey keys.
 */
public class SettingsDefaults {

    private static boolean isTouchDevice() {
        Application.ApplicationType type = Gdx.app.getType();
        // Only Android and iOS count as touch devices; desktop and web get the keyboard defaults.
        return type == Application.ApplicationType.Android || type == Application.ApplicationType.iOS;
    }

    /**
     * Every battle list flag on.
     */
    public static long battleListFlags() {
        // -1 sets all 64 bits.
        return -1L;
    }

    /**
     * The screen's safe inset, in the viewport's units.
     */
    public static int leftPaddingPx(Viewport viewport) {
        return toViewport(Gdx.graphics.getSafeInsetLeft(), viewport);
    }

    public static int rightPaddingPx(Viewport viewport) {
        return toViewport(Gdx.graphics.getSafeInsetRight(), viewport);
    }

    private static int toViewport(int screenPixels, Viewport viewport) {
        // A viewport that has no screen size yet reports a width of 0, so the raw pixels are
        // returned instead of dividing by zero.
        if (viewport.getScreenWidth() == 0) {
            return screenPixels;
        }
        // Scales by world width over screen width: a 60-pixel inset on a 2560-pixel screen shown
        // as 1280 world units gives 30.
        return Math.round(screenPixels * viewport.getWorldWidth() / viewport.getScreenWidth());
    }

    public static boolean useBiggerMapFont() {
        return isTouchDevice();
    }

    public static boolean showTouchpad() {
        return isTouchDevice();
    }

    public static TouchpadData.TouchpadType touchpadType() {
        return isTouchDevice() ? TouchpadData.TouchpadType.FIXED : TouchpadData.TouchpadType.NONE;
    }

    public static boolean hotkeysKeysEnabled() {
        return !isTouchDevice();
    }

    public static boolean walkAroundObjectsEnabled() {
        return true;
    }

    public static boolean renderSmallerMapCreaturesFlags() {
        return isTouchDevice();
    }

    /**
     * The public channels are translated; party and guild chat are not.
     */
    public static boolean translate(ChatData.ChannelId channelId) {
        // Every other channel id returns false.
        return channelId == ChatData.ChannelId.GLOBAL || channelId == ChatData.ChannelId.TRADE;
    }

    public static boolean subscribedToMapEvent(MapEventData.MapEvent mapEvent) {
        // Comes from the event's own data rather than from the device.
        return mapEvent.getSubscribedByDefault();
    }
}
