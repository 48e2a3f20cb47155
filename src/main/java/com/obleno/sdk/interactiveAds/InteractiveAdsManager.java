package com.obleno.sdk.interactiveAds;

import android.app.NotificationChannel;

/**
 * Provides methods for setting and getting interactive ads specific data and values.
 */
public interface InteractiveAdsManager {

    /**
     * Enumeration for the various interactive ad notification associated actions.
     */
    enum NotificationType {
        /**
         * Prevents the interactive ad notification to play any vibrations or sound
         */
        NONE,
        /**
         * Allows the interactive ad notification to play vibrations but no sounds
         */
        VIBRATE,
        /**
         * Allows the interactive ad notification to play sounds but no vibrations
         */
        SOUND,
        /**
         * Allows the interactive ad notification to play vibrations and sounds
         */
        SOUND_AND_VIBRATE
    }

    /**
     * TAG used for logging purposes
     */
    String TAG = "InteractiveAds";

    /**
     * This method returns the current {@link com.obleno.sdk.interactiveAds.InteractiveAdsManager.NotificationType}
     * <p>
     *
     * @return {@link com.obleno.sdk.interactiveAds.InteractiveAdsManager.NotificationType}
     */
    NotificationType getNotificationType();

    /**
     * This method will set the notification type
     * <p>
     * {@link com.obleno.sdk.interactiveAds.InteractiveAdsManager.NotificationType} controls what actions (vibration/sound) are taken when the interactive ad notifications are received.
     *
     * @param notificationType The {@link com.obleno.sdk.interactiveAds.InteractiveAdsManager.NotificationType}  (VIBRATE, SOUND, SOUND_AND_VIBRATE, or NONE)
     */
    void setNotificationType(NotificationType notificationType);

    /**
     * This method will set the notification channel
     * <p>
     *
     * @param notificationChannel {@link NotificationChannel}
     */
    void setNotificationChannel(NotificationChannel notificationChannel);

    /**
     * This method will point to a certain small image within the resources in order to display the run time notifications
     * <p>
     *
     * @param smallIcon int
     */
    void setNotificationSmallIcon(int smallIcon);

}
