// Stand-in for the game's web hosts: a small HTTP server on 127.0.0.1 that answers the server
// pings (/ping/<server>) and serves the one announcement image it holds (/image/season.png, a
// blank picture), answering 404 for any other name. start() points the client's ping and image
// URLs at it.
package server;

import com.badlogic.gdx.Gdx;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

public class LocalHttpServer {
    private final HttpServer server;

    private LocalHttpServer(HttpServer server) {
        this.server = server;
    }

    public static LocalHttpServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/ping/", exchange -> {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            byte[] image = Gdx.files.internal("ui/uiskin.png").readBytes();
            server.createContext("/image/", exchange -> {
                if (!exchange.getRequestURI().getPath().equals("/image/season.png")) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(image);
                }
            });
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("servers.pingUrl", base + "/ping");
            System.setProperty("announcements.imageUrl", base + "/image/");
            return new LocalHttpServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
