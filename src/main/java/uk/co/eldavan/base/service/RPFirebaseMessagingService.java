/*
 * Passes each incoming push message to the application's wrong-way-driver handler first, then to
 * the parent service's own handling.
 */
package uk.co.eldavan.base.service;

import com.bosch.wdw.WDWFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import uk.co.eldavan.base.controller.RPMainApplication;

public class RPFirebaseMessagingService extends WDWFirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RPMainApplication.getInstance().onWrongWayDriverMessageReceived(remoteMessage);

        super.onMessageReceived(remoteMessage);
    }
}
