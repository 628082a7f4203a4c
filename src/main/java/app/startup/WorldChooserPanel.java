/*
 * Prepares and runs the world-picking step. load() builds the titled dialog from the
 * SimplifiedWorldChooser strings, and open() fills it through a WorldChooserDialog with the
 * player's worlds and an English sorter. Picking a world sends its name to the server, records it
 * with the tracker, hides the dialog and closes through the listener. A player without worlds is
 * closed through the listener at once.
 */
package app.startup;

import account.Player;
import app.assets.AssetStore;
import app.protocol.Requests;
import app.state.Session;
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
 * worlds, and hands the picked world on to the game server and the tracker before the queue moves
 * on; with no worlds it closes at once. Servers that cannot be pinged are ordered for English, the
 * language of the client's strings.
 */
public class WorldChooserPanel {
    public interface Listener {
        void navigate(Class<? extends Screen> screen);

        void close();
    }

    private final AssetStore assets;
    private final Player player;
    private final Session session;
    private final Tracker tracker;
    private final Listener listener;
    /**
     * Built by load(); open() uses it without checking, so load() has to run first.
     */
    private GameDialog dialog;

    public WorldChooserPanel(AssetStore assets, Player player, Session session, Tracker tracker, Listener listener) {
        this.assets = assets;
        this.player = player;
        this.session = session;
        this.tracker = tracker;
        this.listener = listener;
    }

    public void load() {
        dialog = new GameDialog(new LocalizedStrings(assets, "SimplifiedWorldChooser").get("title"), assets.getSkin());
        dialog.setName("worldChooserDialog");
    }

    public void open(Stage stage) {
        // With no worlds neither the dialog nor any server request happens; close() alone moves
        // things on.
        if (player.getWorlds().isEmpty()) {
            listener.close();
            return;
        }
        WorldSorter sorter = new WorldSorter(Language.ENGLISH, assets);
        // The worlds are copied into an array and wrapped as a fixed-size list view over it.
        new WorldChooserDialog(dialog, assets, Arrays.asList(player.getWorlds().toArray(World.class)), sorter, world -> {
            // Only the world's name is sent. The send comes before the dialog hides and the
            // listener closes.
            session.getSender().send(Requests.Request.newBuilder().setChosenWorld(world.getName()).build());
            tracker.track("world_picked " + world.getName());
            dialog.hide();
            listener.close();
        }).show();
        dialog.show(stage);
    }
}
