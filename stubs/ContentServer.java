/*
 * Stand-in for the guide's content server, which can't be had here. It serves a content folder
 * on port 80 of this machine, where stubs/hosts points content.example:
 *   POST /api/get_all_content   the folder's get_all_content.json (what FetchDataTask fetches)
 *   GET  /guide_images/NAME     the folder's guide_images/NAME (the pages' images)
 * Anything else, or a file the folder lacks, is a 404.
 * Run: java stubs/ContentServer.java <content folder>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {

    public static void main(String[] args) throws IOException {
        final Path folder = Paths.get(args[0]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/api/get_all_content", exchange -> {
            boolean post = exchange.getRequestMethod().equals("POST")
                    && exchange.getRequestURI().getPath().equals("/api/get_all_content");
            send(exchange, post ? folder.resolve("get_all_content.json") : null);
        });
        server.createContext("/guide_images/", exchange -> {
            Path file = folder.resolve("guide_images").resolve(exchange.getRequestURI().getPath().substring("/guide_images/".length())).normalize();
            send(exchange, file.startsWith(folder.resolve("guide_images")) ? file : null);
        });
        server.createContext("/", exchange -> send(exchange, null));
        server.start();
        System.out.println("content server on port 80 serving " + folder);
    }

    private static void send(HttpExchange exchange, Path file) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
