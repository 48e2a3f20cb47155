package com.valdedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags the SDK keeps about the app (e.g. its last launch time), in the "R1PrefStorage"
 * preferences once the emitter has started; tags stored before are kept until then.
 */
public class R1PrefStorage {
    private static final R1PrefStorage instance = new R1PrefStorage();

    private SharedPreferences prefs;
    private final Map<String, String> pending = new HashMap<>();

    public static R1PrefStorage getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        prefs = context.getSharedPreferences("R1PrefStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> tag : pending.entrySet()) {
            editor.putString(tag.getKey(), tag.getValue());
        }
        editor.apply();
        pending.clear();
    }

    public synchronized void storeTag(String name, String value) {
        if (prefs != null) {
            prefs.edit().putString(name, value).apply();
        } else {
            pending.put(name, value);
        }
    }
}
