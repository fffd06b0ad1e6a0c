// Stands in for the app's remote config server (config and server-file downloads), which this
// machine lacks: a local HTTP server on 127.0.0.1 that serves the files of a data folder.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConfigServer {
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static ConfigServer start(File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> serve(exchange, dataDir));
        server.start();
        return new ConfigServer(server);
    }

    // GET or POST of /<name> answers the file <dataDir>/<name> as text, anything else 404.
    private static void serve(HttpExchange exchange, File dataDir) throws IOException {
        String method = exchange.getRequestMethod();
        File file = new File(dataDir, exchange.getRequestURI().getPath().substring(1));
        boolean found = (method.equals("GET") || method.equals("POST")) && file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + port() + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }
}
