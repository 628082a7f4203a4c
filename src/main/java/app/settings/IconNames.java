/*
 * Builds atlas region names for item icons.
 */
package app.settings;

public class IconNames {
    /**
     * The item atlas region of an icon: "item_<id>", with "_small" for the small version.
     */
    public static String forIcon(int iconId, boolean small) {
        // Icon 7 gives item_7, or item_7_small for the small version.
        return "item_" + iconId + (small ? "_small" : "");
    }
}
