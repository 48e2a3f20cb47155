package com.renvolia.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers of the framework's Java layer: empty checks, string comparison, network state,
 * stream types and build information.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Two nulls count as equal, while one null against a value does not.
     */
    public static boolean areStringsEqual(String one, String two) {
        if (one == null && two == null) {
            return true;
        }
        return one != null && one.equals(two);
    }

    /**
     * The same test as areStringsEqual (the Kotlin String.safeStringCompare is that function too).
     */
    public static boolean safeStringCompare(String one, String two) {
        return areStringsEqual(one, two);
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkConnected(Context context) {
        final NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkWiFiOrLan(Context context) {
        final NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * HLS by its mime type (the two registered mpegurl types) or, failing that, by a .m3u8 path.
     */
    public static boolean isHLS(String mimeType, String url) {
        if (mimeType != null) {
            final String mime = mimeType.toLowerCase(Locale.ROOT);
            if (mime.equals("application/x-mpegurl") || mime.equals("application/vnd.apple.mpegurl")
                    || mime.equals("audio/x-mpegurl") || mime.equals("audio/mpegurl")) {
                return true;
            }
        }
        if (url != null) {
            final String path = Uri.parse(url).getPath();
            return path != null && path.toLowerCase(Locale.ROOT).endsWith(".m3u8");
        }
        return false;
    }

    public static boolean isDASHMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.ROOT).equals("application/dash+xml");
    }

    /**
     * The versionName of the package that context belongs to; the class argument is the caller's
     * and does not change the answer.
     */
    public static String getVersionName(Context context, Class<?> caller) {
        if (context == null) {
            return "";
        }
        return com.renvolia.framework.utils.buildconfig.ContextExtensionsKt.getVersionName(context);
    }

    public static int getVersionCode(Context context, Class<?> caller) {
        if (context == null) {
            return 0;
        }
        return (int) com.renvolia.framework.utils.buildconfig.ContextExtensionsKt.getVersionCode(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
