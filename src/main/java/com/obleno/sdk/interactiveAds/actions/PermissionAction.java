/*
 * Asks the user at runtime for the permissions named in the ad's "list" param and reports, per
 * permission, whether it was granted or denied. perform maps each listed name through the alias
 * table, finds a matching manifest permission that is still denied, and requests those from the
 * current Activity. It then registers resultListener with ActivityTracker, and a later resume
 * checks each requested permission and finishes the action. If nothing needs requesting, the
 * action fails.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.core.ActivityTracker;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.InteractiveAdsController;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;
import com.obleno.sdk.sonar.SensorDataEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public final class PermissionAction extends InteractiveAction {

    Context appContext;
    JSONArray permissionsJson;
    long requestTime;
    /**
     * permissionsToRequest and requestedNames are filled in step, so index r in one list names the
     * same permission as index r in the other.
     */
    List<String> permissionsToRequest;
    List<String> requestedNames;
    String logTag = this.getClass().getSimpleName();
    private String listKey = "list";
    String grantedKey = "granted";
    String deniedKey = "denied";
    String sendToSettingsKey = "sendToSettings";
    /**
     * Set only once requestPermissions is called. It gates both the listener registration and the
     * checks in onResumed.
     */
    boolean permissionRequested = false;
    private Map<String, String> permissionAliases = SensorDataEncoder.getPermissionAliases();

    public PermissionAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    @Override
    public final void perform(Context aContext) {
        if (!adInteraction.params.containsKey(listKey)) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", " Permission list missing from Ad");
            failAndFinish();
            return;
        }
        appContext = aContext;

        try {
            // The list param is a JSON array string of names, and a parse error goes to the catch
            // and fails the action.
            permissionsJson = new JSONArray(adInteraction.params.get(listKey));
            Activity activity = ((InteractiveAdsController) OblenoSDK.getInteractiveAdsManager()).eventDispatcher.currentActivity;
            if (activity != null) {
                // Only permissions declared in the app's own manifest can be requested, so
                // candidates come from requestedPermissions.
                PackageInfo info = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = info.requestedPermissions;
                if (requestedPermissions != null) {
                    permissionsToRequest = new ArrayList<>();
                    requestedNames = new ArrayList<>();
                    for (int i = 0; i < permissionsJson.length(); i++) {
                        for (String rp : requestedPermissions) {
                            String permission = permissionAliases.get(permissionsJson.getString(i));
                            if (permission == null) {
                                permission = permissionsJson.getString(i);
                            }
                            // Matching is a case-insensitive substring test, and the first
                            // manifest entry that matches ends the inner loop whether or not it is
                            // already granted. Example: "CAMERA" with no alias matches
                            // "android.permission.CAMERA".
                            if (rp.toLowerCase(Locale.ROOT).contains(permission.toLowerCase(Locale.ROOT))) {
                                if (ContextCompat.checkSelfPermission(aContext, rp) == PackageManager.PERMISSION_DENIED) {
                                    permissionsToRequest.add(rp);
                                    requestedNames.add(permissionsJson.getString(i));
                                    break;
                                } else {
                                    break;
                                }
                            }
                        }
                    }

                    // An empty list means every listed permission is already granted or
                    // undeclared, so no dialog is shown and the action fails below.
                    if (permissionsToRequest.size() > 0) {
                        String[] permissionArray = permissionsToRequest.toArray(new String[0]);
                        ActivityCompat.requestPermissions(activity, permissionArray, 420);
                        permissionRequested = true;
                    }
                }
            } else {
                failAndFinish();
                Logger.log(LoggingBehavior.ERRORS, logTag, "Could not get current Activity");
            }
        } catch (Exception e) {
            failAndFinish();
            Logger.log(LoggingBehavior.ERRORS, logTag, "Could not start action with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        if (permissionRequested) {
            // The time is taken after requestPermissions returns and is compared against in
            // onResumed.
            requestTime = System.currentTimeMillis();
            ActivityTracker.getInstance().addListener(resultListener);
        } else {
            failAndFinish();
        }
    }

    ActivityTracker.Listener resultListener = new ActivityTracker.Listener() {
        @Override
        public void onResumed() {
            try {
                if (permissionRequested) {
                    // A resume this soon means the system answered without a dialog, so the user
                    // is sent to the app's settings page instead. Returning keeps the listener
                    // registered and skips notifyFinished. The resume after leaving settings, by
                    // then past the window, then runs the check below.
                    if (System.currentTimeMillis() - requestTime < 200) {  // if system permission dialog didn't appear within 200ms
                        reportEvent(sendToSettingsKey);
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + appContext.getPackageName()));
                        appContext.startActivity(i);
                        return;
                    } else {
                        // The listener is removed before reporting so that later resumes do
                        // nothing further.
                        ActivityTracker.getInstance().removeListener(resultListener);
                        for (int r = 0; r < permissionsToRequest.size(); r++) {
                            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(appContext, permissionsToRequest.get(r))) {
                                int finalR = r;
                                // Each requested permission gets one "granted" or "denied" event
                                // carrying its listed name rather than the manifest name.
                                reportEvent(grantedKey, new HashMap<String, String>() {{
                                    put("aw_0_awz.permission", requestedNames.get(finalR));
                                }});
                            } else {
                                int finalR = r;
                                reportEvent(deniedKey, new HashMap<String, String>() {{
                                    put("aw_0_awz.permission", requestedNames.get(finalR));
                                }});
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(LoggingBehavior.ERRORS, logTag, "Could not check permissions after action with reason: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            }
            notifyFinished();
        }
    };
}
