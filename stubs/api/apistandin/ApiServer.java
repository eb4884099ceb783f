/*
 * Stand-in for the app's web API (PajeuCovidAPI), which can't be reached from here: a small HTTP
 * server on 127.0.0.1 that answers the API's six GET paths from a JSON data file, read anew on
 * each request. Ids in the path are looked up in the data; an unknown id gives 404. Logos in the
 * data are paths on this server ("/logos/x.png"): they are given out as full URLs on its own
 * address and answered with a plain placeholder image.
 *
 * Data file: {"states": {ufId: report}, "regions": {regionId: report}, "country": report,
 *             "cities": {ufId: [city, ...]}, "cityReports": {cityId: report}}
 */
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiServer {

    private static final Pattern REPORT = Pattern.compile(
            "/api/v1/report/(?:country|uf/([^/]+)(?:/region/([^/]+)|/city/([^/]+))?)/?");
    private static final Pattern LOCATION = Pattern.compile(
            "/api/v1/location/uf/([^/]+)/city(?:/([^/]+))?/?");

    private final HttpServer server;
    private final Path dataFile;

    private ApiServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port (0 takes a free one). */
    public static ApiServer start(Path dataFile, int port) throws IOException {
        return new ApiServer(dataFile, port);
    }

    /** The base URL to give the app, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/logos/")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            JsonObject data = new JsonParser().parse(
                    new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonElement answer = answer(data, path);
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        withLogoUrls(answer).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement answer(JsonObject data, String path) {
        Matcher report = REPORT.matcher(path);
        if (report.matches()) {
            if (report.group(1) == null) {
                return data.get("country");
            }
            if (member(data, "states", report.group(1)) == null) {
                return null;
            }
            if (report.group(2) != null) {
                return member(data, "regions", report.group(2));
            }
            if (report.group(3) != null) {
                return member(data, "cityReports", report.group(3));
            }
            return member(data, "states", report.group(1));
        }
        Matcher location = LOCATION.matcher(path);
        if (location.matches()) {
            JsonElement cities = member(data, "cities", location.group(1));
            if (cities == null || location.group(2) == null) {
                return cities;
            }
            for (JsonElement city : cities.getAsJsonArray()) {
                if (location.group(2).equals(city.getAsJsonObject().get("_id").getAsString())) {
                    return city;
                }
            }
        }
        return null;
    }

    private static JsonElement member(JsonObject data, String group, String id) {
        JsonObject members = data.getAsJsonObject(group);
        return members == null ? null : members.get(id);
    }

    /** A copy of the answer whose "/..." logo paths are full URLs on this server. */
    private JsonElement withLogoUrls(JsonElement answer) {
        JsonElement copy = answer.deepCopy();
        JsonArray cities = new JsonArray();
        if (copy.isJsonArray()) {
            cities = copy.getAsJsonArray();
        } else {
            cities.add(copy);
        }
        for (JsonElement city : cities) {
            JsonElement logo = city.getAsJsonObject().get("logo");
            if (logo != null && logo.getAsString().startsWith("/")) {
                city.getAsJsonObject().addProperty("logo",
                        baseUrl() + logo.getAsString().substring(1));
            }
        }
        return copy;
    }

    /** A 64 px PNG: one solid disc whose colour follows the logo's path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        graphics.fillOval(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
