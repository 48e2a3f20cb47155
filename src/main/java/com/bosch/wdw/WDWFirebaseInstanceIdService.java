package com.bosch.wdw;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * WDWFirebaseInstanceIdService can be used to forward push token refreshes from Firebase to the SDK.
 *
 * This class can also be used as reference implementation and be customized.
 */
@Deprecated
public class WDWFirebaseInstanceIdService extends FirebaseInstanceIdService {

    /**
     * Action of the local broadcast that notifies the SDK about a new push token.
     */
    public static final String ACTION_TOKEN = "com.bosch.wdw.action.TOKEN";


    /**
     * Called by Firebase when the instance ID token changes; it only forwards a broadcast to the
     * SDK through WDWPushHelper.
     */
    @Override
    public void onTokenRefresh() {
        // The application context is passed, so the helper does not keep a reference to this
        // service instance.
        WDWPushHelper.notifyToken(getApplicationContext());
    }

    /**
     * Notifies the SDK that the Firebase push token has changed.
     *
     * The notification will be sent as a local broadcast.
     * For additional information please have a look to {@link WDWPushHelper}.
     *
     * @deprecated use {@link WDWPushHelper#notifyToken(Context)} instead.
     * @param context Context
     */
    @Deprecated
    public static void forwardFirebaseTokenToSDK(Context context) {
        // Kept for existing callers; it behaves exactly like notifyToken(context).
        WDWPushHelper.notifyToken(context);
    }

}
