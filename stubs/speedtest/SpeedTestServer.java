// Stand-in for the speed-test server that the app's speed test talks to (its server list, test data
// and upload endpoint; there is none to be had here). Start it with
//   java stubs/speedtest/SpeedTestServer.java [port]      (default 8080)
// It serves, on this machine:
//   GET  /speedtest/servers.json          the server list, whose one server points back at this one
//   GET  /speedtest/download?size=N       N bytes of random test data
//   POST /speedtest/upload.php            reads the whole upload and answers with its byte count
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;

public class SpeedTestServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Speed-test server on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/speedtest/servers.json", SpeedTestServer::servers);
        server.createContext("/speedtest/download", SpeedTestServer::download);
        server.createContext("/speedtest/upload.php", SpeedTestServer::upload);
        server.start();
        return server;
    }

    // The upload address is built from the address the client reached this server under
    private static void servers(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost:" + exchange.getLocalAddress().getPort();
        }
        String json = "{\"provider\":{\"providername\":\"Local speed-test server\"},"
                + "\"servers\":[{\"url\":\"http://" + host + "/speedtest/upload.php\"}]}";
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, json);
    }

    private static void download(HttpExchange exchange) throws IOException {
        long size;
        try {
            size = Long.parseLong(exchange.getRequestURI().getQuery().replaceFirst("^.*\\bsize=(\\d+).*$", "$1"));
        } catch (RuntimeException e) {
            send(exchange, 400, "size=N expected");
            return;
        }
        byte[] chunk = new byte[64 * 1024];
        new Random().nextBytes(chunk);
        exchange.sendResponseHeaders(200, size > 0 ? size : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        } catch (IOException e) {
            // The client stops reading once it has measured enough
        }
    }

    private static void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "POST expected");
            return;
        }
        long count = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            for (int read; (read = in.read(buffer)) > 0; ) {
                count += read;
            }
        }
        send(exchange, 200, Long.toString(count));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
