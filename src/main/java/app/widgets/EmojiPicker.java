/*
 * On each click of the button, builds a table of five emoji icons, places it just above the button
 * and adds it to the field's stage. Clicking an icon removes the popup and passes the icon's code,
 * not the icon, to the callback.
 */
package app.widgets;

import app.theme.ThemeContext;
import app.ui.ClickListener2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.util.function.Consumer;

/**
 * The emojis (theme icons "emoji_<code>") that a button opens above itself for a text field.
 */
public class EmojiPicker {
    private static final String[] CODES = {"smile", "laugh", "heart", "sword", "shield"};

    public static void attach(TextField field, Skin skin, ThemeContext theme, Actor button, Consumer<String> onEmoji) {
        button.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                Table popup = new Table(skin);
                // The names let the popup and each emoji be found with findActor.
                popup.setName("emojiPicker");
                for (String code : CODES) {
                    Image emoji = new Image(theme.getIcon("emoji_" + code));
                    emoji.setName(code);
                    emoji.addListener(new ClickListener2() {
                        @Override
                        public void onClick() {
                            popup.remove();
                            onEmoji.accept(code);
                        }
                    });
                    // Five 24-pixel icons with 2 pixels of padding on each side pack to 140 by 28.
                    popup.add(emoji).size(24).pad(2);
                }
                popup.pack();
                // The button's top-left corner in stage coordinates becomes the popup's
                // bottom-left corner.
                Vector2 above = button.localToStageCoordinates(new Vector2(0, button.getHeight()));
                popup.setPosition(above.x, above.y);
                // The field must be on a stage when the button is clicked.
                field.getStage().addActor(popup);
            }
        });
    }
}
