/*
 * Checks the ordering of servers by ping and the world chooser dialog that builds on it. A local
 * HTTP server answers pings and holds back every path but the EU one, so the ping order is fixed.
 * Where no server answers, the order falls back to the language's region order. Results arrive
 * through callbacks, which the tests turn into futures or wait for by running posted work.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.settings.ServerInfo;
import app.testing.Headless;
import app.testing.TestWorld;
import app.ui.GameDialog;
import app.util.Language;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.sun.net.httpserver.HttpServer;
import components.ItemList;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import protocol.GameMessages.Worlds.World;

class WorldChoiceTest {
    private final TestWorld world = new TestWorld();
    private HttpServer server;

    /** Answers the pings of every server but EU after a delay, so EU is fastest. */
    private void startPingServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/eu")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
            // A length of -1 sends the headers with no body, which is all a ping needs.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // A thread per request lets the EU ping answer while the others sleep.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("servers.pingUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterEach
    void stop() {
        System.clearProperty("servers.pingUrl");
        if (server != null) {
            server.stop(0);
        }
    }

    private Array<ServerInfo> sort(Language language, Array<ServerInfo> servers) throws Exception {
        CompletableFuture<Array<ServerInfo>> sorted = new CompletableFuture<>();
        new ServerSorter(language).sortServers(servers, sorted::complete);
        // The callback completes the future, and waiting at most 20 seconds keeps a missing
        // callback from hanging the test.
        return sorted.get(20, TimeUnit.SECONDS);
    }

    @Test
    void serversAreSortedByPingOnTheApplicationThread() throws Exception {
        startPingServer();
        Array<ServerInfo> sorted = sort(Language.ENGLISH, Array.with(ServerInfo.SA, ServerInfo.EU));
        // Although SA is given first, EU comes out first because its ping answers a second sooner.
        assertEquals(Array.with(ServerInfo.EU, ServerInfo.SA), sorted);
    }

    @Test
    void unreachableServersFallBackToTheLanguagesRegionOrder() throws Exception {
        System.setProperty("servers.pingUrl", "http://127.0.0.1:9");
        Array<ServerInfo> servers = Array.with(ServerInfo.EU, ServerInfo.SA, ServerInfo.NA);
        // For Portuguese the fallback puts SA, then NA, then EU, whatever order the servers are
        // given in.
        assertEquals(Array.with(ServerInfo.SA, ServerInfo.NA, ServerInfo.EU), sort(Language.PORTUGUESE, servers));
    }

    @Test
    void anEmptyOrRepeatedServerListIsStillDelivered() throws Exception {
        System.setProperty("servers.pingUrl", "http://127.0.0.1:9");
        assertEquals(new Array<ServerInfo>(), sort(Language.ENGLISH, new Array<>()));
        // A repeated server appears only once in the result.
        assertEquals(Array.with(ServerInfo.EU), sort(Language.ENGLISH, Array.with(ServerInfo.EU, ServerInfo.EU)));
    }

    @Test
    void theSuggestedWorldCanBeTakenOrChangedInTheList() throws Exception {
        startPingServer();
        List<World> worlds = List.of(new World("sa-1", false, 0), new World("eu-2", true, 1), new World("eu-1", false, 2));
        List<World> picked = new ArrayList<>();
        GameDialog dialog = new GameDialog("Worlds", world.assets.getSkin());
        dialog.show(world.overlayStage);
        new WorldChooserDialog(dialog, world.assets, worlds, new WorldSorter(Language.ENGLISH, world.assets), picked::add).show();
        // Until the pings finish, the dialog's first row shows the waiting text.
        assertEquals("Selecting the best world for you...", ((Label) dialog.getContentTable().getChild(0)).getText().toString());

        Headless.runPostedUntil(() -> world.find("worldNameLabel") != null);
        // Of the two EU worlds, eu-1 is suggested and not eu-2, whose second value is true.
        assertEquals("eu-1", world.<Label>find("worldNameLabel").getText().toString());
        TestWorld.click(world.find("changeWorldButton"));
        ItemList<World> list = world.find("worldList");
        // The list opens with the suggested world selected.
        assertSame(worlds.get(2), list.getSelected());
        list.setSelected(worlds.get(0));
        TestWorld.click(world.find("continueButton"));
        assertSame(worlds.get(0), picked.get(0));
        // Picking another world and continuing hands it to the callback and takes the change
        // button away.
        assertNull(world.find("changeWorldButton"));
    }
}
