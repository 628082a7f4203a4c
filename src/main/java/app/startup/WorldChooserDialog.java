/*
 * Fills an existing game dialog with a world choice. show() puts a waiting label in place and asks
 * WorldSorter for a suggested world. When the sorter calls back, that content is replaced by the
 * world's server image, name and PvP rule, with Continue and Change world buttons. Change world
 * swaps the details for a scrollable list of all worlds, preselected to the suggestion. Continue
 * reports either the list selection or the suggested world to the listener.
 */
package app.startup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import app.settings.ServerInfo;

import components.ItemList;
import app.widgets.ScrollContainer;

import widgets.ActionButton;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.ui.Separator;
import widgets.ImageRow;
import app.ui.GameDialog;

import protocol.GameMessages.Worlds.World;
import app.assets.AssetStore;
import app.util.LocalizedStrings;
import util.Lists;

public class WorldChooserDialog {

    private final GameDialog dialog;
    private final AssetStore assets;
    private final List<World> worlds;
    private final WorldSorter worldSorter;
    private final WorldSelectionListener listener;
    /**
     * Stays null until Change world is clicked, and Continue checks this to decide which world to
     * report.
     */
    private ItemList<World> worldList;

    public interface WorldSelectionListener {
        void onWorldPicked(World world);
    }

    public WorldChooserDialog(GameDialog dialog,
                              AssetStore assets,
                              List<World> worlds,
                              WorldSorter worldSorter,
                              WorldSelectionListener listener) {
        this.dialog = dialog;
        this.assets = assets;
        this.worlds = worlds;
        this.worldSorter = worldSorter;
        this.listener = listener;
    }

    public void show() {
        LocalizedStrings s = new LocalizedStrings(assets, "SimplifiedWorldChooser");
        Table dialogTable = dialog.getContentTable();
        // Clears anything already in the content table, so only the waiting label shows until the
        // sorter calls back.
        dialogTable.clearChildren();
        dialogTable.add(new Label(s.get("selectingWorld"), assets.getSkin(), "small"));
        // The details view is built only inside this callback, so the waiting label stays until
        // the sort completes.
        worldSorter.sortWorlds(Lists.toArray(worlds), new WorldSorter.SortCallback() {
            @Override
            public void onWorldSorted(World world) {
                showWorldDetails(world);
            }
        });
    }

    private void showWorldDetails(final World world) {
        LocalizedStrings s = new LocalizedStrings(assets, "SimplifiedWorldChooser");
        Skin skin = assets.getSkin();
        Image serverImage = ServerInfo.find(world.getName(), assets).createImage(assets);
        Image pvpImage = createPvpIcon(world);
        // PvP worlds get the open-PvP text and all others the optional-PvP text; createPvpIcon
        // picks the matching image the same way.
        String key;
        if (world.isPvp()) key = "openPvp";
        else key = "optionalPvp";
        Label pvpLabel = new Label(s.get(key), skin, "small");
        Label nameLabel = new Label(world.getName(), skin);
        nameLabel.setName("worldNameLabel");
        Actor continueButton = ButtonFactory.secondary(s.get("continue"), skin);
        continueButton.setName("continueButton");
        ActionButton changeWorldButton = ButtonFactory.plain(s.get("changeWorld"), skin);
        changeWorldButton.setName("changeWorldButton");

        ImageRow topRow = new ImageRow().appendAll(Array.with(serverImage, nameLabel));
        ImageRow bottomRow = new ImageRow().appendAll(Array.with(pvpImage, pvpLabel));

        Table details = new Table();
        details.add(topRow).row();
        details.add(bottomRow);

        Table dialogTable = dialog.getContentTable();
        dialogTable.clearChildren();
        dialogTable.add(new Label(s.get("world"), skin, "small")).row();
        dialogTable.add(details).row();
        dialogTable.add(new Separator(skin)).pad(10).growX().row();
        dialogTable.add(continueButton).row();
        dialogTable.add(changeWorldButton).padTop(4).row();

        continueButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // Before Change world is used, the suggested world is reported; afterwards,
                // whatever row the list has selected is reported.
                listener.onWorldPicked(worldList == null ? world : worldList.getSelected());
            }
        });

        changeWorldButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // The button removes itself after the list is built, so the list is created once
                // per details view. The layout is then refreshed for the larger content.
                populateWorldList(details, worlds, world);
                changeWorldButton.remove();
                dialog.refreshLayout();
            }
        });
    }

    private Image createPvpIcon(World world) {
        String rule;
        if (world.isPvp()) rule = "open";
        else rule = "optional";
        return new Image(assets.get("image/ui/" + rule + "_pvp.png", Texture.class));
    }

    private void populateWorldList(Table details, List<World> worlds, World selected) {
        worldList = new ItemList<World>(assets.getSkin()) {
            @Override
            public String toString(World item) {
                return item.getName();
            }
        };
        worldList.setName("worldList");
        // One row per world, in the same order as the items set below, so row i shows the images
        // for item i.
        Array<WidgetGroup> worldRows = new Array<WidgetGroup>();
        for (World world : worlds) {
            Image serverImage = ServerInfo.find(world.getName(), assets).createImage(assets);
            Image pvpImage = createPvpIcon(world);
            Table row = new Table();
            row.defaults().padRight(2);
            row.add(serverImage, pvpImage);
            worldRows.add(row);
        }
        // Rows hold only the server and PvP images; the name comes from the toString override
        // above.
        worldList.setRows(worldRows);
        worldList.setItems(Lists.toArray(worlds));
        worldList.setSelected(selected);

        ScrollContainer scroll = new ScrollContainer(worldList, assets.getSkin());
        details.clearChildren();
        // The list replaces the two-row details inside the same table, in a scroll area 451 wide
        // and 350 tall.
        details.add(scroll).prefWidth(451).height(350);
    }

}
