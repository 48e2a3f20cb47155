/*
 * Reads an optional "r1connect.properties" file from the app's assets and applies each recognized
 * key to the push config, emitter, location, push-preference and geofencing singletons as the
 * lines are read. Lines starting with "#" are skipped, and only lines that split into exactly two
 * parts at "=" are used. Database parameter listeners are switched off while the file is applied
 * and switched back on afterwards. The app id and client key are collected during the loop and
 * handed to setCredentials together once reading ends.
 */
package com.valdedex.emitter.utils;

import android.content.Context;

import com.valdedex.emitter.R1Emitter;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;
import com.valdedex.emitter.location.LocationPreferences;
import com.valdedex.emitter.push.R1PushConfig;
import com.valdedex.emitter.push.R1PushPreferences;
import com.valdedex.geofence_sdk.R1GeofenceSDKManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * <p/>
 * Utility class for set default preferences from file
 */
public class PropertiesLoader {
    /**
     * Keys are compared exactly and case-sensitively against the trimmed text before the "=".
     */
    private static final String APP_ID_PROPERY = "app_id";
    private static final String APP_KEY_PROPERY = "push.client_key";
    private static final String SENDER_ID_PROPERY = "push.sender_id";

    private static final String DISABLE_ALL_ADVERTISING_IDS = "disableAllAdvertisingIds";

    private static final String LOCATION_DISABLE = "analytics.disable_sdk_location";
    private static final String LOCATION_ENABLE_GPS = "analytics.enable_gps";
    private static final String LOCATION_IN_BACKGROUND = "analytics.location_in_background";
    private static final String LOCATION_UPDATE_TIME = "analytics.location_update_time";
    private static final String LOCATION_UPDATE_DISTANCE = "analytics.location_update_distance";
    private static final String ENABLE_PUSH = "push.enable";
    private static final String ENABLE_GEOFENCING = "geofencing.enable";
    private static final String ENABLE_ENGAGE = "engage.enable";
    private static final String ENABLE_ANALYTICS = "analytics.enable";

    public static void loadDefaultProperties(final Context context) {
        // With no context nothing is read or changed.
        if (context == null) {
            return;
        }
        String app_id = null;
        String app_key = null;

        InputStream is = null;
        //try to find properties file in assets
        try {
            // Only the root of the assets folder is searched; if the file is absent the stream
            // stays null and no setting or listener state is touched.
            if (Arrays.asList(context.getResources().getAssets().list("")).contains("r1connect.properties")) {
                is = context.getAssets().open("r1connect.properties");
            }

            //if we have file in assets
            if (is != null) {
                // InputStreamReader without a charset decodes with the platform default.
                BufferedReader r = new BufferedReader(new InputStreamReader(is));
                String s;

                //temporally disable listeners
                R1PushDBParameter.disableListeners();

                //read file
                while ((s = r.readLine()) != null) {
                    // A comment line may have leading whitespace before "#", because the check
                    // runs on the trimmed line.
                    if (!s.trim().startsWith("#")) {
                        // A value containing "=" is ignored: "a=b=c" splits into 3 parts; "key="
                        // splits into 1 part because split drops trailing empty strings, so it is
                        // ignored too.
                        String[] param = s.split("=");
                        if (param.length == 2) {
                            String key = param[0];
                            if (key != null) {
                                key = key.trim();
                            }
                            if (param[1] != null) {
                                String val = param[1].trim();

                                // Unknown keys fall through every branch and are ignored; a key
                                // repeated later in the file is applied again with the later
                                // value.
                                if (SENDER_ID_PROPERY.equals(key)) {
                                    R1PushConfig.getInstance(context).setSenderId(val, true);
                                } else if (APP_ID_PROPERY.equals(key)) {
                                    app_id = val;
                                    // The emitter is started as soon as app_id is read, not after
                                    // the whole file is processed.
                                    R1Emitter.getInstance().startWithEmitterId(context, app_id, true);
                                } else if (APP_KEY_PROPERY.equals(key)) {
                                    // The client key takes effect only through setCredentials
                                    // after the loop.
                                    app_key = val;
                                } else if (DISABLE_ALL_ADVERTISING_IDS.equals(key)) {
                                    if (val.equalsIgnoreCase("true")) {
                                        R1Emitter.getInstance().disableAllAdvertisingIds(true);
                                    }
                                } else if (LOCATION_DISABLE.equals(key)) {
                                    // Only "true" (any case) stops location; any other value
                                    // leaves it unchanged.
                                    if (val.equalsIgnoreCase("true")) {
                                        LocationPreferences.getLocationPreferences(context).stopAll(context);
                                    }
                                } else if (LOCATION_ENABLE_GPS.equals(key)) {
                                    // Values other than "true" in any case turn GPS location off,
                                    // e.g. "yes" gives false.
                                    LocationPreferences.getLocationPreferences(context).setEnableGPSLocation(convertToBoolean(val));
                                } else if (LOCATION_IN_BACKGROUND.equals(key)) {
                                    LocationPreferences.getLocationPreferences(context).setBackgroundEnabled(convertToBoolean(val));
                                } else if (LOCATION_UPDATE_TIME.equals(key)) {
                                    // A non-numeric value such as "abc" is stored as 100, the
                                    // fallback in convertToInt.
                                    LocationPreferences.getLocationPreferences(context).setUpdateLocationTimeout(convertToInt(val));
                                } else if (LOCATION_UPDATE_DISTANCE.equals(key)) {
                                    LocationPreferences.getLocationPreferences(context).setUpdateLocationDistance(convertToInt(val));
                                } else if (ENABLE_PUSH.equals(key)) {
                                    // Only "true" or "false" (any case) change the push state;
                                    // other values are ignored.
                                    if (val.equalsIgnoreCase("true")) {
                                        R1PushPreferences.getInstance(context).pushEnable();
                                    } else if (val.equalsIgnoreCase("false")) {
                                        R1PushPreferences.getInstance(context).pushDisable();
                                    }
                                } else if (ENABLE_GEOFENCING.equals(key)) {
                                    if (val.equalsIgnoreCase("true")) {
                                        // app_id holds only what earlier lines set, so if "app_id"
                                        // comes after "geofencing.enable" in the file, null is
                                        // passed here.
                                        R1GeofenceSDKManager.getInstance().initGeofenceSDK(context, app_id);
                                    } else if (val.equalsIgnoreCase("false")) {
                                        R1GeofenceSDKManager.getInstance().disableGeofencing();
                                    }
                                } else if (ENABLE_ENGAGE.equals(key)) {
                                    // Unlike push and geofencing, any value other than "true"
                                    // disables engage, e.g. "1" turns it off.
                                    if (val.equalsIgnoreCase("true")) {
                                        R1Emitter.getInstance().setEngageEnabled(true);
                                    } else {
                                        R1Emitter.getInstance().setEngageEnabled(false);
                                    }
                                } else if (ENABLE_ANALYTICS.equals(key)) {
                                    if (val.equalsIgnoreCase("true")) {
                                        R1Emitter.getInstance().setAnalyticsEnabled(true);
                                    } else {
                                        R1Emitter.getInstance().setAnalyticsEnabled(false);
                                    }
                                }
                            }
                        }
                    }
                }

                // Credentials are set once, even if only one of the two keys was present, in which
                // case the other is passed as null.
                if (app_id != null || app_key != null) {
                    R1PushConfig.getInstance(context).setCredentials(context, app_id, app_key, true);
                }

                //enable listeners
                R1PushDBParameter.enableListeners();
            }
        } catch (Exception ex) {
            // Any failure stops reading, so lines after the failing one are not applied.
            ex.printStackTrace();
        } finally {
            // The asset stream is closed whether reading succeeded or failed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 for null and 100 for text Integer.parseInt rejects, e.g. "10s" gives 100 while
     * "30" gives 30.
     */
    private static int convertToInt(String propertyvalue) {
        if (propertyvalue == null) return 0;

        int result = 100;
        try {
            result = Integer.parseInt(propertyvalue);
        } catch (NumberFormatException ignore) {
        }

        return result;
    }

    /**
     * Boolean.parseBoolean is true only for "true" ignoring case, so null and any other text give
     * false.
     */
    private static boolean convertToBoolean(String propertyvalue) {
        if (propertyvalue == null) return false;
        return Boolean.parseBoolean(propertyvalue);
    }

    private static long convertToLong(String propertyvalue) {
        if (propertyvalue == null) return 0;

        long result = 600;
        try {
            result = Long.parseLong(propertyvalue);
        } catch (NumberFormatException ignore) {
        }

        return result;
    }
}
