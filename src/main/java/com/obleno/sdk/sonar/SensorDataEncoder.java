package com.obleno.sdk.sonar;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.interactiveAds.engine.views.motion.proto.GestureMessages;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds what the SDK tells a recognizer service about the device, and the short permission names
 * ads use.
 */
public final class SensorDataEncoder {

    private SensorDataEncoder() {
    }

    public static GestureMessages.InitMessage encode(Context context, InteractiveEvent event) {
        GestureMessages.InitMessage message = new GestureMessages.InitMessage();
        message.platform = "android";
        message.sdkVersion = OblenoSDK.getInternalVersion();
        message.deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        if (event != null && event.method != null && event.method.interactionType != null) {
            message.interactionType = event.method.interactionType.name().toLowerCase(java.util.Locale.ROOT);
        }
        return message;
    }

    /** Short name (as an ad writes it) to Android permission. */
    public static Map<String, String> getPermissionAliases() {
        Map<String, String> aliases = new HashMap<>();
        aliases.put("location", Manifest.permission.ACCESS_FINE_LOCATION);
        aliases.put("mic", Manifest.permission.RECORD_AUDIO);
        aliases.put("calendar", Manifest.permission.WRITE_CALENDAR);
        aliases.put("phone", Manifest.permission.CALL_PHONE);
        aliases.put("storage", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        aliases.put("camera", Manifest.permission.CAMERA);
        return aliases;
    }
}
