package com.valdedex.geofence_sdk.network;

import android.content.Context;

import com.valdedex.emitter.R1Emitter;
import com.valdedex.geofence_sdk.event.R1EventManager;
import com.valdedex.geofence_sdk.geofence.R1Geofence;
import com.valdedex.geofence_sdk.geofence.R1GeofenceManager;
import com.valdedex.geofence_sdk.log.OutputLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The geofence SDK's requests to the R1 server (its base URL is the emitter's): the app's
 * geofences ("/geofences?app_id="), and the queued geofence events ("/geofence/events"), which
 * leave the queue once the server took them.
 */
public class R1NetworkManager {
    private static final R1NetworkManager instance = new R1NetworkManager();

    private final OutputLogger logger = new OutputLogger(R1NetworkManager.class.getName());
    private ExecutorService executor;
    private String appId;

    public static R1NetworkManager getInstance() {
        return instance;
    }

    public synchronized void initNetworkManager(Context context, String appId) {
        this.appId = appId;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void loadGeofences() {
        final String base = R1Emitter.getInstance().getServerUrl();
        if (executor == null || base == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray list = new JSONArray(request("GET", base + "/geofences?app_id=" + URLEncoder.encode(String.valueOf(appId), "UTF-8"), null));
                    List<R1Geofence> geofences = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject g = list.getJSONObject(i);
                        geofences.add(new R1Geofence(g.getString("id"), g.optDouble("lat"), g.optDouble("lng"),
                                (float) g.optDouble("radius", 100), g.optString("type", "Geofence"),
                                g.optString("uuid", null), g.optString("minor", null), g.optString("major", null),
                                g.optString("name", g.getString("id"))));
                    }
                    R1GeofenceManager.getInstance().setGeofences(geofences);
                } catch (Exception e) {
                    logger.error("Geofences not loaded: " + e.getMessage());
                }
            }
        });
    }

    /** Sends the queued geofence events, off the calling thread. */
    public synchronized void processRequest() {
        final String base = R1Emitter.getInstance().getServerUrl();
        if (executor == null || base == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                R1EventManager events = R1EventManager.getInstance();
                if (!events.hasEventToProcess()) {
                    return;
                }
                try {
                    JSONObject body = new JSONObject();
                    body.put("app_id", appId);
                    body.put("events", events.createJSONArrayFromEventList());
                    request("POST", base + "/geofence/events", body.toString());
                    events.updateListAfterResponse();
                } catch (Exception e) {
                    logger.error("Geofence events not sent: " + e.getMessage());
                }
            }
        });
    }

    public synchronized void cleanup() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private static String request(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
