/*
 * Builds a row of three buttons that insert markup tags into a text field: an emoji picker, a
 * color picker and a popup menu of text styles. Every choice ends in insertTag, which builds an
 * opening tag, a localized placeholder label and a closing tag, splices them in at the cursor and
 * selects the label so that typing replaces it. Emoji tags carry no label and no closing tag.
 */
package app.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;

import java.util.Locale;

import app.assets.AssetStore;
import app.picker.ColorPicker;
import app.theme.ThemeContext;
import app.util.ColorPalette;
import app.util.LocalizedStrings;
import app.util.NumberFormat;
import app.widgets.ButtonRow;
import app.ui.ClickListener2;
import app.widgets.EmojiPicker;
import app.widgets.NavigationButton;
import app.widgets.PopupMenus;

public class TextStyleApplier {

    private static void insertColorTag(Color color, TextField field, LocalizedStrings strings) {
        var colorValue = color.toString();
        insertTag(TextStyle.COLOR, colorValue, field, strings);
    }

    private static void insertEmojiTag(String emojiCode, TextField field, LocalizedStrings strings) {
        insertTag(TextStyle.EMOJI, emojiCode, field, strings);
    }

    private static void insertStyleTag(TextStyle textStyle, TextField field, LocalizedStrings strings) {
        insertTag(textStyle, "", field, strings);
    }

    // Inserts the tagged placeholder at the cursor and selects the placeholder label.
    private static void insertTag(TextStyle style,
                                  String value,
                                  TextField field,
                                  LocalizedStrings strings) {

        var label = getTagLabel(style, strings);
        var openingTag = getOpeningTag(style, value);
        // Example: BOLD with label text gives [*]text[], a color gives [#rrggbbaa]text[] from
        // Color.toString, and an emoji code c gives just [+c].
        var tag = openingTag + label + getClosingTag(style);

        int cursorPosition = field.getCursorPosition();

        var text = field.getText();
        var newText = insertAt(cursorPosition, tag, text);
        field.setText(newText);

        // Focus goes back to the field before the selection is set, so the highlighted label is in
        // the field that receives the typing.
        field.getStage().setKeyboardFocus(field);

        // Example: cursor 3 and a three-character opening tag select from 6 to 6 plus the label
        // length; for an emoji the label is empty, so the cursor simply lands after the tag.
        var labelStart = cursorPosition + openingTag.length();
        var labelEnd = labelStart + label.length();
        field.setCursorPosition(labelStart);
        field.setSelection(labelStart, labelEnd);
    }

    public static Actor createStyleButtons(TextField field, AssetStore assets, ThemeContext themes) {
        var strings = new LocalizedStrings(assets, "StyleApplier");
        var skin = assets.getSkin();
        var emojisButton = new NavigationButton(assets, "emoji");
        emojisButton.setName("emojisButton");
        var colorsButton = new NavigationButton(assets, "colors");
        colorsButton.setName("colorsButton");
        var stylesButton = new NavigationButton(assets, "text_style");
        stylesButton.setName("stylesButton");

        var styleItems = new Array<String>();
        // COLOR and EMOJI have their own buttons, so the menu holds only the seven plain styles,
        // each labelled by the string keyed with its lowercased enum name, such as bold.
        for (var style : TextStyle.values()) {
            if (style != TextStyle.COLOR && style != TextStyle.EMOJI) {
                styleItems.add(strings.get(style.name().toLowerCase(Locale.ROOT)));
            }
        }

        var textStyleMenu = PopupMenus.attach(stylesButton, styleItems, skin,
                (item, index) -> onStyleSelected(field, strings, item, index));
        var colorPicker = new ColorPicker(color -> onColorSelected(field, strings, color),
                ColorPalette.PRESETS, assets, "semiTransparent");
        colorsButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // Each click shows the one color picker built above, and a chosen color goes
                // through onColorSelected into insertTag.
                colorPicker.show(colorsButton, null);
            }
        });

        EmojiPicker.attach(field, skin, themes, emojisButton, emoji -> onEmojiSelected(field, strings, emoji));

        return new ButtonRow()
                .space(2)
                .add(emojisButton)
                .add(colorsButton)
                .add(textStyleMenu);
    }

    private static String getClosingTag(TextStyle style) {
        return (style == TextStyle.EMOJI) ? "" : "[]";
    }

    private static String getOpeningTag(TextStyle style, String value) {
        // The switch has no default, so a new TextStyle constant will not compile until it gets a
        // case here.
        return switch (style) {
            case COLOR -> NumberFormat.format("[#%s]", value);
            case EMOJI -> NumberFormat.format("[+%s]", value);
            case BOLD -> "[*]";
            case ITALIC -> "[/]";
            case SUPERSCRIPT -> "[^]";
            case MIDSCRIPT -> "[=]";
            case SUBSCRIPT -> "[.]";
            case UNDERLINE -> "[_]";
            case STRIKETHROUGH -> "[~]";
        };
    }

    private static String getTagLabel(TextStyle style, LocalizedStrings strings) {
        return (style == TextStyle.EMOJI) ? "" : strings.get("text");
    }

    private static String insertAt(int offset,
                                   CharSequence segment,
                                   String text) {
        // Empty text yields just the segment; otherwise offset must lie between 0 and the text
        // length, or substring throws.
        return text.isEmpty()
                ? segment.toString()
                : text.substring(0, offset) + segment + text.substring(offset);
    }

    // The menu lists styles in enum order, so the index maps straight to the enum.
    private static void onStyleSelected(TextField field,
                                        LocalizedStrings strings,
                                        String item,
                                        int index) {
        var style = TextStyle.values()[index];
        insertStyleTag(style, field, strings);
    }

    private static boolean onColorSelected(TextField field,
                                           LocalizedStrings strings,
                                           Color color) {
        insertColorTag(color, field, strings);

        return true;
    }

    private static void onEmojiSelected(TextField field,
                                        LocalizedStrings strings,
                                        String emoji) {
        insertEmojiTag(emoji, field, strings);
    }

    /**
     * The menu index equals the ordinal only because COLOR and EMOJI come last; moving them
     * earlier would map menu picks to the wrong style.
     */
    private enum TextStyle {
        BOLD, ITALIC, SUPERSCRIPT, MIDSCRIPT, SUBSCRIPT, UNDERLINE, STRIKETHROUGH, COLOR, EMOJI
    }
}
