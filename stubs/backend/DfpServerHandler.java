/*
 * Stand-in for the DFP ad service (Google's, which can't be had here) that the stand-in of Google
 * Mobile Ads' interstitial asks: an HttpHandler that the backend stand-in mounts under "/dfp". It
 * has one ad for every ad unit, whose creative is a solid image of the backend stand-in
 * ("/logo/advert.png"): "/dfp/ad?unit=" answers {"creative": URL, "impression": URL}, and
 * "/dfp/impression?unit=" is where the ad's impression is reported; it keeps the impressions it
 * receives.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DfpServerHandler implements HttpHandler {

    private final List<String> impressions = new ArrayList<>();

    /** The ad units whose ad has been reported shown, oldest first. */
    public synchronized List<String> impressions() {
        return new ArrayList<>(impressions);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String unit = AdServerHandler.parseQuery(exchange.getRequestURI().getRawQuery()).get("unit");
        final String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.equals("/dfp/ad") && unit != null) {
            final JsonObject ad = new JsonObject();
            ad.addProperty("creative", base + "/logo/advert.png");
            ad.addProperty("impression", base + "/dfp/impression?unit=" + URLEncoder.encode(unit, "UTF-8"));
            AdServerHandler.send(exchange, 200, "application/json", ad.toString());
        } else if (path.equals("/dfp/impression") && unit != null) {
            synchronized (this) {
                impressions.add(unit);
            }
            AdServerHandler.send(exchange, 200, "application/json", "");
        } else {
            AdServerHandler.send(exchange, 404, "application/json", "Not found: " + path);
        }
    }
}
