// Stand-in for SmartDeviceLink's SdlBroadcastReceiver (the car head unit can't be had here; see
// SdlProxyALM). The stand-in head unit is always connected: queryForConnectedService answers at once
// with the router's "start service" broadcast to the app, which hands it to onSdlEnabled with
// force_connect set, as the router does for a connected car.
package com.smartdevicelink.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SdlBroadcastReceiver extends BroadcastReceiver {
    public static final String START_SERVICE_ACTION = "sdl.router.startservice";
    public static final String FORCE_TRANSPORT_CONNECTED = "force_connect";

    public static void queryForConnectedService(Context context) {
        Intent intent = new Intent(START_SERVICE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(FORCE_TRANSPORT_CONNECTED, true);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && START_SERVICE_ACTION.equals(intent.getAction())) {
            onSdlEnabled(context, new Intent(intent).setAction(null));
        }
    }

    public abstract void onSdlEnabled(Context context, Intent intent);
}
