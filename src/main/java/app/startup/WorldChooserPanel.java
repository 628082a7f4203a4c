package app.startup;

import account.Player;
import app.assets.AssetStore;
import app.ui.GameDialog;
import app.util.Language;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Stage;
import protocol.GameMessages.Worlds.World;
import screens.Screen;
import tracking.Tracker;

import java.util.Arrays;

/**
 * The world chooser of the startup dialogs: it prepares the dialog, opens it with the player's
 * worlds, and hands the picked world on to the tracker before the queue moves on. Servers that
 * cannot be pinged are ordered for English, the language of the client's strings.
 */
public class WorldChooserPanel {
    public interface Listener {
        void navigate(Class<? extends Screen> screen);

        void close();
    }

    private final AssetStore assets;
    private final Player player;
    private final Tracker tracker;
    private final Listener listener;
    private GameDialog dialog;

    public WorldChooserPanel(AssetStore assets, Player player, Tracker tracker, Listener listener) {
        this.assets = assets;
        this.player = player;
        this.tracker = tracker;
        this.listener = listener;
    }

    public void load() {
        dialog = new GameDialog(new LocalizedStrings(assets, "SimplifiedWorldChooser").get("title"), assets.getSkin());
        dialog.setName("worldChooserDialog");
    }

    public void open(Stage stage) {
        WorldSorter sorter = new WorldSorter(Language.ENGLISH, assets);
        new WorldChooserDialog(dialog, assets, Arrays.asList(player.getWorlds().toArray(World.class)), sorter, world -> {
            tracker.track("world_picked " + world.getName());
            dialog.hide();
            listener.close();
        }).show();
        dialog.show(stage);
    }
}
