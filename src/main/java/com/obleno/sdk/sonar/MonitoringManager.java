package com.obleno.sdk.sonar;

import android.content.Context;

import com.obleno.sdk.ads2.AdBreakManager;
import com.obleno.sdk.sonar.data.PermissionsInfo;

/**
 * The sonar session: which levels (profile, dynamic, polling, tracking) are on, whether the
 * self-declared upload has started, and the encoder that adds the device profile to a decorated
 * URL while profile data is on.
 */
public final class MonitoringManager {

    private static final MonitoringManager instance = new MonitoringManager();

    public static MonitoringManager getInstance() {
        return instance;
    }

    public final class MonitoringLevel {
        public boolean profile;
        public boolean dynamic;
        public boolean polling;
        public boolean tracking;
    }

    /** Appends the device profile ("aw_0_req.profile") to a URL. */
    public static final class Encoder {
        public boolean enabled;
        private final Context context;

        Encoder(Context context) {
            this.context = context;
        }

        public String encode(String url) {
            String permissions = PermissionsInfo.getPermissions(context);
            if (permissions.isEmpty()) {
                return null;
            }
            return url + (url.endsWith("&") || url.endsWith("?") ? "" : "&") + "aw_0_req.profile=" + permissions + "&";
        }
    }

    public boolean enabled;
    public boolean uploadStarted;
    public Encoder encoder;
    public MonitoringLevel level;
    public AdBreakManager adBreakManager;
    /** When the current playback started sending sonar data, ms. */
    public long sessionStart;

    private MonitoringManager() {
    }

    public synchronized void start(Context context, AdBreakManager adBreakManager, MonitoringLevel level) {
        this.adBreakManager = adBreakManager;
        this.level = level;
        this.encoder = new Encoder(context.getApplicationContext());
        this.encoder.enabled = level.profile;
        this.enabled = true;
        reset();
    }

    /** A new playback (or ad) starts a new sonar session. */
    public synchronized void reset() {
        sessionStart = System.currentTimeMillis();
    }
}
