package com.renvolia.framework.notification;

import android.graphics.Bitmap;

import com.renvolia.framework.player.MediaButtonConfig;

/**
 * The player notification as the binders and services drive it: ids, icons, the ticker (or big
 * line) and two text lines, whether the player is playing or paused, and its media buttons.
 */
public interface AimPlayerNotificationProtocol {

    /** Shows the notification with these values. */
    void createNotification(int id, int smallImageId, Bitmap largeImage, String tickerText, String line1, String line2,
                            boolean isPlaying, boolean isPaused);

    /** Shows the notification again with these values (bigLine may be null: the ticker is kept). */
    void updateNotification(int id, int smallImageId, Bitmap largeImage, String bigLine, String line1, String line2,
                            boolean isPlaying, boolean isPaused);

    void cancel(int id);

    void setOnDemand(boolean onDemand);

    void setMediaButtons(MediaButtonConfig mediaButtonConfig);

    void setUseNewNotificationBehaviour(boolean useNewNotificationBehaviour);

    void setShowNewNotificationInForeground(boolean showNewNotificationInForeground);

    void setTickerText(String tickerText);

    /** Shows the notification with the values it last had. */
    void showNotification();

    boolean isShowing();
}
