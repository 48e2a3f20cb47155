/*
 * An interactive ad that drives a dialog and turns interaction events into onEvent calls. The
 * constructor reads button actions from the event's "buttons" parameter and registers a resume
 * listener with ActivityTracker. start fills actions from the dialog's JSON only when no buttons
 * were parsed. stop fades the dialog out and unregisters the listener. The dialog is held only
 * through a weak reference, so it can be collected while the overlay still exists.
 */
package com.obleno.sdk.interactiveAds.views.overlay;

import android.content.Context;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.core.ActivityTracker;
import com.obleno.sdk.csapi.adinfo.vo.actions.DetectedMethod;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.ActionType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.InteractiveAdsController;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorListener;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAd;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAdInstance;
import com.obleno.sdk.interactiveAds.views.overlay.dialog.InteractiveAdDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractiveAdOverlay extends InteractiveAd {
    List<InteractiveFinishedAction> actions = new ArrayList<>();

    private WeakReference<InteractiveAdDialog> dialogRef;

    /**
     * Only interaction events matter here: their name goes to onEvent, and every other callback is
     * ignored.
     */
    DetectorListener eventListener = new DetectorListener() {
        @Override
        public final void onInteractionParams(InteractiveAdInstance instance, String eventName, Map<String, String> map) { /* nop */ }
        @Override
        public final void onInstanceReady(InteractiveAdInstance instance) { /* nop */ }
        @Override
        public final void onAdEvent(InteractiveAdInstance instance, OblenoAdEvent.AdEventType event) { /* nop */ }
        @Override
        public final void onInteractionEvent(InteractiveAdInstance instance, String eventName, DetectedMethod detectedEvent) {
            onEvent(eventName);
        }
        @Override
        public final void onError(InteractiveAdInstance instance, Error error) { /* nop */ }
    };

    /**
     * On resume a dialog is recreated only when none is held, meaning none was stored yet or the
     * weak reference was cleared.
     */
    ActivityTracker.Listener connectivityCallback = new ActivityTracker.Listener() {
        @Override
        public final void onResumed() {
            if (getDialog() == null) {
                recreateDialog();
            }
        }
    };

    public static InteractiveAdOverlay create(Context context, InteractiveEvent event) {
        return new InteractiveAdOverlay(context, event);
    }

    private InteractiveAdOverlay(Context context, InteractiveEvent event) {
        super(context, event);

        parseButtons();

        ActivityTracker.getInstance().addListener(connectivityCallback);
    }

    @Override
    public final void start() {
        InteractiveAdsController controller = (InteractiveAdsController)OblenoSDK.getInteractiveAdsManager();
        // A null listener on the controller's dispatcher is treated as having no current activity,
        // so nothing is stored or loaded.
        if (controller.eventDispatcher.listener != null) {
            InteractiveAdDialog dialog = getDialog();
            this.dialogRef = new WeakReference<>(dialog);
            loadActions(dialog);
        } else {
            Logger.log(LoggingBehavior.ERRORS, InteractiveAdOverlay.class.getSimpleName(), "Could not get current Activity");
        };
    }

    @Override
    public final void stop() {
        InteractiveAdDialog dialog = getDialog();
        if (dialog != null) {
            dialog.fadeOut();
        }
        ActivityTracker.getInstance().removeListener(connectivityCallback);
    }

    private InteractiveAdDialog getDialog() {
        if (dialogRef != null) {
            InteractiveAdDialog dialog = dialogRef.get();
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Falls back to the dialog's JSON only when parseButtons added nothing. Each entry must hold
     * an actionType object, and the first bad entry ends the loop, keeping the actions added
     * before it.
     */
    private void loadActions(InteractiveAdDialog dialog) {
        try {
            if (this.actions.size() <= 0) {
                JSONArray jsonActions = dialog.actions;
                for (int i = 0; i < jsonActions.length(); ++i) {
                    JSONObject data = jsonActions.getJSONObject(i);
                    InteractiveFinishedAction action = new InteractiveFinishedAction(data.getJSONObject("actionType"));
                    this.actions.add(action);
                }
            }
        } catch (Throwable throwable) { }
    }

    /**
     * Reads the buttons parameter as a JSON array of objects that each carry an actionType; any
     * parse error ends the loop silently, keeping the actions added so far.
     */
    private void parseButtons() {
        try {
            JSONArray jsonButtons = null;
            Map<String, String> methodParams = this.event.method.params;
            if (methodParams != null) {
                String str = methodParams.get("buttons");
                jsonButtons = new JSONArray(str);
            }
            if (jsonButtons != null && jsonButtons.length() > 0) {
                for (int i = 0; i < jsonButtons.length(); ++i) {
                    JSONObject data = jsonButtons.getJSONObject(i);
                    InteractiveFinishedAction action = new InteractiveFinishedAction(data.getJSONObject("actionType"));
                    if (action.actionType == ActionType.SKIP_AD) {
                        // A skip button anywhere in the list sets the inherited delayMs to 0.
                        delayMs = 0;
                    }
                    this.actions.add(action);
                }
            }
        } catch (Throwable t) {

        }
    }
}
