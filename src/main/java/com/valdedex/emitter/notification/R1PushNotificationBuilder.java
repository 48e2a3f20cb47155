/*
 * Turns a push intent into a Notification: the message extra is required, the title falls back to
 * the app label, the sound extra selects default effects or a raw resource, and a deep link may
 * become the tap action. Each successful build raises lastId, which R1PushNotificationManager
 * reads right after building as the notification ID and PendingIntent request code, so build and
 * read must stay in that order. Any failure yields null instead of throwing.
 */
package com.valdedex.emitter.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valdedex.emitter.push.R1Push;
import com.valdedex.emitter.push.R1PushConfig;

public class R1PushNotificationBuilder implements R1NotificationBuilder {
	
	public static final String SOUND_DEFAULT = "default";
	public static final String SOUND_OFF = "off";

	/**
	 * Starts at 0 and rises only when a notification is returned, so the first one gets ID 1; the
	 * count belongs to this builder instance.
	 */
	private int lastId ;
	
	@Override
	public Notification createNotification(Context context, Intent intent) {
		if (context == null) {
			return null;
		}
		if (intent == null) {
			return null;
		}
		try {
			String message = intent.getStringExtra(R1PushNotificationManager.NOTIFICATION_KEY);
			String title = intent.getStringExtra(R1PushNotificationManager.NOTIFICATION_TITLE);
			String sound = intent.getStringExtra(R1PushNotificationManager.NOTIFICATION_SOUND);
			String deeplink = intent.getStringExtra(R1PushNotificationManager.DEEP_LINK);

			// Without the message extra nothing is built and null is returned.
			if (message != null) {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo appInfo = context.getApplicationInfo();
				int iconResourceID = -1;
				String applicationName = null;
				if (appInfo != null) {
					iconResourceID = appInfo.icon;
					if (packageManager != null) {
						applicationName = (String) packageManager.getApplicationLabel(appInfo);
					}
				}
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setAutoCancel(true);
				builder.setTicker(message);
				builder.setContentText(message);
				builder.setWhen(System.currentTimeMillis());
				if (!TextUtils.isEmpty(title)) {
					builder.setContentTitle(title);
				} else {
					if (applicationName != null) {
						builder.setContentTitle(applicationName);
					} else {
						// A single space keeps the title non-empty when neither the extra nor the
						// app label is available.
						builder.setContentTitle(" ");
					}
				}
				// Null, empty or "default" gives DEFAULT_ALL; "off" gives lights and vibration
				// without sound; any other value is looked up as a raw resource name, e.g. "chime"
				// for res/raw/chime.
				if (!TextUtils.isEmpty(sound) && !SOUND_DEFAULT.equals(sound)) {
					
					int DEFAULT_SOUND_VIBRATE = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
					
					if (!SOUND_OFF.equals(sound)) {
						// getIdentifier returns 0 when no such resource exists, which the check
						// below relies on.
						int resID = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
						if (resID != 0) {
							// The android.resource URI points at the raw resource by package and
							// numeric ID.
							Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resID);
							builder.setSound(uri);
						} else {
							// unknown raw resource: fall back to the default sound
							DEFAULT_SOUND_VIBRATE = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
						}
					}
					builder.setDefaults(DEFAULT_SOUND_VIBRATE);
				} else {
					builder.setDefaults(Notification.DEFAULT_ALL);
				}
				// A configured icon ID other than -1 takes precedence over the app's own icon.
				int setResourceId = R1PushConfig.getInstance(context).getNotificationResourceId();
				if (setResourceId != -1) {
					builder.setSmallIcon(setResourceId);
				} else if (iconResourceID != 0) {
					builder.setSmallIcon(iconResourceID);
				}
				Notification notification = builder.build();
				// Links starting with sms, mailto or tel get no tap action here, nor does a link
				// no installed activity can open; the manager then attaches its own broadcast
				// instead.
				if (!TextUtils.isEmpty(deeplink) && !deeplink.startsWith("sms") && !deeplink.startsWith("mailto") && !deeplink.startsWith("tel")) {
					Uri uri = Uri.parse(deeplink);
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(uri);
					if (i.resolveActivity(context.getPackageManager()) != null) {
						// Request code 0 with FLAG_ONE_SHOT lets this intent fire once;
						// FLAG_IMMUTABLE blocks later fill-in of its fields.
						PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
								R1Push.getInstance(context).getApplicationContext(), 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
						if (pendingNotificationIntent != null) {
							notification.contentIntent = pendingNotificationIntent;
						}
					}
				}
				lastId++;
				return notification;
			}
		} catch (Exception e) {
		}
		// Reached when the message is missing or any step above throws; the exception is dropped.
		return null;
	}

	@Override
	public int getLastNotificationId() {
		return lastId;
	}

}
