/*
 * Holds push configuration in one shared instance; its static context, shared preferences and
 * database helper are filled by the first getInstance call, which also loads default properties
 * once. Sender id, app id, client key and registration id each live in a field and in a named
 * database parameter. Setters write the parameter and flag it changed when the value differs.
 * Getters return a non-empty stored value in preference to the field, except the registration id,
 * which reads storage only while its field is null. Methods use the static helper that getInstance
 * sets, so getInstance must run first.
 */
package com.valdedex.emitter.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valdedex.emitter.R1Emitter;
import com.valdedex.emitter.dbmobileconnect.R1PushDBHelper;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;
import com.valdedex.emitter.utils.PropertiesLoader;
import com.valdedex.emitter.utils.R1ConnectIdHelper;
import com.valdedex.emitter.utils.Utils;

/**
 * R1Push API configuration
 */
public class R1PushConfig {

    // API severs url
    public static final String API_SERVER = "https://api.r1mobileconnect.com";
    public static final String DEVICES = "/devices/";

    // socket timeouts
    public static final int CONNECT_TIMEOUT = 20 * 1000;
    public static final int READ_TIMEOUT = 30 * 1000;

    // user agent header
    public static final String USER_AGENT = "Android R1Push";

    public static final String PREFS_NAME = "r1_push_prefs";

    /**
     * These static fields are shared by every instance and are filled only while still null, so
     * the first caller's context wins.
     */
    private static Context applicationContext;
    private static SharedPreferences sharedPreferences;
    private static R1PushDBHelper helper;

    /**
     * The single instance that getInstance hands out.
     */
    private static R1PushConfig config = new R1PushConfig();

    /**
     * Stays -1 until setNotificationIconResourceId is called.
     */
    private int resId = -1;

    // Google Cloud Messaging sender id
    private String senderId;
    private String identifier;
    // R1 AppId and ClientKey
    private String appId;
    private String clientKey;
    // Google Cloud Messaging Registration id
    private String gcmRegistrationId;

    /**
     * Guards the default-properties load in getInstance; combined with defaultLoaded, the load
     * runs at most once.
     */
    private static boolean inited;

    public static R1PushConfig getInstance(Context context) {
        if (context == null) throw new IllegalArgumentException("Context MUST BE not null");
        if (applicationContext == null) {
            // Keeps the application context rather than the caller's context.
            applicationContext = context.getApplicationContext();
        }
        if (sharedPreferences == null) {
            // If the application context is still null, sharedPreferences stays null and is
            // retried on the next call.
            if (applicationContext != null)
                sharedPreferences = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        if (!inited) {
            // The flag is set before loading, so a getInstance call made during the load does not
            // start a second load.
            inited = true;
            config.loadDefaultIfNeed(context);
        }
        if (helper == null) {
            helper = R1PushDBHelper.getDBHelper(applicationContext);
        }
        return config;
    }

    private boolean defaultLoaded;

    /**
     * Stores the sender id; unless fromBackup, persists it and clears the
     * registration id when the value changed.
     *
     * @param senderId String
     */
    public void setSenderId(String senderId, boolean fromBackup) {
        this.senderId = senderId;
        if (senderId != null && !fromBackup) {
            // The field is assigned even when no parameter row is returned, but then nothing is
            // persisted.
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "sender_id", null);

            if (parameter != null) {
                String old = parameter.getParameterValue();
                parameter.setParameterValue(senderId);
                // Example: stored "123" and new "456" flags the parameter changed and resets the
                // registration id to "". With R1PushManager.init, an empty id triggers a new
                // registration. The same value is simply rewritten without the flag.
                if (!senderId.equals(old)) {
                    parameter.setChanged(true);
                    getInstance(applicationContext).setGCMRegistrationId("");
                }
                parameter.insertOrUpdate(helper);
            }
        }
    }

    public String getSenderId() {
        // An empty or missing stored value leaves the field as the result, so an earlier
        // setSenderId(x, true) from backup is still returned.
        R1PushDBParameter parameter = Utils.getParameter(helper, null, "sender_id", null);
        if (parameter != null && !TextUtils.isEmpty(parameter.getParameterValue())) {
            senderId = parameter.getParameterValue();
        }
        return senderId;
    }

    /**
     * Same store-and-flag pattern as setSenderId, but a new app id does not clear the registration
     * id.
     */
    private void setAppId(String appId, boolean fromBackup) {
        this.appId = appId;
        if (appId != null && !fromBackup) {
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "app_id", null);

            if (parameter != null) {
                String old = parameter.getParameterValue();
                parameter.setParameterValue(appId);
                if (!appId.equals(old)) {
                    parameter.setChanged(true);
                }
                parameter.insertOrUpdate(helper);
            }
        }
    }

    public String getAppId() {
        // Storage is consulted only after getInstance has set the application context; otherwise
        // the in-memory field is returned.
        if (applicationContext != null) {
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "app_id", null);
            if (parameter != null && !TextUtils.isEmpty(parameter.getParameterValue())) {
                appId = parameter.getParameterValue();
            }
        }
        return appId;
    }

    public void setCredentials(Context context, String appId, String clientKey, boolean fromBackup) {
        // Previous values are read before the setters overwrite them, so the comparison below sees
        // the old pair.
        String oldAppId = getAppId();
        String oldClientKey = getClientKey();
        setAppId(appId, fromBackup);
        setClientId(clientKey, fromBackup);
        // The emitter is started with the given app id even when restoring from backup or when the
        // id is empty.
        R1Emitter.getInstance().startWithEmitterId(context, appId, fromBackup);
        // TextUtils.isEmpty treats null and "" alike, so either missing credential skips the
        // change marking and the send.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(clientKey)
                && !fromBackup) {
            // All parameters are marked changed when either the app id or the client key
            // differs from the previous one.
            if (!appId.equals(oldAppId) || !clientKey.equals(oldClientKey)) {
                Utils.setAllChanged(context);
            }
            // The send is requested whenever both credentials are present and not from backup,
            // even if neither value changed.
            R1ConnectService.startService(context, "com.valdedex.r1connect.SEND_PARAMETERS");
        }
    }

    /**
     * Stores the client key with the same store-and-flag pattern as setAppId.
     */
    private void setClientId(String clientKey, boolean fromBackup) {
        this.clientKey = clientKey;
        if (clientKey != null && !fromBackup) {
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "client_key", null);
            if (parameter != null) {
                String old = parameter.getParameterValue();
                parameter.setParameterValue(clientKey);
                if (!clientKey.equals(old)) {
                    parameter.setChanged(true);
                }
                parameter.insertOrUpdate(helper);
            }
        }
    }

    public String getClientKey() {
        if (applicationContext != null) {
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "client_key", null);
            if (parameter != null && !TextUtils.isEmpty(parameter.getParameterValue())) {
                clientKey = parameter.getParameterValue();
            }
        }
        return clientKey;
    }

    // load default properties once
    public void loadDefaultIfNeed(Context context) {
        // Instance flag; loading is skipped on every call after the first.
        if (!defaultLoaded) {
            PropertiesLoader.loadDefaultProperties(context);
            defaultLoaded = true;
        }
    }

    /**
     * icon for default Notification
     *
     * @param resId int
     */
    public void setNotificationIconResourceId(int resId) {
        this.resId = resId;
    }

    public int getNotificationResourceId() {
        return resId;
    }

    public synchronized String getIdentifier() {
        // Computed lazily once and cached; synchronized so concurrent first callers do not both
        // compute it. It stays null while there is no application context.
        if (applicationContext != null && identifier == null) {
            identifier = R1ConnectIdHelper.getR1Daid(applicationContext);
        }
        return identifier;
    }

    public String getGCMRegistationId() {
        // Once the field is non-null, even "", storage is not read again; after setSenderId stores
        // "", this returns "" until a new id is set.
        if (applicationContext != null && gcmRegistrationId == null) {
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "push_id", null);
            if (parameter != null && !TextUtils.isEmpty(parameter.getParameterValue())) {
                gcmRegistrationId = parameter.getParameterValue();
            }
        }
        return gcmRegistrationId;
    }

    public void setGCMRegistrationId(String gcmRegistrationId) {
        // A null id skips storage but still nulls the field below, so the next getter call reads
        // the stored value again.
        if (applicationContext != null && gcmRegistrationId != null) {
            R1PushDBParameter parameter = Utils.getParameter(helper, null, "push_id", null);
            if (parameter != null) {
                String old = parameter.getParameterValue();
                parameter.setParameterValue(gcmRegistrationId);
                if (!gcmRegistrationId.equals(old)) {
                    parameter.setChanged(true);
                }
                parameter.insertOrUpdate(helper);
            }

        }
        this.gcmRegistrationId = gcmRegistrationId;
    }
}
