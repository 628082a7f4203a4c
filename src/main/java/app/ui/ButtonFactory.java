package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Text buttons in the skin's button styles.
 */
public class ButtonFactory {
    public static TextButton create(String text, Skin skin) {
        return new TextButton(text, skin);
    }

    public static TextButton primary(String text, Skin skin) {
        return new TextButton(text, skin, "primary");
    }

    public static TextButton secondary(String text, Skin skin) {
        return new TextButton(text, skin, "secondary");
    }

    public static TextButton plain(String text, Skin skin) {
        return new TextButton(text, skin, "plain");
    }

    public static TextButton normal(String text, Skin skin) {
        return new TextButton(text, skin, "normal");
    }

    public static TextButton critical(String text, Skin skin) {
        return new TextButton(text, skin, "critical");
    }
}
