package com.renvolia.framework.model.okhttp3;

import android.content.Context;

import com.renvolia.framework.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's configuration: a JSON object of elements ("urls", "misc", "app", ...), each an object
 * of attributes whose values are strings (numbers and booleans read as their text) or arrays.
 * load() fetches it from the config URL and keeps a copy in the cache; without the network it
 * falls back to that copy, then to the copy bundled in res/raw (which names no servers).
 */
public class ConfigFeed extends JSONFeed {

    private JSONObject config;
    private boolean loaded;

    public ConfigFeed() {
        super();
        setMaxLoadErrors(1);
    }

    /**
     * Loads on the calling thread (not the main thread: it may use the network).
     *
     * @param prioritiseCache take the cached copy first and the network only without one (the
     *                        bundled copy comes last either way)
     * @return whether a config was loaded from anywhere
     */
    public boolean load(Context context, String url, int resId, boolean prioritiseCache) {
        setUrl(url);
        setCache(context, true);
        loaded = false;
        if (prioritiseCache && readCache()) {
            return true;
        }
        if (url != null) {
            try {
                final byte[] data = download();
                parseData(new ByteArrayInputStream(data));
                if (loaded) {
                    writeCache(data);
                    return true;
                }
            } catch (IOException e) {
                Log.w("Config not loaded from " + url + ": " + e);
            }
        }
        return readCache() || readResource(context, resId);
    }

    @Override
    public synchronized void parseData(JSONObject json) {
        config = json;
        loaded = true;
        setChanged();
        notifyObservers(this);
    }

    public synchronized boolean hasValue(String element, String attribute) {
        return config != null && config.optJSONObject(element) != null
                && config.optJSONObject(element).has(attribute);
    }

    /**
     * The attribute as text, or null when the element or attribute is missing.
     */
    public synchronized String getValue(String element, String attribute) {
        if (!hasValue(element, attribute)) {
            return null;
        }
        final Object value = config.optJSONObject(element).opt(attribute);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /**
     * The attribute's items as text; a single value gives one item, a missing one none.
     */
    public synchronized String[] getArray(String element, String attribute) {
        if (!hasValue(element, attribute)) {
            return new String[0];
        }
        final Object value = config.optJSONObject(element).opt(attribute);
        if (value instanceof JSONArray) {
            final JSONArray array = (JSONArray) value;
            final String[] items = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                items[i] = array.optString(i);
            }
            return items;
        }
        return new String[]{String.valueOf(value)};
    }

    private boolean readCache() {
        final byte[] data = readCachedCopy();
        if (data == null) {
            return false;
        }
        parseData(new ByteArrayInputStream(data));
        return loaded;
    }

    private boolean readResource(Context context, int resId) {
        if (context == null || resId <= 0) {
            return false;
        }
        try (InputStream in = context.getResources().openRawResource(resId)) {
            parseData(in);
        } catch (IOException | RuntimeException e) {
            Log.w("Bundled config not readable: " + e);
        }
        return loaded;
    }
}
