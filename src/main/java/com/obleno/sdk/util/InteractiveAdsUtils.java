/*
 * Static helpers for the interactive ads code: clamping, time and number formatting, request IDs
 * and URL query building, JSON and Base64/gzip payload decoding, StatFs storage sizes, and device
 * feedback such as vibration, sounds, toasts and system notifications. No state is kept between
 * calls except the constant importance-to-priority table that showNotification reads. Notification
 * and toast work leaves the caller's thread: showNotification runs on AsyncTask's thread pool, and
 * showToast posts to the current activity's UI thread. Many failures are caught and logged through
 * Logger, and a fallback such as null, -1, "" or "Unknown" is returned instead.
 */
package com.obleno.sdk.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Toast;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.InteractiveAdsController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InteractiveAdsUtils {
    private static final String TAG = "InteractiveAds";

    /**
     * Maps a channel importance to the matching Notification priority: 2 is PRIORITY_MAX, 0 is
     * DEFAULT, -1 is LOW and -2 is MIN. Other importances, such as NONE or MAX, have no entry, so
     * showNotification leaves the priority unset for them.
     */
    private static Map<Integer, Integer> IMPORTANCE_TO_PRIORITY = new HashMap<Integer, Integer>() {
        {
            put(NotificationManager.IMPORTANCE_HIGH, 2);
            put(NotificationManager.IMPORTANCE_DEFAULT, 0);
            put(NotificationManager.IMPORTANCE_LOW, -1);
            put(NotificationManager.IMPORTANCE_MIN, -2);
        }
    };

    /**
     * Clamps to the fixed range 1 to 10000: 0.5 becomes 1, 25000 becomes 10000, and 300 stays 300.
     */
    public static float clamp(float val) {
        return Math.max(1, Math.min(10000, val));
    }

    /**
     * If min is greater than max, the result is always min, because the outer Math.max is applied
     * last.
     */
    public static int clamp(int val, int min, int max) {
        return Math.max(min, Math.min(max, val));
    }

    /**
     * Each part must be exactly two characters after trimming, so "1:02:03" and "001:02:03" fail;
     * digits are not checked here.
     */
    private static boolean isValidTime(String[] time) {
        for (String value : time) {
            if (value.trim().length() != 2)
                return false;
        }
        return true;
    }

    /**
     * Parses "HH:MM:SS", with an optional fraction on the seconds, into whole seconds and drops
     * the fraction: "01:02:03.750" gives 3600 + 120 + 3 = 3723. A null input returns 0. A count of
     * colon-separated parts other than three, or a failed width or range check, returns -1. Hours
     * may go up to 24.
     */
    public static int parseTimeToSeconds(String timeString) {
        int res = 0;
        if (timeString != null) {
            String[] timeUnits = timeString.split(":");
            if(timeUnits.length != 3) return -1;
            // The fraction is cut off before validation, so "03.750" is checked as the
            // two-character "03".
            boolean isMilliseconds  = timeUnits[2].indexOf(".") != -1;
            if (isMilliseconds) {
                String time = timeUnits[2].substring(0, timeUnits[2].indexOf("."));
                timeUnits[2] = time;
            }
            if (isValidTime(timeUnits) && XmlUtils.parseIntSafe(timeUnits[1]) <= 59 && XmlUtils.parseIntSafe(timeUnits[2]) <= 59 && XmlUtils.parseIntSafe(timeUnits[0]) <= 24) {
                res = XmlUtils.parseIntSafe(timeUnits[0])*3600 + XmlUtils.parseIntSafe(timeUnits[1])*60 + XmlUtils.parseIntSafe(timeUnits[2]);
                return res;
            }
            else
                return -1;
        }
        return res;
    }

    /**
     * Same rule as the int overload: when min exceeds max, min is returned.
     */
    public static long clamp(long val, long min, long max) {
        return Math.max(min, Math.min(max, val));
    }

    /**
     * Builds "seconds.suffix", where the suffix is a random long reduced modulo 111111. Two IDs
     * made in the same second differ only by that suffix.
     */
    public static String generateRequestId() {
        long timestamp = currentTimeSeconds();
        Random rand = new Random();
        long randomInt = Math.abs(rand.nextLong()) % 111111;
        return timestamp + "." + randomInt;
    }

    /**
     * A value that makes each request URL unique, so no cache answers it: milliseconds since the
     * epoch and a random suffix.
     */
    public static String cacheBuster() {
        // The random part is 0 to 999 and is appended with no separator, so the result's length
        // varies by up to two digits.
        return currentTimeMillis() + "" + new Random().nextInt(1000);
    }

    public static String formatDouble(double val, int precision) {
        // A negative precision is treated as 0. Locale.US forces '.' as the decimal separator
        // whatever the device locale, so (3.14159, 2) gives "3.14".
        if ( precision < 0 ) precision = 0;

        String res = null;
        try {
            res = String.format(Locale.US, "%." + precision + "f", val);
        } catch (Exception e) {}

        // When formatting fails, an empty string is returned rather than null.
        if ( res != null )
            return res;

        return "";
    }

    public static String getAppLabel(Context ctx, PackageManager pm) {
        ApplicationInfo appInfo = null;
        try {
            String packageName = ctx.getApplicationInfo().packageName;
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, "Package name not found: " + e.getMessage());
        }
        // Falls back to "Unknown" when the app's own package can't be looked up; the
        // NameNotFoundException is only logged.
        return (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "Unknown");
    }

    /**
     * Copies the stream into memory in 1024-byte chunks and decodes the bytes once at the end, so
     * a multi-byte character split across chunks still decodes. On success the input stream is
     * closed, so callers must not reuse it.
     */
    public static String readStreamToString(InputStream inputStream, String charsetName) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int n = inputStream.read(buf);
            if (n == -1) {
                break;
            }
            output.write(buf, 0, n);
        }
        String content = output.toString(charsetName);
        output.close();
        inputStream.close();
        return content;
    }

    /**
     * Joins param onto url with "?" or "&" as needed. A URL whose query is "b=1" gains "&c=2" for
     * param "c=2", and one with no query gains "?c=2". A URL already ending in "&" or "?" gets no
     * extra separator. Null, empty or unparsable URLs come back unchanged.
     */
    public static String appendQueryParam(String url, String param) {
        if(url != null && url.length() > 0) {
            try {
                URL urlObject = new URL(url);
                String query = urlObject.getQuery();
                // A URL ending in a bare "?" has an empty query, so it takes the else branch,
                // where the trailing "?" stops a second separator from being added.
                boolean hasQuery = query != null && query.length() > 0;
                String separator;
                if (hasQuery) {
                    boolean hasAmpersand = url.substring(url.length()-1).equalsIgnoreCase("&");
                    separator = hasAmpersand ? "" : "&";
                } else {
                    boolean hasQuestion = url.substring(url.length()-1).equalsIgnoreCase("?");
                    separator = hasQuestion ? "" : "?";
                }
                url = url + separator + param;
            } catch (Exception e) {}
        }

        return url;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Only checks that java.net.URL can parse the string, which requires a known protocol such as
     * http; the host is never contacted.
     */
    public static boolean isValidUrl(String url) {
        try {
            URL urlObject = new URL(url);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isValidString(String string) {
        return (string != null) && (!string.equals("")) && (string.replaceAll("/s/g","") != "");
    }

    /**
     * A new combined list is returned only when both inputs have elements. Otherwise one of the
     * input lists is returned itself, so changes to the result change that input. When both are
     * null or empty, the second argument comes back, and it may be null.
     */
    public static ArrayList mergeLists(ArrayList firstList, ArrayList secondList) {
        if (isNotEmpty(firstList) && isNotEmpty(secondList)) {
            ArrayList mergedList = new ArrayList();
            mergedList.addAll(firstList);
            mergedList.addAll(secondList);
            return mergedList;
        } else if (isNotEmpty(firstList)) {
            return firstList;
        } else {
            return secondList;
        }
    }

    private static boolean isNotEmpty(ArrayList list) {
            return list != null && list.size() > 0;
    }

    /**
     * Copies each top-level key with the value getString gives for it; nested values are not
     * expanded into further keys, and any JSONException reaches the caller.
     */
    public static Map<String, String> jsonToMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> keysItr = object.keys();

        while(keysItr.hasNext()) {
            String key = keysItr.next();
            String value = object.getString(key);
            map.put(key, value);
        }
        return map;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so rounding follows that value and not
     * the decimal literal. 2.675 is stored just below 2.675 and rounds to 2.67 at two places,
     * while 2.5 rounds HALF_UP to 3 at zero places. Negative decimals are treated as 0.
     */
    public static double roundDouble(double val, int roundingDecimals) {
        roundingDecimals = roundingDecimals < 0 ? 0 : roundingDecimals;
        BigDecimal bigDecimalValue = new BigDecimal(val);
        bigDecimalValue = bigDecimalValue.setScale(roundingDecimals, RoundingMode.HALF_UP);
        return bigDecimalValue.doubleValue();
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size. Before API
     * 18 the int getters are used, because the long variants were added in that release.
     */
    public static long getInternalAvailableBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        return availableBlocks*blockSize;
    }

    /**
     * Same calculation as the free-space method, using the total block count instead of the
     * available one.
     */
    public static long getInternalTotalBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long blocks;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            blocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            blocks = stat.getBlockCountLong();
        }

        return blocks * blockSize;
    }

    /**
     * Returns the app-specific external directories other than primary storage, which is
     * recognised by the /storage/emulated/0/ path. Returns null when there is at most one
     * directory or when anything throws.
     */
    private static String[] getSecondaryStorageDirs(Context context) {
        try {
            final File[] dirs1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                dirs1 = context.getExternalFilesDirs(null);
            else
                dirs1 = new File[] { context.getExternalFilesDir(null) };

            //Remove primary storage. Add secondary storages.
            if (dirs1.length <= 1)
                return null;

            // The array has one slot fewer than the directory count, so exactly one entry is
            // expected to be primary. An out-of-range write, or a null entry reaching
            // getAbsolutePath, throws, and the catch below then returns null.
            final String[] dirs = new String[dirs1.length - 1];
            int i = 0;

            for (File file : dirs1) {
                String path = file.getAbsolutePath();
                if (!path.contains("/storage/emulated/0/")) {
                    dirs[i] = path;
                    i++;
                }
            }
            return dirs;
        }
        catch (Throwable e) {

        }
        return null;
    }


    /**
     * Reports free bytes for the first secondary directory only, or -1 when there is none.
     */
    public static long getExternalAvailableBytes(Context context) {
        String[] exSecDirs = getSecondaryStorageDirs(context);
        if (exSecDirs == null)
            return -1;

        StatFs statFs = new StatFs(exSecDirs[0]);

        long availableBlocks;
        long blockSize;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        } else {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        }

        return availableBlocks * blockSize;
    }


    /**
     * Reports the total size of that same first secondary directory, or -1 when none exists.
     */
    public static long getExternalTotalBytes(Context context) {
        String[] exSecDirs = getSecondaryStorageDirs(context);
        if (exSecDirs == null)
            return -1;
        StatFs statFs = new StatFs(exSecDirs[0]);

        long totalBlocks;
        long blockSize;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSize();
            totalBlocks = statFs.getBlockCount();
        } else {
            blockSize = statFs.getBlockSizeLong();
            totalBlocks = statFs.getBlockCountLong();
        }

        return totalBlocks * blockSize;
    }

    /**
     * Returns a UiModeManager type constant such as UI_MODE_TYPE_NORMAL or
     * UI_MODE_TYPE_TELEVISION.
     */
    public static int getUiModeType(Context context) {
        UiModeManager uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType();
    }

    public static void vibrate2(Context context) {
        try {
            Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            // A fixed 500 ms vibration. Without the VIBRATE permission, the SecurityException is
            // logged instead of propagating.
            v.vibrate(500);
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    public static void playNotificationSound(Context context) {
        try {
            // Plays the device's default notification sound once; any exception on the way is
            // logged.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Builds and posts a system notification off the caller's thread, because the optional large
     * icon is downloaded over the network. The title falls back to the app label. The small icon
     * falls back to the app's icon when notificationIcon is 0 or negative. On Android O and later,
     * the channel supplies the channel ID and a mapped priority. Tapping the notification opens
     * the app's launch activity.
     */
    public static void showNotification(Context context, String message, String title, String iconLink, int notificationIcon, NotificationChannel notificationChannel) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            // These field initialisers run on the caller's thread when the Runnable is created;
            // run() fills in bitmap and notificationTitle later.
            Bitmap bitmap = null;
            String notificationTitle = null;
            PackageManager pm = context.getPackageManager();
            NotificationManager notificationManager = (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            @Override
            public void run() {
                try {
                    // A failed icon download is only logged, and the notification is still posted
                    // without a large icon.
                    if (iconLink != null && !iconLink.isEmpty()) {
                        try {
                            InputStream in = new URL(iconLink).openConnection().getInputStream();
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (Exception e) {
                            Logger.log(LoggingBehavior.ERRORS, TAG, "Error getting notification bitmap: " + e.getMessage());
                        }
                    }


                    if (title != null && !title.isEmpty()) {
                        notificationTitle = title;
                    } else {
                        notificationTitle = getAppLabel(context, pm);
                    }

                    Notification.Builder notificationBuilder = new Notification.Builder(context);
                    if (message != null && !message.isEmpty()) {
                        notificationBuilder.setContentText(message);
                    }
                    notificationBuilder.setContentTitle(notificationTitle);
                    if (bitmap != null) {
                        notificationBuilder.setLargeIcon(bitmap);
                    }

                    if (notificationIcon > 0) {
                        notificationBuilder.setSmallIcon(notificationIcon);
                    } else {
                        try {
                            ApplicationInfo ai = pm.getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                            notificationBuilder.setSmallIcon(ai.icon);
                        } catch (Exception e) {
                            Logger.log(LoggingBehavior.ERRORS, TAG, "Error setting notification icon: " + e.getMessage());
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel != null) {
                        notificationBuilder.setChannelId(notificationChannel.getId());
                        Integer priority = IMPORTANCE_TO_PRIORITY.get(notificationChannel.getImportance());
                        if (priority != null) {
                            notificationBuilder.setPriority(priority);
                        }
                    }

                    // Epoch milliseconds reduced below Integer.MAX_VALUE serve as both the
                    // notification ID and the PendingIntent request code. Separate notifications
                    // therefore neither replace each other nor share an intent, unless two are
                    // posted in the same millisecond.
                    int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                    Intent notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
                    // CLEAR_TOP together with SINGLE_TOP brings an already running launch activity
                    // to the front instead of stacking a new instance.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces
                    // its extras with this intent's.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(resultPendingIntent);
                    notificationBuilder.setAutoCancel(true);

                    // build() exists from API 16; older releases use getNotification().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    } else {
                        notificationManager.notify(notificationId, notificationBuilder.getNotification());
                    }
                } catch (Throwable t) {
                    // Catching Throwable keeps any failure, errors included, from escaping to the
                    // pool thread; it is only logged.
                    Logger.log(LoggingBehavior.ERRORS, TAG, "Error showing notification with reason: " + t.getClass().getSimpleName() + ": " + t.getMessage());
                }
            }
        });
    }

    /**
     * Removes every cookie that the default CookieHandler's store returns for url. Does nothing
     * when no default handler is installed or url is null or empty. A handler that isn't a
     * java.net.CookieManager, or a malformed url, ends in a logged exception.
     */
    public static void clearCookies(String url) {
        if (java.net.CookieHandler.getDefault() == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            URI uri = URI.create(url);
            CookieManager cookieManager = ((CookieManager) java.net.CookieHandler.getDefault());
            CookieStore cookieStore = cookieManager.getCookieStore();
            List<HttpCookie> mCookies = cookieStore.get(uri);
            for (HttpCookie cookie: mCookies) {
                cookieStore.remove(uri, cookie);
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    public static boolean isSimReady(TelephonyManager telephonyManager) {
        // True only for SIM_STATE_READY; absent, locked or not-yet-loaded SIMs give false.
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Shows a short toast on the activity currently held by the controller's event dispatcher,
     * posting to its UI thread. Nothing is shown when there is no current activity or when any
     * exception occurs, such as the manager not being an InteractiveAdsController.
     */
    public static void showToast(final String toastMessage) {
        try {
            InteractiveAdsController mController = (InteractiveAdsController) OblenoSDK.getInteractiveAdsManager();
            final Activity activity = mController.eventDispatcher.currentActivity;
            if (activity == null) { return; }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Converts each element with toString, so numbers and nested objects or arrays become their
     * text form. Invalid JSON returns null rather than an empty list.
     */
    public static ArrayList<String> parseJsonArrayToList(String Jsonstring) {
        try {
            JSONArray list = new JSONArray(Jsonstring);
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                arrayList.add(list.get(i).toString());
            }
            return arrayList;
        } catch (final Exception ex) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "populateArrayListFromJsonArray failed with exception: " + ex.getMessage());
            return null;
        }
    }

    public static String stripNewlines(String value) {
        // Trims first and then removes every remaining CR and LF, so " a\r\nb " becomes "ab"; null
        // stays null.
        return value == null ? null : value.trim().replaceAll("(\\r|\\n)", "");
    }

    /**
     * Replaces [TIMESTAMP] or {TIMESTAMP}, in any letter case, with the current epoch
     * milliseconds, and [RANDOM] or {RANDOM} with a number from 0 to 99999. Each value is computed
     * once per call, so every occurrence of a macro gets the same number. The replacements are
     * plain digits, so replaceAll's special handling of $ and backslash never comes into play. A
     * null content throws.
     */
    public static String replaceMacros(String content) {
        String replacedContent = content.replaceAll("(?i:\\[TIMESTAMP\\]|\\{TIMESTAMP\\})", "" + new Date().getTime());
        Random random = new Random();
        replacedContent = replacedContent.replaceAll("(?i:\\[RANDOM\\]|\\{RANDOM\\})", "" + random.nextInt(100000));
        return replacedContent;
    }

    /**
     * A payload starting with "gzip_" has that prefix removed, is Base64-decoded twice and is then
     * gunzipped; any other payload is Base64-decoded once. Flag 0 is Base64.DEFAULT. Bytes become
     * a string in the platform default charset. Any failure, including a null payload, is logged
     * and yields "", which callers can't tell apart from an empty payload.
     */
    public static String decodeBase64Payload(String payload) {
        String resultJsonString = "";
        try {
            if(payload.startsWith("gzip_")) {
                byte[] destinationBytes = Base64.decode(Base64.decode(payload.substring(5), 0), 0);
                ByteArrayInputStream input = new ByteArrayInputStream (destinationBytes);
                GZIPInputStream gunzip = new GZIPInputStream(input, 32);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[32];
                int len;
                while ((len = gunzip.read(buffer)) != -1) {
                    // Bytes are collected first and decoded once, so no multi-byte character is split.
                    output.write(buffer, 0, len);
                }
                resultJsonString = output.toString();
                gunzip.close();
                input.close();
            } else {
                byte[] body = Base64.decode(payload, 0);
                resultJsonString = new String(body);
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            return "";
        }
        return resultJsonString;
    }

}
