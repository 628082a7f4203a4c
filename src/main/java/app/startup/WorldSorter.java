/*
 * Picks a suggested world. ServerSorter orders the distinct servers of the given worlds, the
 * worlds are then sorted by that server order, and the first world is passed to the callback.
 */
package app.startup;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import app.settings.ServerInfo;

import protocol.GameMessages.Worlds.World;
import app.assets.AssetStore;
import app.util.Language;
import util.Lists;

public class WorldSorter {

    private final ServerSorter serverSorter;
    private final AssetStore assets;

    public WorldSorter(Language language, AssetStore assets) {
        this(new ServerSorter(language), assets);
    }

    public WorldSorter(ServerSorter serverSorter, AssetStore assets) {
        this.serverSorter = serverSorter;
        this.assets = assets;
    }

    public interface SortCallback {
        void onWorldSorted(World world);
    }

    public void sortWorlds(final Array<World> worlds, final SortCallback callback) {
        // The TreeSet keeps one entry per server as judged by ServerInfo's own ordering, so
        // several worlds on one server give a single entry.
        Set<ServerInfo> sorted = new TreeSet<ServerInfo>();
        for (World world : worlds) {
            ServerInfo server = ServerInfo.find(world.getName(), assets);
            sorted.add(server);
        }
        Array<ServerInfo> servers = Lists.toArray(sorted);
        // The worlds are sorted only inside this callback, once the server order is known.
        serverSorter.sortServers(servers, sortedServers -> sortAndPickFirst(worlds, sortedServers, callback));
    }

    private void sortAndPickFirst(Array<World> worlds, final Array<ServerInfo> servers, SortCallback callback) {
        worlds.sort(new Comparator<World>() {
            @Override
            public int compare(World world1, World world2) {
                return compareWorlds(world1, world2, servers);
            }
        });
        // first() on an empty libGDX Array throws, so at least one world is required.
        World selected = worlds.first();
        callback.onWorldSorted(selected);
    }

    /**
     * Orders by server position, then non-PvP before PvP, then sort index. For example, A on
     * server 1, B (PvP) on server 0 and C (non-PvP) on server 0 sort as C, B, A. A server missing
     * from the list gets index -1 and sorts first.
     */
    private int compareWorlds(World world1, World world2, Array<ServerInfo> servers) {
        ServerInfo server1 = ServerInfo.find(world1.getName(), assets);
        ServerInfo server2 = ServerInfo.find(world2.getName(), assets);
        int index1 = servers.indexOf(server1, false);
        int index2 = servers.indexOf(server2, false);
        int value = Integer.compare(index1, index2);
        if (value != 0) return value;
        value = Boolean.compare(world1.isPvp(), world2.isPvp());
        if (value != 0) return value;
        value = Integer.compare(world1.getSortIndex(), world2.getSortIndex());
        return value;
    }

}
