/*
 * Places or dials a phone call to the ad's "number" param and reports call lifecycle events.
 * perform chooses between a direct ACTION_CALL and the ACTION_DIAL screen based on the directCall
 * param, the CALL_PHONE permission and SIM readiness. When the ad tracks "started" or "stopped"
 * and phone-state permission is granted, a CallStateListener on the shared telephonyManager field
 * reports those events and finishes the action once the call ends. Otherwise perform reports and
 * finishes itself.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.util.Map;

public final class CallAction extends InteractiveAction {

    private CallStateListener stateListener;
    /**
     * Set in perform before the listener is registered, and reused by CallStateListener to
     * unregister itself.
     */
    TelephonyManager telephonyManager;

    public CallAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * Check if the Ad has trackings for the call state(started,stopped)
     *
     * @param aAdInteraction the interactive ad info
     * @return Boolean
     */
    private static Boolean hasStateTracking(InteractiveFinishedAction aAdInteraction) {
        // trackingEvents may be null. Each entry is a map keyed by event name, and any entry with
        // "started" or "stopped" turns state tracking on.
        if (aAdInteraction.trackingEvents != null) {
            for (Map<String, String> tracking : aAdInteraction.trackingEvents) {
                if (tracking.containsKey("started") || tracking.containsKey("stopped"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Starts a call
     */
    @Override
    public final void perform(Context aContext) {
        if (!adInteraction.params.containsKey("number")) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "number missing");
            failAndFinish();
            return;
        }

        // Prepare the necessary data for the call
        String phoneNumber = "tel:" + adInteraction.params.get("number");
        Boolean hasCallPermission = aContext.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Boolean hasReadStatePermissions = aContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        Boolean hasStateTracking = hasStateTracking(adInteraction);
        // directCall defaults to false when absent, and only "true" in any case enables it.
        Boolean directCall = adInteraction.params.containsKey("directCall") ? (Boolean.valueOf(adInteraction.params.get("directCall"))) : false;

        telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
        Boolean simReady = InteractiveAdsUtils.isSimReady(telephonyManager);

        Intent callIntent;

        // All three conditions are required for ACTION_CALL; if any fails, the user gets the
        // dialer instead. Example: directCall true but no SIM ready gives ACTION_DIAL plus a
        // "fallback" event.
        if (directCall && hasCallPermission && simReady) {
            callIntent = new Intent(Intent.ACTION_CALL);
            if (hasStateTracking) {
                if (hasReadStatePermissions) {
                    try {
                        stateListener = new CallStateListener();
                        // A failure here is only logged, and the call still goes ahead.
                        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                } else {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "InteractiveAds", "Missing permission: " + Manifest.permission.READ_PHONE_STATE + " required by PhoneStateListener");
                }
            }
        } else {
            callIntent = new Intent(Intent.ACTION_DIAL);
            if (directCall) {
                if (!hasCallPermission) {
                    Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "InteractiveAds", "Missing permission: " + Manifest.permission.CALL_PHONE + " required by intent");
                }
                reportEvent("fallback");
            }
        }
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(Uri.parse(phoneNumber));

        try {
            // A null result means no app handles this tel: intent, which fails the action and
            // returns before the finish check below.
            if (callIntent.resolveActivity(aContext.getPackageManager()) != null) {
                aContext.startActivity(callIntent);
                // perform reports "started" itself here because no listener will: either the ad
                // has no state tracking, or it is a direct call without phone-state permission. A
                // listener-backed call reports "started" from onCallStateChanged instead.
                if ((!hasStateTracking) || ((!hasReadStatePermissions) && (callIntent.getAction().equals(Intent.ACTION_CALL)))) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "CALL STARTED");
                    reportEvent("started");
                }
                if (callIntent.getAction().equals(Intent.ACTION_DIAL)) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "CALL DIALLED");
                    reportEvent("dialled");
                }
            } else {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Did not find any applications that handle tel:");
                failAndFinish();
                return;
            }
        } catch (SecurityException e) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "InteractiveAds", "Missing permission: " + Manifest.permission.CALL_PHONE + " required by intent");
            reportEvent("error");
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Error sending call");
            reportEvent("error");
        }
        // The SecurityException and general error paths also reach this check. The action finishes
        // here except for a tracked direct call, where the listener calls notifyFinished once the
        // call goes idle.
        if (!hasStateTracking || !hasReadStatePermissions || !Intent.ACTION_CALL.equals(callIntent.getAction())) { // this is because we send stopped at the callstatelistener
            notifyFinished();
        }
    }

    /**
     * Tracks the state of the call(started,stopped)
     */
    class CallStateListener extends PhoneStateListener {
        /**
         * These flags make each event fire only once even if the phone state repeats, and
         * "stopped" requires "started" to have been seen first.
         */
        private boolean callStarted = false;
        private boolean callStopped = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // OFFHOOK marks the call as active, and only the first one reports "started".
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                if (!callStarted) {
                    callStarted = true;
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "CALL STARTED");
                    reportEvent("started");
                }
            }
            // IDLE counts only after OFFHOOK was seen, because registering the listener delivers
            // the current idle state before the call begins.
            if (state == TelephonyManager.CALL_STATE_IDLE && callStarted) {
                if (!callStopped) {
                    callStopped = true;
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "CALL STOPPED");
                    try {
                        // Unregistering first stops further callbacks before the action reports
                        // "stopped" and finishes.
                        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                    } catch (Exception e) {
                        Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", CallStateListener.class.getSimpleName() + ": " + e.getMessage());
                    }
                    reportEvent("stopped");
                    notifyFinished();
                }
            }
        }
    }
}
