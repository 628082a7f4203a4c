package app.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectLongMap;

import app.battle.RegionSorter;
import app.settings.ServerInfo;

import app.util.Clock;
import app.util.Language;

/**
 * Pings servers and sorts them by measured round-trip time.
 * <p>
 * Delegates the network measurement to {@link PingMeasurer}. If a server is still
 * unreachable after a second round of pings, the order comes from {@link RegionSorter}.
 */
public class ServerSorter {

    public interface SortCallback {
        void onSorted(Array<ServerInfo> servers);
    }

    private final Language texts;
    private final PingMeasurer pingMeasurer;
    public ServerSorter(Language texts) {
        this(texts, new PingMeasurer(new Clock()));
    }

    /**
     * A server missing from the map counts as 0 and sorts first. By the time this runs, every
     * value is a real round-trip time.
     */
    private int comparePings(ServerInfo a, ServerInfo b, ObjectLongMap<ServerInfo> pings) {
        long pingA = pings.get(a, 0L);
        long pingB = pings.get(b, 0L);
        return Long.compare(pingA, pingB);
    }

    /**
     * Called only when some server is unreachable. On the first attempt all servers are pinged a
     * second time. On the second attempt the ping order is dropped and RegionSorter orders them on
     * the application thread.
     */
    private void dispatchSort(ObjectLongMap<ServerInfo> pings, SortCallback callback, boolean isFirstAttempt) {
        // The order comes from the map's keys, not from the list that was passed in.
        Array<ServerInfo> servers = pings.keys().toArray();
        if (isFirstAttempt) {
            measureServers(servers, callback, false);
            return;
        }
        Gdx.app.postRunnable(() -> deliverSorted(servers, callback));
    }

    /**
     * Runs on whichever thread recorded the last ping. The result is therefore posted to the
     * application thread before the callback sees it.
     */
    private void sortWhenReady(ObjectLongMap<ServerInfo> pings, SortCallback callback, boolean isFirstAttempt) {
        if (hasUnreachable(pings)) {
            dispatchSort(pings, callback, isFirstAttempt);
            return;
        }
        Array<ServerInfo> servers = pings.keys().toArray();
        Gdx.app.postRunnable(() -> sortAndDeliver(servers, pings, callback));
    }

    /**
     * Long.MAX_VALUE is the marker PingMeasurer records for a failed or cancelled request.
     */
    private boolean hasUnreachable(ObjectLongMap<ServerInfo> pings) {
        ObjectLongMap.Values values = pings.values().iterator();
        while (values.hasNext()) {
            if (values.next() == Long.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    private void deliverSorted(Array<ServerInfo> servers, SortCallback callback) {
        RegionSorter.sortRegions(servers, texts);
        callback.onSorted(servers);
    }

    private int comparePingsWith(ObjectLongMap<ServerInfo> pings, ServerInfo a, ServerInfo b) {
        return comparePings(a, b, pings);
    }

    private void sortAndDeliver(Array<ServerInfo> servers, ObjectLongMap<ServerInfo> pings, SortCallback callback) {
        servers.sort((a, b) -> comparePingsWith(pings, a, b));
        callback.onSorted(servers);
    }

    private void onPingsMeasured(SortCallback callback, boolean isFirstAttempt, ObjectLongMap<ServerInfo> pings) {
        sortWhenReady(pings, callback, isFirstAttempt);
    }

    private void measureServers(Array<ServerInfo> servers, SortCallback callback, boolean isFirstAttempt) {
        pingMeasurer.measureInBackground(servers, pings -> onPingsMeasured(callback, isFirstAttempt, pings));
    }

    /**
     * Pings servers in the background and hands them, on the application thread,
     * to the callback sorted by ping.
     *
     * @param servers  the servers to ping and sort.
     * @param callback the callback that gets notified on completion with servers sorted.
     */
    public void sortServers(Array<ServerInfo> servers, SortCallback callback) {
        // The first attempt allows at most one retry round before the fallback ordering is used.
        measureServers(servers, callback, true);
    }

    ServerSorter(Language texts, PingMeasurer pingMeasurer) {
        this.texts = texts;
        this.pingMeasurer = pingMeasurer;
    }
}
