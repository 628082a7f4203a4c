/*
 * Builds scene2d layouts for news entries, either one entry alone or a paged view whose next
 * button walks an iterator. Each entry shows a fixed-size downloaded image on the left. On the
 * right is a scrollable column with a localized title, icon, formatted time, rich-text content,
 * and signature with logo. A call-to-action button is stacked over its bottom-right corner.
 */
package ui.announcement;

import fonts.FontLoader;

import util.Browser;
import app.util.Clock;
import app.util.Language;

import app.widgets.LayoutUtil;
import widgets.RichLabelFactory;
import app.widgets.ScrollContainer;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.github.tommyettinger.textra.Font;
import com.github.tommyettinger.textra.TypingLabel;

import app.proto.NewsData;

import java.util.Iterator;

import app.settings.Colors;
import app.settings.DateFormatter;
import app.settings.LookupUtil;
import app.settings.StyleUtil;

import app.ui.ButtonFactory;
import buttons.TapListener;
import app.widgets.NavigationButton;

import app.assets.AssetStore;

import app.theme.ThemeContext;

public class AnnouncementView {

    /**
     * Fixed cell size for the image column, so the layout keeps its size before and after the
     * download finishes.
     */
    private static final float IMAGE_WIDTH = 150;
    private static final float IMAGE_HEIGHT = 360;

    public static Table wrapEntry(NewsData.Entry entry, Language texts, Clock clock, AssetStore assets, ThemeContext themeContext) {
        Table table = new Table();
        table.add(buildEntry(entry, texts, clock, assets, themeContext)).growX().row();
        return table;
    }

    /**
     * entries must hold at least one element, because the first page calls next() unconditionally.
     */
    public static Table buildPages(Iterable<NewsData.Entry> entries, Language texts, Clock clock, AssetStore assets, ThemeContext themeContext) {
        Table container = new Table();
        Iterator<NewsData.Entry> iterator = entries.iterator();
        showPage(iterator, texts, clock, assets, themeContext, container);
        return container;
    }

    /**
     * Clears the container and fills it with the iterator's next entry. The iterator is shared by
     * every page, so paging only moves forward.
     */
    private static void showPage(Iterator<NewsData.Entry> itr, Language texts, Clock clock, AssetStore assets, ThemeContext themeContext, Table container){
        container.clear();
        container.add(buildEntry(itr.next(), texts, clock, assets, themeContext)).growX().row();

        NavigationButton nextButton = new NavigationButton(assets, "right");
        nextButton.setName("nextButton");
        // Disabled once the last entry has been taken, because hasNext is then false.
        nextButton.setEnabled(itr.hasNext());
        container.add(nextButton).expandX().right().padTop(4);
        nextButton.addListener(new TapListener(){
            @Override
            public void onTap() {
                // Each tap builds a new page with its own button and listener, using the same
                // iterator.
                showPage(itr, texts, clock, assets, themeContext, container);
            }
        });
    }

    private static Actor buildEntry(NewsData.Entry entry, Language texts, Clock clock, AssetStore assets, ThemeContext themeContext) {

        Skin skin = assets.getSkin();
        // The theme-specific small font is used only for the rich content label.
        Font textFont = FontLoader.forTheme(assets,themeContext).get("skinSmall");

        NewsData.Entry.Fields fields = entry.getFields();

        String text = LookupUtil.localize(texts, fields.getTitle());
        Label title = StyleUtil.styleTitle(new Label(text, skin, "small"));
        title.setName("titleLabel");

        // Formats the entry time using the current time from the clock as the reference point.
        text = DateFormatter.format(entry.getTime(), clock.currentTimeMillis());
        Label timestamp = new Label(text, skin, "small");
        timestamp.setName("timeLabel");

        text = LookupUtil.localize(texts, fields.getContent());
        TypingLabel content = RichLabelFactory.create(text, textFont);
        content.setName("contentLabel");
        // Shows the full rich text immediately instead of typing it out.
        content.skipToTheEnd();

        text = LookupUtil.localize(texts, fields.getSignature());
        Label signature = new Label(text, skin, "small");
        signature.setColor(Colors.SUBTLE);
        signature.setName("signatureLabel");

        text = LookupUtil.localize(texts, fields.getImage());
        // The image download starts in the AnnouncementImage constructor, so each built entry
        // sends a request.
        AnnouncementImage image = new AnnouncementImage(skin, text);

        Image icon = new Image(skin.getRegion("icon_session"));
        Table labelTable = new Table();
        labelTable.add(LayoutUtil.wrapLabel(title, 8)).growX();
        labelTable.add(icon).padRight(2).size(34);
        labelTable.add(timestamp).row();

        Image imageLogo = new Image(assets.get("image/ui/company_logo.png", Texture.class));
        Table footer = new Table();
        footer.add(signature).left();
        footer.add(imageLogo).size(34);
        // An empty growing cell pushes the signature and logo to the left.
        footer.add().growX().row();

        Table textWrapper = new Table();
        textWrapper.add(labelTable).growX().row();
        textWrapper.add(LayoutUtil.wrapTypingLabel(content, 8)).growX().padTop(4).row();
        textWrapper.add(footer).growX().padTop(4).row();
        // An empty cell that grows vertically keeps the text at the top of the scroll area.
        textWrapper.add().growY().row();

        text = LookupUtil.localize(texts, fields.getButtonText());
        String buttonUrl = LookupUtil.localize(texts, fields.getButtonUrl());

        Actor button = ButtonFactory.create(text, skin);
        button.setName("callToActionTextButton");
        // Hidden when the localized URL is empty. An invisible actor receives no taps, so the
        // listener cannot open an empty URL.
        button.setVisible(!buttonUrl.isEmpty());
        button.addListener(new TapListener(){
            @Override
            public void onTap() {
                Browser.open(buttonUrl);
            }
        });
        ScrollContainer textScroll = new ScrollContainer(textWrapper, skin);

        Table buttonWrapper = new Table();
        buttonWrapper.add(button).expand().right().bottom().pad(8);

        // The Stack layers the button table over the scroll area, so the button stays at the
        // bottom right while the text scrolls beneath it.
        Stack stack = new Stack(textScroll, buttonWrapper);
        Table wrapper = new Table();
        // The image sits in a fixed 150 by 360 cell with a 10 gap, and the stack takes all
        // remaining space.
        wrapper.add(image).width(IMAGE_WIDTH).height(IMAGE_HEIGHT).padRight(10);
        wrapper.add(stack).grow();

        return wrapper;
    }

}
