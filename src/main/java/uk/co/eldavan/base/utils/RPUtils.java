package uk.co.eldavan.base.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LongSparseArray;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.utils.buildconfig.ContextExtensionsKt;
import com.renvolia.framework.utils.extensions.StringExtensionsKt;
import com.renvolia.framework.utils.locale.LocaleUtilsKt;


import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;

/**
 * Static helpers used across the app: null-safe checks, config lookups, permissions and the share
 * message of a station or show.
 */
public class RPUtils {

    private static final String SHARE_IMAGE_DIR = "share";

    // region Null-safe checks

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

    public static boolean isEmpty(LongSparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Two nulls are equal; a null and a value are not.
     */
    public static boolean areStringsEqual(String one, String two) {
        return StringExtensionsKt.areStringsEqual(one, two);
    }

    public static boolean areStringsEqualIgnoreCase(String one, String two) {
        if (one == null || two == null) {
            return one == null && two == null;
        }
        return one.equalsIgnoreCase(two);
    }

    public static boolean safeUnboxBoolean(Boolean value) {
        return value != null && value;
    }

    public static boolean safeUnboxBoolean(ObservableField<Boolean> observable) {
        return observable != null && safeUnboxBoolean(observable.get());
    }

    public static int safeUnboxInteger(Integer value) {
        return value == null ? 0 : value;
    }

    public static int safeUnboxInteger(ObservableField<Integer> observable) {
        return observable == null ? 0 : safeUnboxInteger(observable.get());
    }

    public static boolean getBoolNullSafe(Boolean value) {
        return safeUnboxBoolean(value);
    }

    // endregion

    // region Config

    /**
     * A feed's update interval, in seconds, from the config's "feeds" element; 0 (no periodic
     * update) when the config or the value is missing or not a number.
     */
    public static int getFeedUpdateIntervalFromConfig(ConfigFeed config, String name) {
        return getIntegerValueFromConfig(config, "feeds", name);
    }

    /**
     * An integer from the config's "misc" element; 0 when missing or not a number.
     */
    public static int getMiscIntegerValueFromConfig(ConfigFeed config, String name) {
        return getIntegerValueFromConfig(config, "misc", name);
    }

    private static int getIntegerValueFromConfig(ConfigFeed config, String element, String name) {
        if (config == null) {
            return 0;
        }
        try {
            String value = config.getValue(element, name);
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // endregion

    // region Device

    public static boolean hasLocationPermission(Context context) {
        return context != null && (com.renvolia.framework.utils.permission.ContextExtensionsKt.hasFineLocationPermission(context)
                || com.renvolia.framework.utils.permission.ContextExtensionsKt.hasCoarseLocationPermission(context));
    }

    /**
     * Whether Google Play services can be used on this device.
     */
    public static boolean checkPlayServices(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * The language of the device's default locale, e.g. "en".
     */
    public static String getLanguageCode() {
        return LocaleUtilsKt.getLanguageCode();
    }

    public static int getVersionCode(Context context) {
        return (int) ContextExtensionsKt.getVersionCode(context);
    }

    /**
     * The android.resource URI of a raw or drawable resource, e.g. for a notification sound.
     */
    public static Uri resourceToUri(Context context, int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getResources().getResourcePackageName(resId))
                .appendPath(context.getResources().getResourceTypeName(resId))
                .appendPath(context.getResources().getResourceEntryName(resId))
                .build();
    }

    /**
     * Points a string id of another R class (e.g. a library's R.string.x) at one of the app's
     * strings, so a library view shows the app's text. Does nothing when the field can't be set.
     */
    public static void setRString(Class<?> rClass, String name, int newValue) {
        try {
            for (Class<?> inner : rClass.getDeclaredClasses()) {
                if ("string".equals(inner.getSimpleName())) {
                    Field field = inner.getDeclaredField(name);
                    field.setAccessible(true);
                    field.setInt(null, newValue);
                    return;
                }
            }
        } catch (Exception e) {
            // A final or missing field keeps the library's own string.
        }
    }

    // endregion

    // region Rules

    /**
     * The time from one date to another in the given unit, truncated (6 days 23 hours is 6 DAYS).
     */
    public static long getDifference(Date from, Date to, TimeUnit unit) {
        return unit.convert(to.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * The letter of existingLetters nearest to letter in the alphabet, looking one step further
     * each round, after before before (so between two equally near letters the later one wins).
     * Null when letter is not in the alphabet or no letter of the alphabet is in existingLetters.
     * Callers pass null for both steps; they carry the search outward.
     */
    public static String findClosestLetterTo(String letter, List<String> existingLetters, List<String> alphabet,
                                             Integer afterIndex, Integer beforeIndex) {
        if (letter == null || isEmpty(existingLetters) || isEmpty(alphabet)) {
            return null;
        }
        if (afterIndex == null || beforeIndex == null) {
            int index = alphabet.indexOf(letter);
            if (index == -1) {
                return null;
            }
            afterIndex = index + 1;
            beforeIndex = index - 1;
        }
        if (afterIndex >= alphabet.size() && beforeIndex < 0) {
            return null;
        }
        if (afterIndex < alphabet.size() && existingLetters.contains(alphabet.get(afterIndex))) {
            return alphabet.get(afterIndex);
        }
        if (beforeIndex >= 0 && existingLetters.contains(alphabet.get(beforeIndex))) {
            return alphabet.get(beforeIndex);
        }
        return findClosestLetterTo(letter, existingLetters, alphabet, afterIndex + 1, beforeIndex - 1);
    }

    // endregion

    // region Share

    /**
     * Receives the message to share, or null when there is nothing to share.
     */
    public interface ShareMessageCallback {
        void onComplete(String shareMessage);
    }

    /**
     * The subject of a share e-mail: the config's share name ("text.facebookName"), else the app's
     * name.
     */
    public static String getShareSubject(RPMainApplication rpApp) {
        String name = rpApp.getFacebookName();
        return isEmpty(name) ? rpApp.getApplicationInfo().loadLabel(rpApp.getPackageManager()).toString() : name;
    }

    public static void generateShareMessage(Activity activity, RPMainApplication rpApp, Services.Service service,
                                            ShareMessageCallback callback) {
        generateShareMessage(activity, rpApp, service, false, callback);
    }

    public static void generateSeriesShareMessage(Activity activity, RPMainApplication rpApp, Services.Service service,
                                                  ShareMessageCallback callback) {
        generateShareMessage(activity, rpApp, service, true, callback);
    }

    /**
     * Builds "message name link": the config's share message ("text.facebookMessage", where a %s
     * takes the name), the service's name, and the app link that opens it (a Huawei app link on
     * devices with HMS but no Google Play services, else a Firebase dynamic link). Without a link
     * the message goes without it; without a name there is nothing to share.
     */
    private static void generateShareMessage(Activity activity, RPMainApplication rpApp, Services.Service service,
                                             boolean isSeries, ShareMessageCallback callback) {
        if (callback == null) {
            return;
        }
        final String name = service == null ? null : service.getServiceName();
        if (rpApp == null || isEmpty(name)) {
            callback.onComplete(null);
            return;
        }
        final String text = buildShareText(rpApp.getFacebookMessage(), name);
        RPMainApplication.DynamicLinkCallback linkCallback = (success, url) ->
                callback.onComplete(success && !isEmpty(url) ? text + " " + url : text);
        if (!checkPlayServices(rpApp) && hasHuaweiServices(rpApp)) {
            rpApp.getHuaweiAppLink(activity, service, isSeries, linkCallback);
        } else {
            rpApp.getDynamicLink(activity, service, isSeries, linkCallback);
        }
    }

    static String buildShareText(String message, String name) {
        if (isEmpty(message)) {
            return name;
        }
        return message.contains("%s") ? message.replace("%s", name) : message + " " + name;
    }

    private static boolean hasHuaweiServices(Context context) {
        try {
            return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }

    /**
     * Writes the service's bundled logo (drawable "station_logo_<id>") as a PNG to the app's cache
     * and returns its path; null when it has none or it can't be written.
     */
    public static String generateShareImage(Services.Service service) {
        RPMainApplication rpApp = RPMainApplication.getInstance();
        if (rpApp == null || service == null || isEmpty(service.id)) {
            return null;
        }
        int resId = rpApp.getResources().getIdentifier("station_logo_" + service.id, "drawable", rpApp.getPackageName());
        Drawable logo = resId == 0 ? null : ContextCompat.getDrawable(rpApp, resId);
        if (logo == null || logo.getIntrinsicWidth() <= 0 || logo.getIntrinsicHeight() <= 0) {
            return null;
        }
        File dir = new File(rpApp.getCacheDir(), SHARE_IMAGE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, service.id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(logo.getIntrinsicWidth(), logo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        logo.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        logo.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    // endregion
}
