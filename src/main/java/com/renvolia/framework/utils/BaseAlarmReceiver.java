package com.renvolia.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The base of the app's alarm receiver: what an alarm does is the subclass's onReceive.
 */
public abstract class BaseAlarmReceiver extends BroadcastReceiver {

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
