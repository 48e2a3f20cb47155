package com.renvolia.framework.model.okhttp3;

import android.content.Context;

import com.renvolia.framework.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings shared by the framework's apps (the config's HTTP credentials). The document is
 * encrypted and this build holds no key, so it is never decoded: the credentials stay null and the
 * config loads without them.
 */
public class SharedSettingsManager extends EncryptedFeed {

    private static SharedSettingsManager instance;

    private String configUsername;
    private String configPassword;
    private boolean decoded;

    public static synchronized SharedSettingsManager getInstance() {
        if (instance == null) {
            instance = new SharedSettingsManager();
        }
        return instance;
    }

    /**
     * Reads the settings on the calling thread: from the cache or bundled copy first when
     * prioritiseCache, else from url first.
     *
     * @return whether the settings were decoded
     */
    public boolean load(Context context, String url, int resId, boolean prioritiseCache) {
        setUrl(url);
        setCache(context, true);
        if (prioritiseCache && (readBytes(readCachedCopy()) || readResource(context, resId))) {
            return true;
        }
        if (url != null) {
            try {
                final byte[] data = download();
                if (readBytes(data)) {
                    writeCache(data);
                    return true;
                }
            } catch (IOException e) {
                Log.w("Shared settings not loaded from " + url + ": " + e);
            }
        }
        return readBytes(readCachedCopy()) || readResource(context, resId);
    }

    @Override
    public synchronized void parseDecryptedData(InputStream inputStream) {
        try {
            final JSONObject json = new JSONObject(getTextFromStream(inputStream));
            configUsername = json.optString("configUsername", null);
            configPassword = json.optString("configPassword", null);
            decoded = true;
        } catch (JSONException e) {
            Log.w("Shared settings not parsed: " + e);
        }
        setChanged();
        notifyObservers(this);
    }

    public synchronized String getConfigUsername() {
        return configUsername;
    }

    public synchronized String getConfigPassword() {
        return configPassword;
    }

    private boolean readBytes(byte[] data) {
        if (data == null) {
            return false;
        }
        decoded = false;
        parseData(new ByteArrayInputStream(data));
        return decoded;
    }

    private boolean readResource(Context context, int resId) {
        if (context == null || resId <= 0) {
            return false;
        }
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return readBytes(streamToByteArray(in));
        } catch (IOException | RuntimeException e) {
            Log.w("Bundled shared settings not readable: " + e);
            return false;
        }
    }
}
