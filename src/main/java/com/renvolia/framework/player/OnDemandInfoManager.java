package com.renvolia.framework.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last position and the duration of each on-demand item, under its id, so playback
 * can resume where it was left.
 */
public class OnDemandInfoManager {

    private static final String PREFS = "com.renvolia.framework.player.ondemandinfo";
    private final SharedPreferences prefs;

    public OnDemandInfoManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void updateOnDemandInfo(String id, int position, int duration) {
        if (id == null) return;
        prefs.edit().putInt(id + ".position", position).putInt(id + ".duration", duration).apply();
    }

    /** Returns null for an item never played. */
    public OnDemandInfo getOnDemandInfo(String id) {
        if (id == null || !prefs.contains(id + ".position")) return null;
        return new OnDemandInfo(prefs.getInt(id + ".position", 0), prefs.getInt(id + ".duration", 0));
    }
}
