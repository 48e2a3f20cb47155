package com.bosch.wdw;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.wdw.impl.logging.WdwLogger;
import com.google.firebase.messaging.RemoteMessage;

/**
 * This class contains helper methods to forward RemoteMessages from FirebaseMessagingService to the SDK.
 */
public final class WDWPushHelper {

    private static final String TAG = WDWPushHelper.class.getSimpleName();
    private static final WdwLogger LOGGER = WdwLogger.getInstance();

    private WDWPushHelper() {
    }

    /**
     * Forwards the received RemoteMessage from FirebaseMessagingService to the SDK.
     *
     * You can use this method from within {@link com.google.firebase.messaging.FirebaseMessagingService#onMessageReceived(RemoteMessage)}
     * to implement your {@link com.google.firebase.messaging.FirebaseMessagingService}.
     * The message will be forwarded safely as a local broadcast.
     * Important: you have to make sure that the Receiver is registered when using LocalBroadcastManager. Otherwise, the message you are sending will not be received.
     * You do not have to process this message. Simply forward the RemoteMessage to the SDK, like shown in the example code below.
     *
     * Example:
     * <pre>
     * public class MessagingService extends FirebaseMessagingService {
     *
     *      &#064;Override
     *      public void onMessageReceived(RemoteMessage remoteMessage) {
     *
     *          WDWPushHelper.forwardMessage(remoteMessage, getApplicationContext());
     *      }
     * }
     * </pre>
     *
     * @param message RemoteMessage from the FirebaseMessagingService onMessageReceived
     * @param context Context
     */
    public static void forwardMessage(RemoteMessage message, Context context) {
        // Null arguments fail fast instead of producing a broadcast that carries no payload.
        if (message == null || context == null) {
            throw new IllegalArgumentException("RemoteMessage and Context should not be null");
        }

        // The message fields are read and concatenated only when the debug level is enabled, so
        // nothing is built for a message that will not be logged.
        if (LOGGER.getLevel() <= 4) {
            String from = message.getFrom();
            String messageType = message.getMessageType();
            String messageId = message.getMessageId();
            // String.valueOf keeps a null data map printable as "null" in the log line.
            String messageData = String.valueOf(message.getData());
            LOGGER.debug(TAG, "Forwarding push to SDK: "
                    .concat("From: " + from
                            + ", Type: " + messageType
                            + ", MessageId: " + messageId
                            + ", Data:" + messageData)
            );
        }

        // The action string must match the one the SDK receiver registers for, or the message is
        // silently dropped.
        Intent intent = new Intent("com.bosch.wdw.action.MESSAGE");
        // Only the "message" key of the data map is forwarded, and it is null when that key is
        // absent.
        intent.putExtra("com.bosch.wdw.extra.MESSAGE", message.getData().get("message"));

        // A local broadcast reaches only receivers inside this app that are registered at send
        // time; nothing is queued for a receiver registered later.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * After integrating the SDK, it is necessary to notify the SDK whenever the push token is changed.
     * In addition to sending the token to your server, you have to call this method in your custom {@link com.google.firebase.iid.FirebaseInstanceIdService}
     * or in your {@link com.google.firebase.messaging.FirebaseMessagingService} by overriding onNewToken().
     * Important: you have to make sure that the Receiver is registered when using LocalBroadcastManager. Otherwise, the token you are sending will not be received.
     *
     * Example:
     * <pre>
     *  public class DemoFirebaseInstanceIdService extends FirebaseInstanceIdService {
     *
     *      public void onTokenRefresh() {
     *          WDWPushHelper.notifyToken(getApplicationContext());
     *      }
     *  }
     * </pre>
     *
     *
     * @param context Context
     */
    public static void notifyToken(Context context) {
        // Only the context is checked here, although the message text also names RemoteMessage.
        if (context == null) {
            throw new IllegalArgumentException("RemoteMessage and Context should not be null");
        }

        if (LOGGER.getLevel() <= 4) {
            LOGGER.debug(TAG, "Notify SDK about now token");
        }

        // The token is not included; receivers of this action only learn that the token changed.
        Intent intent = new Intent("com.bosch.wdw.action.TOKEN");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
