package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Collator;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (config feed, API, on-air, metrics), which can't be had here: one
 * HTTP server on a loopback port. Every answer is computed from the request and from one data file
 * (stations, categories, series with episodes, schedules; stubs/backend/data.json, or the file
 * named by the system property backend.data), in the JSON shapes that the feed classes in
 * uk.co.eldavan.base.model parse. Logos are solid PNGs in each station's colour, streams are short
 * WAV tones. POSTed logs and metrics are kept and listed at GET /log.
 */
public class BackendServer {

    private static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final JsonObject data;
    private final List<JsonObject> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private R1ServerHandler r1Server;
    private final DfpServerHandler dfpServer = new DfpServerHandler();

    public BackendServer(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Starts a server on the data file named by backend.data (default stubs/backend/data.json).
     *
     * @param port 0 for any free port
     */
    public static BackendServer start(int port) throws IOException {
        final BackendServer backend = new BackendServer(new File(System.getProperty("backend.data", DEFAULT_DATA)));
        backend.listen(port);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        final AdServerHandler ads = new AdServerHandler();
        server.createContext("/ads", ads);
        server.createContext("/metadata", ads);
        server.createContext("/dfp", dfpServer);
        r1Server = new R1ServerHandler(data.has("geofences") ? data.get("geofences").toString() : "[]");
        server.createContext("/r1", r1Server);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The DFP ad service's stand-in (the impressions it received).
     */
    public DfpServerHandler getDfpServer() {
        return dfpServer;
    }

    /**
     * The R1 Connect server's stand-in (what it received).
     */
    public R1ServerHandler getR1Server() {
        return r1Server;
    }

    /**
     * The config feed's URL: every other URL the app uses comes from it.
     */
    public String getConfigUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/config";
    }

    /**
     * What the app has POSTed so far (logs, metrics), oldest first.
     */
    public List<JsonObject> getLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * How long the audio behind a URL this server hands out plays, as a player finds it: a
     * station's stream plays on (-1), an episode lasts its minutes; null for audio it serves not.
     */
    public Integer audioMillis(String url) {
        final String name = url == null ? "" : url.replaceAll(".*/audio/([^/?&#]+)\\.wav.*", "$1");
        for (JsonObject station : stations()) {
            if (name.equals(str(station, "id") + "-hq") || name.equals(str(station, "id") + "-lq")) {
                return -1;
            }
        }
        for (JsonObject episode : allEpisodesNewestFirst()) {
            if (name.equals(str(episode, "id"))) {
                return episode.get("minutes").getAsInt() * 60000;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            final String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            final String path = exchange.getRequestURI().getPath();
            final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            final String body = readBody(exchange.getRequestBody());
            if (path.startsWith("/logo/")) {
                send(exchange, 200, "image/png", logo(stripExtension(path.substring(6))));
            } else if (path.startsWith("/audio/")) {
                send(exchange, 200, "audio/wav", tone(stripExtension(path.substring(7))));
            } else if (path.equals("/about")) {
                send(exchange, 200, "text/html", about().getBytes(StandardCharsets.UTF_8));
            } else {
                final JsonElement answer = answer(base, path, query, body, exchange.getRequestMethod());
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String base, String path, Map<String, String> query, String body, String method) {
        if (path.equals("/config")) {
            return config(base);
        }
        if (path.equals("/log")) {
            final JsonArray entries = new JsonArray();
            for (JsonObject entry : getLog()) {
                entries.add(entry);
            }
            return entries;
        }
        if (path.equals("/onair")) {
            return onAir(base, split(query.get("rpIds")));
        }
        if (!path.startsWith("/api/")) {
            return null;
        }
        final String api = path.substring(5);
        if (api.startsWith("log/") || api.startsWith("metric/") || api.startsWith("wwd/")) {
            final JsonObject entry = new JsonObject();
            entry.addProperty("path", api);
            entry.addProperty("query", joinQuery(query));
            entry.addProperty("body", body);
            log.add(entry);
            final JsonObject ok = new JsonObject();
            ok.addProperty("status", "ok");
            return ok;
        }
        final int page = parseInt(query.get("page"), 0);
        final int size = parseInt(query.get("size"), 20);
        final String search = query.get("query");
        switch (api) {
            case "services":
                return object("services", stationsJson(base, byName(stations())));
            case "services/broadcast":
                return object("services", broadcast());
            case "services/geo":
                return object("services", ids(byDistance(parseDouble(query.get("lat")), parseDouble(query.get("lon")))));
            case "search/services":
                return object("services", ids(matchingStations(search)));
            case "categories/ondemand":
                return object("categories", categories());
            case "recommendation/aggregate":
                return recommendations(base, parseBody(body));
            case "v4/recommendation/series":
                return seriesResponse(base, seriesRankedByEpisodes());
            case "recentondemand":
                return page(episodesJson(base, allEpisodesNewestFirst()), page, size);
            case "suggest":
                return suggest(base, search);
            case "search/live":
                return results(stationsJson(base, matchingStations(search)));
            case "search/ondemand":
                return results(episodesJson(base, matchingEpisodes(search)));
            case "search":
                final JsonArray found = stationsJson(base, matchingStations(search));
                found.addAll(episodesJson(base, matchingEpisodes(search)));
                return results(found);
            case "covid19":
                return results(stationsJson(base, newsNearestFirst(parseDouble(query.get("lat")), parseDouble(query.get("lon")))));
            case "episodes":
                return page(episodesJson(base, episodesOfSeries(query.get("seriesId"))), page, size);
            case "v4/series":
                return seriesSummary(base, parseBody(body));
            default:
                break;
        }
        if (api.startsWith("schedule/")) {
            return page(schedule(base, api.substring(9)), page, size);
        }
        if (api.startsWith("ondemand/")) {
            return page(episodesJson(base, episodesOfStation(api.substring(9))), page, size);
        }
        if (api.startsWith("v4/series/")) {
            return seriesResponse(base, seriesOfStation(api.substring(10)));
        }
        if (api.startsWith("v4/seriesbygenre/")) {
            final String genre = api.substring(17);
            final List<JsonObject> matching = new ArrayList<>();
            for (JsonObject series : series()) {
                if (genre.equals(str(series, "genre"))) {
                    matching.add(series);
                }
            }
            return seriesResponse(base, matching);
        }
        return null;
    }

    // ---------------------------------------------------------------- config

    private JsonObject config(String base) {
        final JsonObject config = new JsonObject();
        final JsonObject urls = new JsonObject();
        urls.addProperty("apiUrl", base + "/api/");
        urls.addProperty("apiV4Url", base + "/api/v4/");
        urls.addProperty("onAirUrl", base + "/onair");
        urls.addProperty("metricsBaseUrl", base + "/api/");
        urls.addProperty("covid19Url", base + "/api/covid19?lat=#LAT#&lon=#LON#");
        urls.addProperty("broadcastUrl", base + "/api/services/broadcast");
        urls.addProperty("aboutUrl", base + "/about");
        config.add("urls", urls);
        config.add("misc", properties("gdprEnabled", "false", "hasAboutPage", "true", "fordSyncEnabled", "false",
                "dynamicUriPrefix", "https://app.example",
                "maxFavouriteStations", "20", "maxFavouriteOnDemand", "20", "minSecondsBeforeAddedToRecents", "10",
                "minSecondsBeforeStationRecommended", "60", "newEpisodeTimeIntervalDays", "7",
                "series_notif_update_interval_min", "180", "max_mind_lookup_interval_days", "7"));
        config.add("feeds", properties("recommendedFeedUpdateIntervalSecs", "600", "onAirFeedUpdateIntervalSecs", "60",
                "latestOnDemandFeedUpdateIntervalSecs", "600", "scheduleFeedUpdateIntervalSecs", "600",
                "seriesSummaryUpdateInterval", "3600"));
        config.add("app", properties("chromecastEnabled", "false"));
        config.add("ads", properties("enabled", "false", "dfp_ad_id", "/radioplayer/splash"));
        config.add("analytics", properties("optOutSettingEnabled", "true"));
        config.add("streaming", properties("minLiveBufferMs", "60000", "maxLiveBufferMs", "90000",
                "liveBufferForPlaybackMs", "1000", "liveBufferForPlaybackAfterRebufferMs", "500"));
        config.add("dab", properties("enabled", "false", "enableDebug", "false", "enableManualScan", "false"));
        final JsonObject models = new JsonObject();
        models.add("model", new JsonArray());
        config.add("dab_supported_device_models", models);
        // the frequencies (kHz) a DAB scan tunes to: those of the data file's DAB stations
        final JsonArray frequencies = new JsonArray();
        for (JsonObject service : getDabServices()) {
            if (!frequencies.contains(service.get("frequency"))) {
                frequencies.add(service.get("frequency"));
            }
        }
        config.add("frequencies", object("freq", frequencies));
        config.add("wwd", properties("enabled", "false", "enableInBackground", "false",
                "pushServerUrl", base + "/api/wwd/push", "observationUrl", base + "/api/wwd/observation",
                "faqUrl", base + "/wwd/faq"));
        config.add("tooltips", properties("minimumGapSeconds", "300"));
        config.add("contextual_rating", properties("days", "5", "launched", "5", "favourites", "2", "remind_days", "7"));
        config.add("text", properties("facebookName", "Radioplayer", "facebookMessage", "Listening on Radioplayer"));
        // a run's own settings over these: the system property backend.config, {"element": {"key": "value"}}
        final String overrides = System.getProperty("backend.config");
        if (overrides != null) {
            for (Map.Entry<String, JsonElement> element : JsonParser.parseString(overrides).getAsJsonObject().entrySet()) {
                if (!config.has(element.getKey())) {
                    config.add(element.getKey(), new JsonObject());
                }
                for (Map.Entry<String, JsonElement> setting : element.getValue().getAsJsonObject().entrySet()) {
                    config.getAsJsonObject(element.getKey()).add(setting.getKey(), setting.getValue());
                }
            }
        }
        return config;
    }

    /**
     * The data file's DAB services, as a device's air holds them: each DAB bearer
     * ("dab:ecc.eid.sid.scid", hex) of a station with a DAB frequency (dabFrequency, kHz), as
     * {frequency, eid, sid, scid, subchid, label}; sub-channels are numbered from 1 in data order.
     */
    public List<JsonObject> getDabServices() {
        final List<JsonObject> services = new ArrayList<>();
        for (JsonObject station : stations()) {
            for (JsonElement bearer : station.getAsJsonArray("bearers")) {
                final String[] id = bearer.getAsString().split("[:.]");
                if (!station.has("dabFrequency") || !id[0].equals("dab") || id.length != 5) {
                    continue;
                }
                final JsonObject service = new JsonObject();
                service.addProperty("frequency", station.get("dabFrequency").getAsString());
                service.addProperty("eid", Integer.parseInt(id[2], 16));
                service.addProperty("sid", Integer.parseInt(id[3], 16));
                service.addProperty("scid", Integer.parseInt(id[4], 16));
                service.addProperty("subchid", services.size() + 1);
                service.addProperty("label", str(station, "name"));
                services.add(service);
            }
        }
        return services;
    }

    /**
     * The about page (config urls.aboutUrl): the data file's about title and text.
     */
    private String about() {
        final JsonObject about = data.has("about") ? data.getAsJsonObject("about") : new JsonObject();
        return "<html><body><h1>" + str(about, "title") + "</h1><p>" + str(about, "text") + "</p></body></html>";
    }

    // ---------------------------------------------------------------- stations

    private JsonArray stationsJson(String base, List<JsonObject> stations) {
        final JsonArray array = new JsonArray();
        for (JsonObject station : stations) {
            array.add(stationJson(base, station));
        }
        return array;
    }

    private JsonObject stationJson(String base, JsonObject station) {
        final String id = str(station, "id");
        final JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("rpId", id);
        json.addProperty("type", "LIVE");
        json.addProperty("name", str(station, "name"));
        json.addProperty("serviceName", str(station, "name"));
        json.addProperty("description", str(station, "description"));
        json.addProperty("alphanumericKey", indexKey(str(station, "name")));
        json.addProperty("colour", str(station, "colour"));
        json.add("multimedia", image(base, id));
        json.add("categories", station.get("genres"));
        final JsonArray streams = new JsonArray();
        streams.add(audioStream(base, id + "-hq", 128));
        streams.add(audioStream(base, id + "-lq", 48));
        final JsonObject live = new JsonObject();
        live.add("audioStreams", streams);
        final JsonArray liveStreams = new JsonArray();
        liveStreams.add(live);
        json.add("liveStreams", liveStreams);
        return json;
    }

    private JsonArray broadcast() {
        final JsonArray array = new JsonArray();
        for (JsonObject station : stations()) {
            final JsonObject json = new JsonObject();
            json.addProperty("id", str(station, "id"));
            final JsonArray bearers = new JsonArray();
            for (JsonElement bearer : station.getAsJsonArray("bearers")) {
                bearers.add(properties("id", bearer.getAsString()));
            }
            json.add("bearers", bearers);
            array.add(json);
        }
        return array;
    }

    private List<JsonObject> matchingStations(String search) {
        final List<JsonObject> matching = new ArrayList<>();
        for (JsonObject station : stations()) {
            if (matches(search, str(station, "name"), str(station, "description"))) {
                matching.add(station);
            }
        }
        return matching;
    }

    private List<JsonObject> byDistance(double lat, double lon) {
        final List<JsonObject> sorted = new ArrayList<>(stations());
        sorted.sort(Comparator.comparingDouble(s -> distanceKm(lat, lon, s)));
        return sorted;
    }

    private List<JsonObject> newsNearestFirst(double lat, double lon) {
        final List<JsonObject> news = new ArrayList<>();
        for (JsonObject station : byDistance(lat, lon)) {
            if (station.getAsJsonArray("genres").toString().contains("\"g-news\"")) {
                news.add(station);
            }
        }
        return news;
    }

    private static double distanceKm(double lat, double lon, JsonObject station) {
        final double lat2 = station.get("lat").getAsDouble();
        final double lon2 = station.get("lon").getAsDouble();
        final double dLat = Math.toRadians(lat2 - lat);
        final double dLon = Math.toRadians(lon2 - lon);
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Today's programmes of a station, each with its slot in "locations".
     */
    private JsonArray schedule(String base, String stationId) {
        final JsonArray items = new JsonArray();
        final JsonObject station = station(stationId);
        if (station == null) {
            return items;
        }
        final SimpleDateFormat iso = isoFormat();
        for (JsonElement element : station.getAsJsonArray("schedule")) {
            final JsonObject programme = element.getAsJsonObject();
            final String[] hm = str(programme, "start").split(":");
            final Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            start.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            final Date stop = new Date(start.getTimeInMillis() + programme.get("minutes").getAsLong() * 60000L);
            final JsonObject item = new JsonObject();
            item.addProperty("id", stationId + "-" + str(programme, "start").replace(":", ""));
            item.addProperty("rpId", stationId);
            item.addProperty("name", str(programme, "name"));
            item.addProperty("description", str(programme, "description"));
            item.add("multimedia", image(base, stationId));
            final JsonArray locations = new JsonArray();
            locations.add(properties("rpId", stationId, "scheduledStart", iso.format(start.getTime()),
                    "scheduledStop", iso.format(stop)));
            item.add("locations", locations);
            items.add(item);
        }
        return items;
    }

    /**
     * The programme on air now on each station asked for.
     */
    private JsonObject onAir(String base, List<String> stationIds) {
        final JsonObject results = new JsonObject();
        final long now = System.currentTimeMillis();
        for (String stationId : stationIds) {
            final JsonArray items = new JsonArray();
            for (JsonElement element : schedule(base, stationId)) {
                final JsonObject programme = element.getAsJsonObject();
                final JsonObject slot = programme.getAsJsonArray("locations").get(0).getAsJsonObject();
                final long start = parseIso(str(slot, "scheduledStart"));
                final long stop = parseIso(str(slot, "scheduledStop"));
                if (start <= now && now < stop) {
                    final JsonObject item = properties("type", "PI", "rpId", stationId, "name", str(programme, "name"),
                            "description", str(programme, "description"), "imageUrl", base + "/logo/" + stationId + ".png");
                    item.addProperty("startTime", start / 1000);
                    items.add(item);
                }
            }
            results.add(stationId, items);
        }
        return object("results", results);
    }

    // ---------------------------------------------------------------- on demand

    private JsonArray categories() {
        final JsonArray array = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            final JsonObject category = element.getAsJsonObject();
            array.add(properties("name", str(category, "name"), "href", str(category, "uuid")));
        }
        return array;
    }

    private JsonArray episodesJson(String base, List<JsonObject> episodes) {
        final JsonArray array = new JsonArray();
        final SimpleDateFormat iso = isoFormat();
        final long now = System.currentTimeMillis();
        for (JsonObject episode : episodes) {
            final JsonObject series = seriesOf(episode);
            final String stationId = str(series, "stationId");
            final long published = now - episode.get("daysAgo").getAsLong() * 24 * 3600 * 1000L;
            final JsonObject json = new JsonObject();
            json.addProperty("id", str(episode, "id"));
            json.addProperty("type", "ONDEMAND");
            json.addProperty("rpId", stationId);
            json.addProperty("name", str(episode, "name"));
            json.addProperty("serviceName", str(series, "name"));
            json.addProperty("description", str(episode, "description"));
            json.add("multimedia", image(base, stationId));
            json.add("series", properties("id", str(series, "id")));
            final JsonObject od = properties("availableStart", iso.format(new Date(published)),
                    "availableStop", iso.format(new Date(now + 30L * 24 * 3600 * 1000)));
            final JsonArray streams = new JsonArray();
            streams.add(audioStream(base, str(episode, "id"), 128));
            od.add("audioStreams", streams);
            final JsonArray onDemandStreams = new JsonArray();
            onDemandStreams.add(od);
            json.add("onDemandStreams", onDemandStreams);
            final JsonArray locations = new JsonArray();
            locations.add(properties("rpId", stationId, "scheduledStart", iso.format(new Date(published)),
                    "scheduledStop", iso.format(new Date(published + episode.get("minutes").getAsLong() * 60000L))));
            json.add("locations", locations);
            array.add(json);
        }
        return array;
    }

    private JsonObject seriesJson(String base, JsonObject series) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", str(series, "id"));
        json.addProperty("name", str(series, "name"));
        json.addProperty("alphanumericKey", indexKey(str(series, "name")));
        json.addProperty("description", str(series, "description"));
        json.addProperty("rpIds", str(series, "stationId"));
        final JsonObject image = properties("url", base + "/logo/" + str(series, "stationId") + ".png", "mediaType", "image/png");
        image.addProperty("width", 600);
        image.addProperty("height", 600);
        json.add("image", image);
        final JsonObject service = new JsonObject();
        service.addProperty("id", Integer.parseInt(str(series, "stationId")));
        final JsonObject station = station(str(series, "stationId"));
        service.addProperty("name", station != null ? str(station, "name") : "");
        json.add("service", service);
        final JsonArray genre = new JsonArray();
        genre.add(properties("href", str(series, "genre"), "type", "main"));
        json.add("genre", genre);
        return json;
    }

    private JsonObject seriesResponse(String base, List<JsonObject> seriesList) {
        final JsonArray array = new JsonArray();
        for (JsonObject series : seriesList) {
            array.add(seriesJson(base, series));
        }
        final JsonObject header = new JsonObject();
        header.addProperty("start", 0);
        header.addProperty("numberFound", array.size());
        header.addProperty("returned", array.size());
        final JsonObject response = new JsonObject();
        response.add("header", header);
        response.add("series", array);
        return response;
    }

    /**
     * For each {rpId, seriesId} posted: the series, its episode count and its latest episode.
     */
    private JsonObject seriesSummary(String base, JsonObject body) {
        final JsonArray array = new JsonArray();
        final JsonArray asked = body.has("series") ? body.getAsJsonArray("series") : new JsonArray();
        for (JsonElement element : asked) {
            final JsonObject series = seriesById(str(element.getAsJsonObject(), "seriesId"));
            if (series == null) {
                continue;
            }
            final List<JsonObject> episodes = episodesOfSeries(str(series, "id"));
            final JsonObject summary = new JsonObject();
            summary.add("series", seriesJson(base, series));
            summary.addProperty("rpId", str(series, "stationId"));
            summary.addProperty("totalEpisodes", episodes.size());
            if (!episodes.isEmpty()) {
                final JsonObject latest = episodes.get(0);
                summary.add("latestEpisode", properties("id", str(latest, "id"), "name", str(latest, "name"),
                        "description", str(latest, "description"), "rpId", str(series, "stationId")));
            }
            array.add(summary);
        }
        return object("series", array);
    }

    private List<JsonObject> seriesRankedByEpisodes() {
        final List<JsonObject> ranked = new ArrayList<>(series());
        ranked.sort((a, b) -> b.getAsJsonArray("episodes").size() - a.getAsJsonArray("episodes").size());
        return ranked;
    }

    private List<JsonObject> seriesOfStation(String stationId) {
        final List<JsonObject> matching = new ArrayList<>();
        for (JsonObject series : series()) {
            if (stationId.equals(str(series, "stationId"))) {
                matching.add(series);
            }
        }
        return matching;
    }

    private List<JsonObject> allEpisodesNewestFirst() {
        final List<JsonObject> episodes = new ArrayList<>();
        for (JsonObject series : series()) {
            episodes.addAll(episodesOfSeries(str(series, "id")));
        }
        episodes.sort(Comparator.comparingLong(e -> e.get("daysAgo").getAsLong()));
        return episodes;
    }

    private List<JsonObject> episodesOfSeries(String seriesId) {
        final List<JsonObject> episodes = new ArrayList<>();
        final JsonObject series = seriesById(seriesId);
        if (series != null) {
            for (JsonElement element : series.getAsJsonArray("episodes")) {
                episodes.add(element.getAsJsonObject());
            }
        }
        episodes.sort(Comparator.comparingLong(e -> e.get("daysAgo").getAsLong()));
        return episodes;
    }

    private List<JsonObject> episodesOfStation(String stationId) {
        final List<JsonObject> episodes = new ArrayList<>();
        for (JsonObject series : seriesOfStation(stationId)) {
            episodes.addAll(episodesOfSeries(str(series, "id")));
        }
        return episodes;
    }

    private List<JsonObject> matchingEpisodes(String search) {
        final List<JsonObject> matching = new ArrayList<>();
        for (JsonObject episode : allEpisodesNewestFirst()) {
            if (matches(search, str(episode, "name"), str(episode, "description"), str(seriesOf(episode), "name"))) {
                matching.add(episode);
            }
        }
        return matching;
    }

    // ---------------------------------------------------------------- recommendations, search

    /**
     * Stations nearest the posted position first (all when it is 0,0), less the one playing; the
     * newest episode; trending: stations by the number of live listens logged here.
     */
    private JsonObject recommendations(String base, JsonObject body) {
        final double lat = body.has("latitude") ? body.get("latitude").getAsDouble() : 0;
        final double lon = body.has("longitude") ? body.get("longitude").getAsDouble() : 0;
        final String playing = body.has("rpId") ? body.get("rpId").getAsString() : null;
        final JsonArray recommendations = new JsonArray();
        final List<JsonObject> stations = lat == 0 && lon == 0 ? stations() : byDistance(lat, lon);
        for (JsonObject station : stations) {
            if (!str(station, "id").equals(playing)) {
                recommendations.add(stationJson(base, station));
            }
        }
        final List<JsonObject> episodes = allEpisodesNewestFirst();
        if (!episodes.isEmpty()) {
            recommendations.addAll(episodesJson(base, episodes.subList(0, 1)));
        }
        final Map<String, Integer> listens = new HashMap<>();
        for (JsonObject entry : getLog()) {
            if (str(entry, "path").startsWith("log/live")) {
                for (JsonObject station : stations()) {
                    final String id = str(station, "id");
                    if ((str(entry, "query") + str(entry, "body")).contains(id)) {
                        listens.merge(id, 1, Integer::sum);
                    }
                }
            }
        }
        final List<JsonObject> trending = new ArrayList<>(stations());
        trending.sort((a, b) -> listens.getOrDefault(str(b, "id"), 0) - listens.getOrDefault(str(a, "id"), 0));
        final JsonObject response = new JsonObject();
        response.add("recommendations", recommendations);
        response.add("trending", ids(trending));
        return response;
    }

    private JsonObject suggest(String base, String search) {
        final JsonArray keywords = new JsonArray();
        for (JsonObject station : matchingStations(search)) {
            keywords.add(properties("name", str(station, "name")));
        }
        for (JsonObject series : series()) {
            if (matches(search, str(series, "name"))) {
                keywords.add(properties("name", str(series, "name")));
            }
        }
        final JsonObject response = new JsonObject();
        response.add("keywords", keywords);
        response.add("live", stationsJson(base, matchingStations(search)));
        // A suggestion names its station by "id" (the app reads "rpId" as "id"), its episode by "odId".
        final JsonArray onDemand = episodesJson(base, matchingEpisodes(search));
        for (JsonElement episode : onDemand) {
            episode.getAsJsonObject().add("odId", episode.getAsJsonObject().remove("id"));
        }
        response.add("onDemand", onDemand);
        return object("response", response);
    }

    private static JsonObject results(JsonArray items) {
        final JsonObject group = new JsonObject();
        group.add("searchResults", items);
        final JsonArray results = new JsonArray();
        results.add(group);
        return object("results", results);
    }

    private static JsonObject page(JsonArray all, int number, int size) {
        final JsonArray content = new JsonArray();
        final int from = Math.max(0, number) * Math.max(1, size);
        for (int i = from; i < all.size() && i < from + size; i++) {
            content.add(all.get(i));
        }
        final int totalPages = Math.max(1, (all.size() + size - 1) / Math.max(1, size));
        final JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalElements", all.size());
        page.addProperty("totalPages", totalPages);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("size", size);
        page.addProperty("number", number);
        page.addProperty("firstPage", number == 0);
        page.addProperty("lastPage", number >= totalPages - 1);
        return object("page", page);
    }

    // ---------------------------------------------------------------- media

    private byte[] logo(String id) throws IOException {
        JsonObject station = station(id);
        final Color colour = station != null ? new Color(Integer.parseInt(str(station, "colour"), 16)) : Color.GRAY;
        final BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        final java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, 600, 600);
        graphics.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Two seconds of a sine tone (16-bit mono PCM at 8 kHz), its pitch taken from the id.
     */
    private static byte[] tone(String id) {
        final int rate = 8000;
        final int samples = rate * 2;
        final double frequency = 220 + Math.abs(id.hashCode() % 660);
        final ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return wav.array();
    }

    private static JsonArray image(String base, String stationId) {
        final JsonObject image = properties("url", base + "/logo/" + stationId + ".png");
        image.addProperty("width", 600);
        image.addProperty("height", 600);
        final JsonArray multimedia = new JsonArray();
        multimedia.add(image);
        return multimedia;
    }

    private static JsonObject audioStream(String base, String id, int bitRate) {
        final JsonObject stream = new JsonObject();
        stream.add("streamSource", properties("url", base + "/audio/" + id + ".wav", "mimeValue", "audio/wav"));
        final JsonObject rate = new JsonObject();
        rate.addProperty("target", bitRate);
        stream.add("bitRate", rate);
        return stream;
    }

    // ---------------------------------------------------------------- data and helpers

    private List<JsonObject> stations() {
        return list(data.getAsJsonArray("stations"));
    }

    private List<JsonObject> series() {
        return list(data.getAsJsonArray("series"));
    }

    private JsonObject station(String id) {
        for (JsonObject station : stations()) {
            if (str(station, "id").equals(id)) {
                return station;
            }
        }
        return null;
    }

    private JsonObject seriesById(String id) {
        for (JsonObject series : series()) {
            if (str(series, "id").equals(id)) {
                return series;
            }
        }
        return null;
    }

    private JsonObject seriesOf(JsonObject episode) {
        for (JsonObject series : series()) {
            for (JsonElement element : series.getAsJsonArray("episodes")) {
                if (element.getAsJsonObject() == episode) {
                    return series;
                }
            }
        }
        return new JsonObject();
    }

    private static List<JsonObject> list(JsonArray array) {
        final List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /**
     * The letter the app files an item under (its alphanumericKey): the name's first letter in lower
     * case without its accent, "#" for a name that starts with a digit or a sign.
     */
    private static String indexKey(String name) {
        final String first = Normalizer.normalize(name.isEmpty() ? "#" : name.substring(0, 1), Normalizer.Form.NFD)
                .substring(0, 1).toLowerCase(Locale.ROOT);
        return Character.isLetter(first.charAt(0)) ? first : "#";
    }

    /**
     * The stations in the order of their names (an accented letter with its plain one), as the A-Z
     * index the app builds from the services feed expects.
     */
    private static List<JsonObject> byName(List<JsonObject> stations) {
        final List<JsonObject> sorted = new ArrayList<>(stations);
        final Collator collator = Collator.getInstance(Locale.FRENCH);
        sorted.sort((a, b) -> collator.compare(str(a, "name"), str(b, "name")));
        return sorted;
    }

    private static JsonArray ids(List<JsonObject> stations) {
        final JsonArray ids = new JsonArray();
        for (JsonObject station : stations) {
            ids.add(str(station, "id"));
        }
        return ids;
    }

    /**
     * Every word of the search appears, case-insensitively, in one of the texts.
     */
    private static boolean matches(String search, String... texts) {
        if (search == null || search.trim().isEmpty()) {
            return false;
        }
        final String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String word : search.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject properties(String... keysAndValues) {
        final JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JsonObject object(String key, JsonElement value) {
        final JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String str(JsonObject object, String key) {
        final JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static SimpleDateFormat isoFormat() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static long parseIso(String text) {
        try {
            return isoFormat().parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static JsonObject parseBody(String body) {
        try {
            final JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static List<String> split(String ids) {
        final List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        final Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            final int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    query.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
        return query;
    }

    private static String joinQuery(Map<String, String> query) {
        final StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text != null ? Integer.parseInt(text) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String text) {
        try {
            return text != null ? Double.parseDouble(text) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String stripExtension(String name) {
        final int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String readBody(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
