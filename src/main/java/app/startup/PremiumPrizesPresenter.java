/*
 * Builds and shows a dialog listing the premium prizes unlocked at the given tier. show takes
 * parallel label and icon arrays from PrizeListBuilder and puts them in a scrollable icon list. It
 * adds a count line from the list size, an info text and a close button, then shows the dialog on
 * the given stage. Each call creates a new builder and dialog.
 */
package app.startup;

import app.assets.AssetStore;
import app.util.LocalizedStrings;
import app.util.NumberFormat;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.ui.GameDialog;
import app.dialogs.ListTouchListener;
import app.proto.NewsData;
import app.settings.GameSettings;
import app.settings.StyleUtil;
import app.widgets.IconList;
import app.widgets.LayoutUtil;
import app.widgets.ScrollContainer;
import app.world.GameContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Shows a dialog that lists the premium prizes up to a tier, each with its icon and name.
 */
public class PremiumPrizesPresenter {

    private final AssetStore assets;

    private final GameContext world;

    private final GameSettings settings;

    private final NewsData.Premium.Tier prizeData;

    public PremiumPrizesPresenter(
            AssetStore assets,
            GameContext world,
            GameSettings settings,
            NewsData.Premium.Tier prizeData) {

        this.assets = assets;
        this.world = world;
        this.settings = settings;
        this.prizeData = prizeData;
    }

    public void show(Stage uiStage) {

        LocalizedStrings strings = new LocalizedStrings(assets, "PremiumPrizesDialog");
        Skin skin = assets.getSkin();
        PrizeListBuilder prizeBuilder = new PrizeListBuilder(world, settings, prizeData);
        // buildEntries must run before the getters are read, since it fills the arrays they
        // return; labels and icons match by index.
        prizeBuilder.buildEntries();
        IconList prizesList = new IconList<>(skin);
        prizesList.setName("prizesList");
        prizesList.setItems(prizeBuilder.getLabels());
        prizesList.setIcons(prizeBuilder.getIcons());
        prizesList.setRowHeight(34);
        prizesList.addListener(new ListTouchListener<>(prizesList));
        GameDialog prizesDialog = new GameDialog(strings.get("title"), skin);
        prizesDialog.setName("premiumPrizesDialog");
        // The count comes from the list items, that is the labels, so it equals the number of
        // prizes the builder gathered.
        String prizeCount = NumberFormat.format(strings.get("prizesTemplate"), prizesList.getItems().size);
        Label countLabel = new Label(prizeCount, skin, "small");
        countLabel.setName("prizesLabel");
        ScrollContainer scrollPane = new ScrollContainer(prizesList, skin);
        Label infoLabel = StyleUtil.applyBodyStyle(new Label(strings.get("info"), skin, "small"));
        Actor closeButton = ButtonFactory.create(strings.get("close"), skin);
        closeButton.setName("closeButton");
        Table dialogTable = prizesDialog.getContentTable();
        dialogTable.add(countLabel).row();
        // The scroll area and the info row share the same preferred width, so both rows line up in
        // the content table.
        dialogTable.add(scrollPane).prefWidth(462.0F - 9.0F).prefHeight(281.0F - 21.0F).row();
        dialogTable.add(LayoutUtil.wrap(infoLabel)).prefWidth(462.0F - 9.0F).row();
        dialogTable.add(closeButton).row();

        // The listener only hides the dialog; it is attached after the layout is built and before
        // the dialog is shown.
        closeButton.addListener(new ClickListener2() {

            @Override
            public void onClick() {

                prizesDialog.hide();
            }
        });

        prizesDialog.show(uiStage);
    }
}
