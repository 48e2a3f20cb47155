package com.obleno.sdk;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the named SDK config from the ad server ("/config/&lt;name&gt;"), keeps it in the SDK
 * preferences and applies it; without a server or on any failure the stored config stays.
 */
public class ConfigLoadTask implements Runnable {
    private final SdkConfig settings;
    private final String cfgName;
    private final SdkConfig.ConfigListener listener;

    public ConfigLoadTask(SdkConfig settings, String cfgName, SdkConfig.ConfigListener listener) {
        this.settings = settings;
        this.cfgName = cfgName;
        this.listener = listener;
    }

    @Override
    public void run() {
        OblenoSDKServer server = OblenoSDK.getOblenoServer();
        if (server == null || server.server == null || server.server.isEmpty()) {
            listener.onConfigError();
            return;
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(server.getProtocolString() + "://" + server.server.trim() + "/config/" + cfgName);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(settings.requestTimeoutMs);
            connection.setReadTimeout(settings.requestTimeoutMs);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            settings.preferences.edit().putString("sdk-config", out.toString("UTF-8")).apply();
            settings.applySettings();
            listener.onConfigLoaded();
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "OblenoSDK", "Config " + cfgName + " not loaded: " + e.getMessage());
            listener.onConfigError();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
