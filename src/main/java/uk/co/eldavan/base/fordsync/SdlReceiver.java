package uk.co.eldavan.base.fordsync;

import android.content.Context;
import android.content.Intent;

import com.smartdevicelink.transport.SdlBroadcastReceiver;

/**
 * Starts SdlService when the head unit's connection is up: either the car connects, or the app
 * asks (queryForConnectedService) and a connection is already there.
 */
public class SdlReceiver extends SdlBroadcastReceiver {

    @Override
    public void onSdlEnabled(Context context, Intent intent) {
        intent.setClass(context, SdlService.class);
        context.startService(intent);
    }
}
