/*
 * Builds a vertical column of four menu buttons, each made by the button factory from a name, the
 * window it opens and its button id, with the misc button pushed to the bottom. refresh hides the
 * column during clothing or dialogue phases and lets the factory update its buttons.
 */
package app.overlay;

import app.battle.PhaseChecks;
import app.battle.MenuButtonFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import hud.HudProto;

import app.screen.ScreenHost;

import windows.ShopWindow;

/**
 * Side menu panel containing main UI buttons.
 */
public class SideMenuPanel extends BasePanel {
    private final MenuButtonFactory buttonFactory;
    private Table outerTable;

    public SideMenuPanel(final ScreenHost host, final Stage stage, final Stage overlayStage) {
        super(host, stage, overlayStage);
        // The factory is built from the inherited assets, settings and battle, so the base
        // constructor must have set them first.
        buttonFactory = new MenuButtonFactory(
                assets,
                settings,
                overlayStage,
                battle
        );
    }

    @Override
    protected Actor build() {
        final var innerTable = new Table();
        // Each cell defaults to 68 by 68, matching the fixed column width set below.
        innerTable.defaults().size(68f);
        innerTable.setName("mainTable");

        final var inventoryButton = buttonFactory.createButton(
                "inventory",
                host.getWindows().getInventoryWindow(),
                HudProto.HudButton.ButtonId.INVENTORY_BUTTON_ID
        );
        // The shop window is constructed anew on each build, while the other windows come from the
        // host.
        final var shopButton = buttonFactory.createButton(
                "shop",
                new ShopWindow(host),
                HudProto.HudButton.ButtonId.SHOP_BUTTON_ID
        );
        final var containersButton = buttonFactory.createButton(
                "containers",
                host.getWindows().getContainersWindow(),
                HudProto.HudButton.ButtonId.CONTAINERS_BUTTON_ID
        );
        final var miscButton = buttonFactory.createButton(
                "misc",
                host.getWindows().getMiscWindow(),
                HudProto.HudButton.ButtonId.MISC_BUTTON_ID
        );
        innerTable.add(inventoryButton).row();
        innerTable.add(containersButton).row();
        innerTable.add(shopButton).row();
        // This empty growing cell takes the spare height and pushes the misc button to the bottom.
        innerTable.add().growY().row();
        innerTable.add(miscButton).row();
        outerTable = new Table();
        outerTable.setName("table");
        outerTable.add(innerTable).pad(8f, 8f, 8f, 8f).width(68f).growY().row();
        return outerTable;
    }

    /**
     * Opens the misc menu.
     */
    public void openMisc() {
        // Opens the misc window directly, without going through its button.
        host.getWindows().getMiscWindow().open();
    }

    /**
     * Updates menu visibility.
     */
    public void refresh() {
        final var isHiddenPhase = PhaseChecks.isClothingOrDialoguePhase(
                battle.getMode()
        );
        outerTable.setVisible(!isHiddenPhase);
        // The factory is updated on each refresh, even while the column is hidden.
        buttonFactory.update();
    }
}
