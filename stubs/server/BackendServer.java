// Stand-in for the app's backend server, which can't be had here. It reads a JSON data file and
// answers each address of Constant from it, on this machine at the port of Constant.BaseUrl, to
// requests that carry Constant.Token. Run: see README.md
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vallador.sports.footballlive.Utility.Constant;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer implements HttpHandler {

    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final JsonObject data;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : DEFAULT_DATA);
        System.out.println("Backend stand-in listening at " + Constant.BaseUrl);
    }

    public static HttpServer start(String dataFile) throws IOException {
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        URI base = URI.create(Constant.BaseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", new BackendServer(data));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine()));
        if (!Constant.Token.equals(params.get("token"))) {
            send(exchange, 403, "text/plain", "wrong token");
            return;
        }
        JsonObject answer = new JsonObject();
        switch (String.valueOf(params.get("action"))) {
            case "appinfo":
                answer.add("splashinfo", data.has("splashinfo") ? data.get("splashinfo") : new JsonPrimitive("missing"));
                answer.add("adlocations", data.get("adlocations"));
                break;
            case "categories":
                answer.add("categories", data.get("categories"));
                break;
            case "channels":
                JsonArray channels = new JsonArray();
                for (JsonElement channel : data.getAsJsonArray("channels")) {
                    if (channel.getAsJsonObject().get("catid").getAsString().equals(params.get("main_id"))) {
                        channels.add(channel);
                    }
                }
                answer.add("channels", channels);
                break;
            case "playlists":
                JsonObject channel = find(data.getAsJsonArray("channels"), params.get("id"));
                if (channel == null) {
                    send(exchange, 404, "text/plain", "no such channel");
                    return;
                }
                JsonObject channelinfo = new JsonObject();
                JsonArray playlists = new JsonArray();
                for (JsonElement playlist : channel.getAsJsonArray("playlists")) {
                    JsonObject entry = playlist.getAsJsonObject().deepCopy();
                    entry.remove("videos");
                    playlists.add(entry);
                }
                channelinfo.add("title", channel.get("title"));
                channelinfo.add("playlists", playlists);
                answer.add("channelinfo", channelinfo);
                break;
            case "playlistvideos":
                JsonObject playlist = null;
                for (JsonElement each : data.getAsJsonArray("channels")) {
                    if (playlist == null) {
                        playlist = find(each.getAsJsonObject().getAsJsonArray("playlists"), params.get("playlistid"));
                    }
                }
                if (playlist == null) {
                    send(exchange, 404, "text/plain", "no such playlist");
                    return;
                }
                JsonArray videos = playlist.getAsJsonArray("videos");
                JsonObject page = new JsonObject();
                page.addProperty("totalresults", videos.size());
                page.addProperty("resultsperpage", videos.size());
                page.add("nextpagetoken", JsonNull.INSTANCE);
                page.add("videos", videos);
                answer.add("playlistvideos", page);
                break;
            case "feed":
                StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Scores</title>");
                for (JsonElement element : data.getAsJsonArray("feed")) {
                    JsonObject item = element.getAsJsonObject();
                    rss.append("<item>");
                    for (String tag : new String[]{"title", "description", "link"}) {
                        rss.append('<').append(tag).append('>').append(escape(item.get(tag).getAsString())).append("</").append(tag).append('>');
                    }
                    rss.append("</item>");
                }
                send(exchange, 200, "application/rss+xml", rss.append("</channel></rss>").toString());
                return;
            default:
                send(exchange, 404, "text/plain", "no such action");
                return;
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
