/*
 * Keeps a started service in the foreground with a wrong-way-driver notification on Android O and
 * later, and removes that notification when the service is destroyed. onCreate fetches the
 * notification manager, which enterForeground needs, and then calls enterForeground.
 * enterForeground builds a silent channel named after the app and calls startForeground. On older
 * versions the service runs without any notification.
 */
package uk.co.eldavan.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;

/**
 * Service responsible for running in the foreground with a wrong way driver notification.
 */
public class RPWrongWayDriverService extends Service {
    //------------------------------------------------------------------------------------------------
    // Static Vars
    //------------------------------------------------------------------------------------------------

    private static final int FOREGROUND_SERVICE_ID = 555;

    //------------------------------------------------------------------------------------------------
    // Global Vars
    //------------------------------------------------------------------------------------------------

    private NotificationManager notificationManager;

    //==============================================================================================
    // Service
    //==============================================================================================

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound; it runs only as a started service.
        return null;
    }

    //------------------------------------------------------------------------------------------------
    // Overrides
    //------------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("onCreate()");

        // Must be set before enterForeground, which returns without going foreground when the
        // manager is null.
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later, a service started with startForegroundService must call startForeground
        // soon after it starts. Doing it in onCreate meets that deadline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterForeground();
        }
    }

    @Override
    public void onDestroy() {

        // Only O and later entered the foreground, so only they need to leave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground();
        }

    }

    //==============================================================================================
    // In-Foreground
    //==============================================================================================

    public void enterForeground() {
        Log.d("enterForeground()");

        // Create the notification channel.
        String notificationChannelId = this.getString(R.string.app_name);
        // Both the channel id and its visible name are the app name, the same channel that
        // ShowReminderReceiver and RadioPlayerAlarmService build. setSound(null, null) makes
        // notifications on it silent.
        NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(notificationChannelId);
        channel.setSound(null, null);
        // Without a manager, the method returns before startForeground and the service stays in
        // the background.
        if (null == this.notificationManager) {
            return;
        }
        this.notificationManager.createNotificationChannel(channel);

        // Add a notification so the android system knows that we're running in the foreground.
        Notification notification =
                new Notification.Builder(this, notificationChannelId)
                        .setContentTitle(this.getString(R.string.app_name))
                        .setContentText(this.getString(R.string.wwd_channel_notification_name))
                        .setSmallIcon(R.drawable.status)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .build();

        // Start a foreground service.
        startForeground(FOREGROUND_SERVICE_ID, notification);
    }

    /**
     * A private no-argument helper wrapping Service.stopForeground(boolean). Passing true also
     * removes the notification posted under id 555.
     */
    private void stopForeground() {
        Log.d("stopForeground()");

        // Leave the foreground and remove the notification.
        stopForeground(true);
    }
}
