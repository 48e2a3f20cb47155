// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: WDWFirebaseMessagingService. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Forwards the app's Firebase pushes and token changes to the client (see WDWPushHelper).
 */
public class WDWFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        WDWPushHelper.forwardMessage(remoteMessage, getApplicationContext());
    }

    @Override
    public void onNewToken(String token) {
        WDWPushHelper.notifyToken(getApplicationContext());
    }
}
