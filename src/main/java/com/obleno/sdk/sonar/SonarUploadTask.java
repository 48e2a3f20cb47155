package com.obleno.sdk.sonar;

import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the self-declared sonar record (the decorated stream URL it was started for) to the sonar
 * server's "/train" endpoint, once.
 */
public class SonarUploadTask implements Runnable {
    private final MonitoringManager sonar;
    private final String url;

    public SonarUploadTask(MonitoringManager sonar, String url) {
        this.sonar = sonar;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            SdkConfig settings = SdkConfig.getInstance();
            URL target = new URL(settings.sonarBaseUrl + "/train?url=" + URLEncoder.encode(url, "UTF-8"));
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(settings.requestTimeoutMs);
            connection.setReadTimeout(settings.requestTimeoutMs);
            Logger.log(LoggingBehavior.INFORMATIONAL, "OblenoSonar", "train upload: HTTP " + connection.getResponseCode());
        } catch (Exception e) {
            // a failed upload may be tried again by the next decorated URL
            sonar.uploadStarted = false;
            Logger.log(LoggingBehavior.ERRORS, "OblenoSonar", "train upload failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
