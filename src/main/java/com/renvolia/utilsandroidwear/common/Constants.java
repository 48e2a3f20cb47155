package com.renvolia.utilsandroidwear.common;

/**
 * Paths and data map keys shared by the phone and the wearable, so both sides must use the same
 * values for items and messages to match.
 */
public class Constants
{
    /** content of a Data Item **/
    public static final String NOTIFICATION_PATH = "/notification";

    public static final String NOTIFICATION_CONTENT = "message text";
    public static final String NOTIFICATION_TITLE = "message title";
    public static final String NOTIFICATION_LARGE_IMAGE = "image";

    public static final String TIMESTAMP = "timestamp";
    /**
     * Used as a suffix: the wearable service compares the intent action against its own package
     * name followed by this string.
     */
    public static final String ACTION_DISMISS = "wearable.notification.DISMISS";

    public static final String START_APPLICATION_PATH = "/start_main_activity";

    /** sent to the other device when no receiver in the application handled an incoming broadcast **/
    public static final String APPLICATION_NOT_AVAILABLE = "/application_not_available";

}
