/*
 * Posts push notifications through one shared instance whose builder defaults to
 * R1PushNotificationBuilder and can be replaced. createNotification asks the builder for a
 * Notification; if no tap action was set, it attaches a one-shot broadcast to
 * R1PushBroadcastReceiver carrying the push extras, then posts it under the builder's last ID.
 */
package com.valdedex.emitter.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valdedex.emitter.push.R1Push;
import com.valdedex.emitter.push.R1PushBroadcastReceiver;

public class R1PushNotificationManager {

	public final static String NOTIFICATION_KEY = "alert";
	public final static String NOTIFICATION_SOUND = "sound";
	public final static String NOTIFICATION_TITLE = "title";
	public final static String DEEP_LINK = "r1deep";

	private R1NotificationBuilder builder;

	private static R1PushNotificationManager instance = new R1PushNotificationManager();

	public static R1PushNotificationManager getNotificationManager() {

		if (instance != null) {
			// Installs the default builder lazily, so after setNotificationBuilder(null) the next
			// call here restores it.
			if (instance.builder == null) {
				instance.builder = new R1PushNotificationBuilder();
			}
		}
		return instance;
	}

	public void setNotificationBuilder(R1NotificationBuilder builder) {
		this.builder = builder;
	}

	public void createNotification(Context context, Intent intent) {

		if (builder == null) {
			return;
		}
		if (context == null) {
			return;
		}
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.createNotification(context, intent);
		if (notification != null) {
			if (notification.contentIntent == null) {
				Intent pendingIntent = getNotificationManager().getPendingIntent(context, intent);
				if (context != null) {
					// The builder's last ID as request code keeps each notification's
					// PendingIntent distinct, so one push's extras do not overwrite another's; the
					// third built notification uses 3 here and for notify.
					PendingIntent broadcast = PendingIntent.getBroadcast(
							R1Push.getInstance(context).getApplicationContext(), builder.getLastNotificationId(), pendingIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
					if (broadcast != null) {
						notification.contentIntent = broadcast;
					}
				}
			}
			
			// Reusing an ID replaces that notification; a fresh ID per build keeps earlier ones
			// visible.
			notificationManager.notify(builder.getLastNotificationId(), notification);
		}
	}

	//Override for custom pending intent
	public Intent getPendingIntent(Context context,Intent intent) {
		// setClass makes the broadcast explicit, addressed to R1PushBroadcastReceiver.
		Intent pendingIntent = new Intent("com.valdedex.r1push.OPENED_INTERNAL");
		pendingIntent.setClass(context.getApplicationContext(), R1PushBroadcastReceiver.class);
		if (intent.getExtras() != null) {
			pendingIntent.putExtras(intent.getExtras());
		}
		return pendingIntent;
	}
	
	public void messageDeleted(Context context, Intent intent) {
	}
	
	public void messageError(Context context, Intent intent) {
	}
}
