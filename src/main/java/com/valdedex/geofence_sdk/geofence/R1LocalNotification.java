package com.valdedex.geofence_sdk.geofence;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valdedex.geofence_sdk.R1GeofenceSDKManager;
import com.valdedex.geofence_sdk.event.R1Event;

/**
 * Shows a notification when a geofence is entered or left.
 */
public class R1LocalNotification {
    private static final String CHANNEL = "r1_geofence";
    private static final R1LocalNotification instance = new R1LocalNotification();

    public static R1LocalNotification getInstance() {
        return instance;
    }

    public void sendNotification(String geofenceId, String eventType, String geofenceName) {
        Context context = R1GeofenceSDKManager.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Geofences", NotificationManager.IMPORTANCE_LOW));
        }
        String name = geofenceName != null ? geofenceName : geofenceId;
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_map)
                .setContentTitle(name)
                .setContentText(R1Event.EVENT_ENTER.equals(eventType) ? "Entered " + name : "Left " + name)
                .setAutoCancel(true)
                .build();
        manager.notify(geofenceId != null ? geofenceId.hashCode() : 0, notification);
    }
}
