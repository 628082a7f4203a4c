/*
 * Shared RGBA colours for positive, negative, alert, error and subtle text, with each channel
 * between 0 and 1 and full opacity.
 */
package app.settings;

import com.badlogic.gdx.graphics.Color;

public class Colors {
    public static final Color POSITIVE = new Color(0.4f, 0.85f, 0.3f, 1f);
    public static final Color NEGATIVE = new Color(0.9f, 0.3f, 0.25f, 1f);
    public static final Color ALERT = new Color(1f, 0.8f, 0.2f, 1f);
    public static final Color ERROR = new Color(1f, 0.25f, 0.2f, 1f);
    public static final Color SUBTLE = new Color(0.7f, 0.7f, 0.7f, 1f);
}
