/*
 * A broadcast receiver whose onReceive is empty, so it ignores every intent it gets.
 */
package uk.co.eldavan.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RadioplayerAppIndexingUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
