/*
 * Provides device identifiers: the advertising ID from Google Play services, the ANDROID_ID
 * setting as a fallback, and a random UUID kept in the "r1_push_prefs" shared preferences. The
 * emitter's disable-all-advertising-ids flag suppresses both the advertising ID and the fallback.
 */
package com.valdedex.emitter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valdedex.emitter.R1Emitter;

import java.util.UUID;

public class R1ConnectIdHelper {
    /**
     * Preference key under which the generated UUID is stored.
     */
    private final static String UNIQUE_IDENTIFIER = "com.valdedex.mobileconnect.android_id";

    public static boolean getOptOut(final Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // Any failure, including Play services being absent, is reported as not opted out.
            return adInfo.isLimitAdTrackingEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getAdvId(final Context context) {
        // When advertising IDs are disabled no lookup is attempted.
        if (R1Emitter.getInstance().isDisableAllAdvertisingIds()) {
            return null;
        }

        String advId = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advId = adInfo.getId();
        } catch (Throwable ignore) {
        }
        return advId;
    }

    public static String getAid(final Context context) {
        // ANDROID_ID is returned only when no advertising ID is available and IDs are not
        // disabled; otherwise null.
        if (getAdvId(context) == null && !R1Emitter.getInstance().isDisableAllAdvertisingIds()) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            return null;
        }
    }

    public synchronized static String getDpid(final Context context) {
        // Prefers the advertising ID; getAid queries Play services a second time before falling
        // back.
        String id = getAdvId(context);
        if (id == null) {
            id = getAid(context);
        }
        return id;
    }

    public static String getR1Daid(final Context context) {
        String r1Daid = null;
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences("r1_push_prefs", 0);
            if (pref != null) {
                r1Daid = pref.getString(UNIQUE_IDENTIFIER, null);
                // On the first call a new uppercase UUID is generated and saved, so later calls
                // return the same value; a null context gives null.
                if (r1Daid == null) {
                    r1Daid = UUID.randomUUID().toString().toUpperCase();
                    setR1Daid(context, r1Daid);
                }
            }
        }
        return r1Daid;
    }

    private static void setR1Daid(final Context context, final String r1Daid) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences("r1_push_prefs", 0);
            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                if (editor != null) {
                    editor.putString(UNIQUE_IDENTIFIER, r1Daid);
                    // commit writes synchronously before returning.
                    editor.commit();
                }
            }
        }
    }
}
