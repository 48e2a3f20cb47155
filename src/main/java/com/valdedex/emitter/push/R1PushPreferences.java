/*
 * Tracks whether push is enabled, keeping the state in a "push_enabled" database parameter that
 * holds "true", "false" or "system", plus a static in-memory flag. pushEnable and pushDisable
 * write "true" or "false" when Utils.checkPlayServices returns true and "system" otherwise,
 * flagging the parameter changed when the value moves. isPushEnabled reads the parameter back,
 * treating "false" and "system" as disabled. getInstance must be called first, because the other
 * methods use the static context and helper it sets.
 */
package com.valdedex.emitter.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdedex.emitter.dbmobileconnect.R1PushDBHelper;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;
import com.valdedex.emitter.utils.Utils;

/**
 * Push preferences manager
 */
public class R1PushPreferences {

    public static final String PREFS_NAME = "r1_mobile_connect_prefs";

    private static SharedPreferences sharedPreferences;
    private static Context applicationContext;
    private static R1PushDBHelper helper;

    private static R1PushPreferences preferences = new R1PushPreferences();

    /**
     * Written only by whichever of pushEnable or pushDisable runs first: true if that was a
     * disable, false if an enable. Later calls leave it unchanged.
     */
    private static final String DEFAULT_PUSH_FALSE = "com.valdedex.mobileconnect.default_push_false";

    private static final String PUSH_ENABLED = "com.valdedex.mobileconnect.push_enabled";



    private String userId;
    /**
     * Static and initially true; isPushEnabled returns it when no parameter row exists.
     */
    private static boolean pushEnabled = true;
    private boolean locationEnable;

    public static R1PushPreferences getInstance(Context context) {
        if (context == null) throw new IllegalArgumentException("Context MUST BE not null");
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
        if (sharedPreferences == null) {

            sharedPreferences = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        if (helper == null) {
            helper = R1PushDBHelper.getDBHelper(context);
        }
        return preferences;
    }

    public void pushEnable() {
        SharedPreferences data = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default flag is written only when absent, so a later call cannot overwrite the first
        // choice.
        if (!data.contains(DEFAULT_PUSH_FALSE)) {
            SharedPreferences.Editor editor = data.edit();
            editor.putBoolean(DEFAULT_PUSH_FALSE, false);
            editor.commit();
        }

        R1PushDBParameter param = Utils.getParameter(helper, null, "push_enabled", null);
        if (param != null) {
            String pushEnable = param.getParameterValue();
            // The changed flag is set when moving from null, "false" or "system"; a stored "true"
            // is not flagged here.
            if (pushEnable == null || "false".equalsIgnoreCase(pushEnable) || "system".equalsIgnoreCase(pushEnable)) {
                param.setChanged(true);
            }

            if (Utils.checkPlayServices(applicationContext)) {
                param.setParameterValue("true");
            } else {
                // Example: stored "system" with the check failing stays "system", so changed is
                // reset to false. Stored "false" with the check failing becomes "system" and stays
                // flagged changed.
                if ("system".equalsIgnoreCase(pushEnable)) {
                    param.setChanged(false);
                }
                param.setParameterValue("system");
            }
            param.insertOrUpdate(helper);
        }
        // The in-memory flag is set even when no parameter row exists.
        pushEnabled = true;
    }

    public void pushDisable() {
        SharedPreferences data = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!data.contains(DEFAULT_PUSH_FALSE)) {
            SharedPreferences.Editor editor = data.edit();
            editor.putBoolean(DEFAULT_PUSH_FALSE, true);
            editor.commit();
        }
        R1PushDBParameter param = Utils.getParameter(helper, null, "push_enabled", null);
        if (param != null) {
            String pushEnable = param.getParameterValue();
            // Mirror of pushEnable: moving away from null, "true" or "system" is flagged.
            if (pushEnable == null || "true".equalsIgnoreCase(pushEnable) || "system".equalsIgnoreCase(pushEnable)) {
                param.setChanged(true);
            }
            if (Utils.checkPlayServices(applicationContext)) {
                param.setParameterValue("false");
            } else {
                if ("system".equalsIgnoreCase(pushEnable)) {
                    param.setChanged(false);
                }
                param.setParameterValue("system");
            }
            param.insertOrUpdate(helper);
        }
        pushEnabled = false;
    }

    public boolean isPushEnabled() {
        R1PushDBParameter param = Utils.getParameter(helper, null, "push_enabled", null);
        if (param != null) {
            String pushEnable = param.getParameterValue();
            // A null stored value returns true without updating the in-memory flag.
            if (pushEnable == null) return true;
            // "system" counts as disabled, so a device where the Play Services check failed
            // reports false even after pushEnable.
            if ("false".equalsIgnoreCase(pushEnable) || "system".equalsIgnoreCase(pushEnable)) {
                pushEnabled = false;
            } else {
                pushEnabled = true;
            }
        }
        return pushEnabled;
    }

    public void setLocationEnable(boolean enable) {
        // Kept only in memory; it is not persisted and resets when the process restarts.
        this.locationEnable = enable;
    }

    public boolean isLocationEnable() {
        return locationEnable;
    }
}
