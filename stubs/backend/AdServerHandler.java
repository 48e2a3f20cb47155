/*
 * Stand-in for the ad server of the com.obleno.sdk ad SDK (an ad service, which can't be had
 * here): an HttpHandler that the backend stand-in (or a test) mounts under "/ads" on its loopback
 * server (and under "/metadata", where the SDK asks for a podcast's ads). It answers the SDK's
 * config ("/ads/config/<name>") and ad requests ("/ads/vast", "/metadata") with one VAST ad built
 * from the request, decorates a podcast URL by redirecting it to itself with a listening session
 * ("/ads/podcast?url=", then "/ads/podcast/audio" sends the player on to the audio), and keeps
 * every tracking call ("/ads/track?event=") it receives.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AdServerHandler implements HttpHandler {
    /** Seconds of the one ad. */
    private static final int AD_DURATION = 15;

    private final List<String> tracked = new ArrayList<>();

    /** The tracking calls received so far ("event" and "ad" of each), oldest first. */
    public synchronized List<String> tracked() {
        return new ArrayList<>(tracked);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String context = exchange.getHttpContext().getPath();
        String path = exchange.getRequestURI().getPath().substring(context.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + context;
        if (path.startsWith("/config/")) {
            String name = path.substring("/config/".length());
            send(exchange, 200, "text/xml", "<config name=\"" + xml(name) + "\"></config>");
        } else if (path.equals("/vast") || exchange.getRequestURI().getPath().endsWith("/metadata")) {
            String adId = query.containsKey("aw_0_1st.zoneid") ? query.get("aw_0_1st.zoneid")
                    : query.containsKey("listeningSessionID") ? query.get("listeningSessionID") : "ad1";
            send(exchange, 200, "text/xml", vast(base, adId));
        } else if (path.equals("/track")) {
            synchronized (this) {
                tracked.add(query.get("event") + ":" + query.get("ad"));
            }
            send(exchange, 200, "text/plain", "");
        } else if (path.equals("/podcast") && query.containsKey("url")) {
            // the podcast's session: its audio is then asked of this server, which sends it on
            String session = UUID.randomUUID().toString();
            exchange.getResponseHeaders().set("Location", base + "/podcast/audio?listeningSessionID=" + session
                    + "&url=" + URLEncoder.encode(query.get("url"), "UTF-8"));
            send(exchange, 302, "text/plain", "");
        } else if (path.equals("/podcast/audio") && query.containsKey("url")) {
            exchange.getResponseHeaders().set("Location", query.get("url"));
            send(exchange, 302, "text/plain", "");
        } else {
            send(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    /** A VAST 2.0 answer with one inline audio ad whose trackers all point back here. */
    private static String vast(String base, String adId) throws IOException {
        String ad = URLEncoder.encode(adId, "UTF-8");
        StringBuilder events = new StringBuilder();
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            events.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(base)
                    .append("/track?event=").append(event).append("&ad=").append(ad).append("]]></Tracking>");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<VAST version=\"2.0\"><Ad id=\"" + xml(adId) + "\"><InLine>"
                + "<AdSystem>Ad server stand-in</AdSystem><AdTitle>Advert " + xml(adId) + "</AdTitle>"
                + "<Impression><![CDATA[" + base + "/track?event=impression&ad=" + ad + "]]></Impression>"
                + "<Creatives><Creative><Linear>"
                + "<Duration>00:00:" + AD_DURATION + "</Duration>"
                + "<TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[" + base + "/track?event=click&ad=" + ad + "]]></ClickThrough></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\" bitrate=\"128\"><![CDATA["
                + base.substring(0, base.indexOf('/', "http://".length())) + "/audio/advert-" + ad + ".wav]]></MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            exchange.close();
        }
    }
}
