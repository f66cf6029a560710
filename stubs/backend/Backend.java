package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's backend, which can't be had here: serves data.json's categories and
 * styles, and the pictures beside it, at R.string.BASE_URL. Run from the project's root.
 */
public class Backend {
    public static JsonObject data;

    public static HttpServer start() throws IOException {
        data = JsonParser.parseReader(new FileReader("stubs/backend/data.json")).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            byte[] body = uri.getPath().equals("/category/get_all") ? reply(data.get("categories"))
                    : uri.getPath().equals("/fashion/get_allfashion") ? reply(data.getAsJsonObject("styles").get(uri.getQuery().replaceAll(".*category_id=([^&]*).*", "$1")))
                    : Files.readAllBytes(Paths.get("stubs/backend", uri.getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Success with the list, or a reply that is not a success where the data holds none. */
    static byte[] reply(JsonElement list) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response", list == null ? "No Record Found" : "success");
        reply.add("data", list);
        return reply.toString().getBytes();
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
