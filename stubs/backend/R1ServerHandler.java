/*
 * Stand-in for the R1 Connect server (the emitter's and the geofence SDK's server, which can't be
 * had here): an HttpHandler that the backend stand-in (or a test) mounts on its loopback server
 * under "/r1". It keeps every event batch it receives ("/events", "/geofence/events") and answers
 * "/geofences" with the geofences it was given.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class R1ServerHandler implements HttpHandler {
    private final JSONArray geofences;
    private final List<JSONObject> received = new ArrayList<>();

    /** @param geofences the app's geofences, a JSON array: id, lat, lng, radius, name (and type, uuid, major, minor for beacons) */
    public R1ServerHandler(String geofences) {
        JSONArray list;
        try {
            list = new JSONArray(geofences);
        } catch (Exception e) {
            list = new JSONArray();
        }
        this.geofences = list;
    }

    /** The event batches received so far, oldest first. */
    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 404;
        String answer = "{}";
        try {
            if ("POST".equals(method) && (path.endsWith("/events"))) {
                JSONObject batch = new JSONObject(read(exchange.getRequestBody()));
                batch.put("path", path);
                synchronized (this) {
                    received.add(batch);
                }
                status = 200;
                answer = new JSONObject().put("received", batch.optJSONArray("events") != null ? batch.getJSONArray("events").length() : 0).toString();
            } else if ("GET".equals(method) && path.endsWith("/geofences")) {
                status = 200;
                answer = geofences.toString();
            }
        } catch (Exception e) {
            status = 400;
            answer = JSONObject.quote(String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
