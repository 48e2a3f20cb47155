/*
 * Turns a show reminder broadcast into a user notification. A reminder with a non-negative id has
 * its show, station, title and message extras read, and its record is cleared from
 * ShowRemindersManager. The receiver then posts a notification under that same id: a reminder with
 * a new id gets its own notification, while one with a repeated id replaces the earlier one.
 * Tapping the notification opens the app's intro activity, carrying a station deep link URI in its
 * extras. A notification channel named after the app is created first on Android O and later.
 */
package uk.co.eldavan.base.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.deeplink.DeepLinkActionType;
import uk.co.eldavan.base.manager.deeplink.DeepLinkContentType;
import uk.co.eldavan.base.manager.showreminders.ShowRemindersManager;

public class ShowReminderReceiver extends BroadcastReceiver {

    //----------------------------------------------------------------------------------------------
    // Statics
    //----------------------------------------------------------------------------------------------

    public static final String SHOW_REMINDER_ID_EXTRA = "show_reminder_id";
    /**
     * These extra keys are read back in onReceive. The station id extra feeds both the reminder
     * lookup and the deep link's rpId parameter.
     */
    public static final String SHOW_REMINDER_SHOW_ID_EXTRA = "show_reminder_show_id";
    public static final String SHOW_REMINDER_STATION_ID_EXTRA = "show_reminder_station_id";
    public static final String SHOW_REMINDER_TITLE_EXTRA = "show_reminder_title";
    public static final String SHOW_REMINDER_MESSAGE_EXTRA = "show_reminder_message";

    /**
     * The key under which the station deep link URI travels to the intro activity in the launch
     * intent's extras.
     */
    public static final String SHOW_REMINDER_STATION_DEEP_LINK = "show_reminder_station_deep_link";

    //----------------------------------------------------------------------------------------------
    // Main
    //----------------------------------------------------------------------------------------------

    @Override
    public void onReceive(Context context, final Intent intent) {

        // Extract our message from the intent.
        int showReminderId = intent.getIntExtra(SHOW_REMINDER_ID_EXTRA, -1);
        // A missing id reads as the default -1, so a reminder without an id is dropped before any
        // record is cleared or any notification is posted.
        if (showReminderId < 0) {
            return;
        }

        // getStringExtra returns null for any extra that is absent, and these values are passed on
        // unchecked.
        String showId = intent.getStringExtra(SHOW_REMINDER_SHOW_ID_EXTRA);
        String stationId = intent.getStringExtra(SHOW_REMINDER_STATION_ID_EXTRA);
        String title = intent.getStringExtra(SHOW_REMINDER_TITLE_EXTRA);
        String message = intent.getStringExtra(SHOW_REMINDER_MESSAGE_EXTRA);

        // Update the appropriate internal collection of show reminder records (to ensure they are removed correctly).
        ShowRemindersManager.getInstance(RPMainApplication.getInstance()).clearShowReminder(stationId, showId, title);

        // Get the platform's notification manager.
        NotificationManager notificationManager = (NotificationManager) RPMainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the notification channel.
        String notificationChannelId = context.getString(R.string.app_name);
        // Channels exist only on Android O and later. Below O, NotificationCompat ignores the
        // channel id given to the builder. Re-creating a channel with the same values has no
        // effect, so doing it on every reminder is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(notificationChannelId);
            // The channel plays no notification sound of its own and shows no launcher badge.
            channel.setSound(null, null);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        // Create an intent to launch the Intro Activity, adding the station deep link.
        Intent launchRadioplayerAnywayIntent = new Intent(context, RPMainApplication.getInstance().getIntroActivityClass());

        // Station Uri
        String stationUri = Uri.parse("https://app.example").buildUpon()
                .appendEncodedPath(DeepLinkContentType.STATION.toString())
                .appendEncodedPath(DeepLinkActionType.DISPLAY.toString())
                .appendQueryParameter("rpId", stationId)
                .build()
                .toString();

        // Add the station uri to the intent bundle
        Bundle bundle = new Bundle();
        bundle.putString(SHOW_REMINDER_STATION_DEEP_LINK, stationUri);
        // Extras play no part when the platform matches pending intents. With request code 0 and
        // FLAG_UPDATE_CURRENT, two reminders would share one PendingIntent, and the later extras
        // would overwrite the earlier ones. The random action set below keeps them apart.
        launchRadioplayerAnywayIntent.putExtras(bundle);

        // Add some randomness to the intent action so that multiple calls to Intro Activity will be treated independently.
        launchRadioplayerAnywayIntent.setAction("" + Math.random());

        // Construct a pending intent for the notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchRadioplayerAnywayIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Post the notification.
        notificationManager.notify(showReminderId,
                new NotificationCompat.Builder(context, notificationChannelId)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.status)
                        .build());
    }
}
