package com.renvolia.utilsandroidwear.receiver;

import android.content.BroadcastReceiver;

/**
 * Receivers matching the actions below get the broadcasts sent by the listener services, with the
 * extras named here.
 */
public abstract class AimAndroidWearBroadcastReceiver extends BroadcastReceiver
{
    /** use to create the intent to receive incoming messages **/
    public static final String MESSAGE_INTENT = AimAndroidWearBroadcastReceiver.class.toString() + "/message";

    /** use to create the intent to get fired when new data is received **/
    public static final String NEW_DATA_INTENT = AimAndroidWearBroadcastReceiver.class.toString() + "/new_data";

    /** intent extra that will store the path of the new data received **/
    public static final String DATA_INTENT_PATH_EXTRA = "data path";

    /** intent extra that will store the path of the message **/
    public static final String MESSAGE_INTENT_PATH_EXTRA = "message path";

    /** intent extra that will store the payload of the message **/
    public static final String MESSAGE_INTENT_PAYLOAD_EXTRA = "message payload";
}
