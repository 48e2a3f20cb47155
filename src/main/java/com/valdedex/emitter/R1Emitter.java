package com.valdedex.emitter;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdedex.emitter.dbemitter.EmitterDBHelper;
import com.valdedex.emitter.dbemitter.R1EmitterDbObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The event emitter: each emitted event is stored in r1_emitter.db, then sent with the other
 * unsent ones to the R1 server ("server.url" in the asset r1connect.properties, "/events"; a path
 * there is taken on the host of the app's config URL) and marked sent once the server took it.
 */
public class R1Emitter {
    private static final String PROPERTIES = "r1connect.properties";
    private static final String SERVER_URL_PROPERTY = "server.url";
    private static final String PREFS = "R1Emitter";
    /** The host setting that holds the app's config URL on this machine. */
    private static final String HOST_SETTING = "radioplayer.configUrl";

    private static final R1Emitter instance = new R1Emitter();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private String emitterId;
    private String serverUrl;
    private boolean engageEnabled = true;
    private boolean analyticsEnabled = true;
    private boolean disableAllAdvertisingIds;

    public static R1Emitter getInstance() {
        return instance;
    }

    private R1Emitter() {
    }

    public synchronized void startWithEmitterId(Context context, String emitterId, boolean fromBackup) {
        this.context = context.getApplicationContext();
        this.emitterId = emitterId;
        this.serverUrl = readProperty(this.context, SERVER_URL_PROPERTY);
        // a path names the server on the host that serves the app's config (the host's setting)
        String host = System.getProperty(HOST_SETTING);
        if (serverUrl != null && serverUrl.startsWith("/") && host != null) {
            serverUrl = java.net.URI.create(host).resolve(serverUrl).toString();
        }
        com.valdedex.utils.R1PrefStorage.getInstance().init(this.context);
    }

    /** The R1 server's base URL from r1connect.properties, or null when none is set. */
    public String getServerUrl() {
        return serverUrl;
    }

    public void emitEvent(String eventName) {
        emitEvent(eventName, null);
    }

    public void emitEvent(String eventName, Map<String, Object> parameters) {
        if (context == null || !analyticsEnabled || eventName == null) {
            return;
        }
        R1EmitterDbObject event = new R1EmitterDbObject();
        event.eventName = eventName;
        UUID id = UUID.randomUUID();
        event.transactionId = ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array();
        event.timeStamp = System.currentTimeMillis();
        event.parameters = parameters != null ? new HashMap<>(parameters) : null;
        event.insertOrUpdate(EmitterDBHelper.getEmitterDBHelper(context));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendNow();
            }
        });
    }

    /** Sends the stored events that are not sent yet, off the calling thread. */
    public void send() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendNow();
            }
        });
    }

    synchronized void sendNow() {
        if (context == null || serverUrl == null) {
            return;
        }
        EmitterDBHelper helper = EmitterDBHelper.getEmitterDBHelper(context);
        R1EmitterDbObject[] events = R1EmitterDbObject.getR1EmitterDBObjects(helper,
                R1EmitterDbObject.COLUMNS.IS_SENT + "=?", new String[]{"0"});
        if (events == null || events.length == 0) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            JSONArray list = new JSONArray();
            for (R1EmitterDbObject event : events) {
                JSONObject item = new JSONObject();
                item.put("event", event.eventName);
                item.put("timestamp", event.timeStamp);
                if (event.parameters != null) {
                    item.put("parameters", new JSONObject(event.parameters));
                }
                list.put(item);
            }
            JSONObject body = new JSONObject();
            body.put("emitter_id", emitterId);
            body.put("user_id", getApplicationUserId());
            body.put("events", list);
            byte[] bytes = body.toString().getBytes("UTF-8");

            connection = (HttpURLConnection) new URL(serverUrl + "/events").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            boolean ok = connection.getResponseCode() / 100 == 2;
            for (R1EmitterDbObject event : events) {
                event.tries++;
                event.isSent = ok;
                event.insertOrUpdate(helper);
            }
        } catch (Exception e) {
            for (R1EmitterDbObject event : events) {
                event.tries++;
                event.insertOrUpdate(helper);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void setEngageEnabled(boolean enabled) {
        engageEnabled = enabled;
    }

    public void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    /** A random id made once per installation. */
    public synchronized String getApplicationUserId() {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }

    public void disableAllAdvertisingIds(boolean disable) {
        disableAllAdvertisingIds = disable;
    }

    public boolean isDisableAllAdvertisingIds() {
        return disableAllAdvertisingIds;
    }

    private static String readProperty(Context context, String name) {
        try (InputStream in = context.getAssets().open(PROPERTIES)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.trim().startsWith("#") && eq > 0 && line.substring(0, eq).trim().equals(name)) {
                    return line.substring(eq + 1).trim();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
