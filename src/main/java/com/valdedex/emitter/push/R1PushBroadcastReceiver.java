/*
 * Handles two broadcast actions: an incoming push message is passed to the notification manager to
 * build a notification, and the internal opened action records the open through R1Push. After
 * recording the open, it forwards the same extras to the receiver class registered with
 * R1PushManager, if there is one. Any exception thrown while handling either action is caught and
 * discarded.
 */
package com.valdedex.emitter.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Internal System receiver, listen for all internal push notification related events
 */
public class R1PushBroadcastReceiver extends BroadcastReceiver {
    /**
     * Extra key set to true on the forwarded intent, so the app's receiver can tell the broadcast
     * came from an opened notification.
     */
    public static final String OPENED_NOTIFICATION = "com.valdedex.r1push.opened";
	public static final String OPENED_NOTIFICATION_BROADCAST_INTERNAL = "com.valdedex.r1push.OPENED_INTERNAL";

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			String action = intent.getAction();
			// The two action checks are separate ifs rather than else-if, but an intent carries
			// one action, so at most one branch runs.
			if ("com.google.android.c2dm.intent.RECEIVE".equals(action) && context != null) {
				com.valdedex.emitter.notification.R1PushNotificationManager.getNotificationManager().createNotification(context, intent);
			}

			if (OPENED_NOTIFICATION_BROADCAST_INTERNAL.equals(action) && (context != null)) {

				// The application context comes from R1Push, and nothing is recorded or forwarded
				// when it is null.
				Context ctx = R1Push.getInstance(context).getApplicationContext();
				if (ctx != null) {
					R1Push.getInstance(context).notificationOpenedEvent(intent);

                    if (R1PushManager.getInstance().getIntentReceiver() != null) {
                        Intent deserIntent = new Intent("com.valdedex.r1push.OPENED");
                        // setClass makes the broadcast explicit, so only the class stored in
                        // R1PushManager receives it.
                        deserIntent.setClass(ctx, R1PushManager.getInstance().getIntentReceiver());
                        if (intent.getExtras() != null) {
                            deserIntent.putExtras(intent.getExtras());
                        }
                        deserIntent.putExtra(OPENED_NOTIFICATION, true);
                        ctx.sendBroadcast(deserIntent);
                    }
				}
			}
		} catch (Exception ignore) {}
	}
}
