/*
 * Measures HTTP round-trip times to a set of servers. measureInBackground starts a thread that
 * removes duplicates from the list, sends one GET per distinct server and records each outcome
 * into one shared map. Failed or cancelled requests record Long.MAX_VALUE. The synchronized
 * recordPing calls the callback when the map holds an entry for every distinct server. The public
 * constructor uses Gdx.net, while the package-private one accepts any Net.
 */
package app.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectLongMap;
import com.badlogic.gdx.utils.OrderedSet;

import app.settings.ServerInfo;

import app.util.Clock;

/**
 * Pings a list of servers via HTTP and collects the measured round-trip times.
 */
public class PingMeasurer {

    public interface PingCallback {
        void onPingsDone(ObjectLongMap<ServerInfo> pings);
    }

    private final Net net;
    private final Clock clock;

    public PingMeasurer(Clock clock) {
        this(clock, Gdx.net);
    }

    private void runMeasure(Array<ServerInfo> servers, PingCallback callback) {
        measureAll(servers, callback);
    }

    private void pingServer(ServerInfo server, ObjectLongMap<ServerInfo> pings, int expected, PingCallback callback) {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(server.getUrl());
        request.setTimeOut(4000);

        // Start time is read just before sending, from the same clock used in the response
        // handler, so the difference is the round trip plus callback latency.
        final long start = clock.monotonicMillis();

        net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                recordPing(server, clock.monotonicMillis() - start, pings, expected, callback);
            }

            @Override
            public void cancelled() {
                // Cancelled and failed requests both record Long.MAX_VALUE, so they still count
                // toward the expected total and the callback still fires.
                recordPing(server, Long.MAX_VALUE, pings, expected, callback);
            }

            @Override
            public void failed(Throwable t) {
                recordPing(server, Long.MAX_VALUE, pings, expected, callback);
            }
        });
    }

    /**
     * Synchronized because responses can arrive on network threads, and the put plus size check
     * must not interleave. For example, with three distinct servers the third recorded entry makes
     * size 3 and triggers the callback exactly once.
     */
    private synchronized void recordPing(ServerInfo server, long ping, ObjectLongMap<ServerInfo> pings, int expected, PingCallback callback) {
        pings.put(server, ping);
        if (pings.size == expected) {
            callback.onPingsDone(pings);
        }
    }

    /**
     * Pings all servers and collects the elapsed time per server. A value of
     * {@link Long#MAX_VALUE} indicates an unreachable server. A server listed twice is pinged
     * once; with no servers the callback gets the empty map at once.
     */
    void measureAll(Array<ServerInfo> servers, PingCallback callback) {
        ObjectLongMap<ServerInfo> result = new ObjectLongMap<>();
        OrderedSet<ServerInfo> distinct = new OrderedSet<>();
        distinct.addAll(servers);
        // With an empty list no request would ever complete, so the callback gets the empty map
        // here and the loop below does nothing.
        if (distinct.isEmpty()) {
            callback.onPingsDone(result);
        }
        for (ServerInfo server : distinct) {
            // Each request receives the distinct count rather than servers.size, so a duplicate
            // cannot leave the callback waiting for an entry that never arrives.
            pingServer(server, result, distinct.size, callback);
        }
    }

    public void measureInBackground(Array<ServerInfo> servers, PingCallback callback) {
        // The callback runs on whatever thread records the last ping, or on this new thread when
        // the list is empty.
        new Thread(() -> runMeasure(servers, callback)).start();
    }

    PingMeasurer(Clock clock, Net net) {
        this.clock = clock;
        this.net = net;
    }

}
