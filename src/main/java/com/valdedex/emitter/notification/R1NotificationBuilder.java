package com.valdedex.emitter.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the notification of a push message, and says which id it was last shown under.
 */
public interface R1NotificationBuilder {
    Notification createNotification(Context context, Intent intent);

    int getLastNotificationId();
}
