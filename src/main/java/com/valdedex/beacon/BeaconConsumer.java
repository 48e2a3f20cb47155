package com.valdedex.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * What binds to the beacon manager: told when its service is connected.
 */
public interface BeaconConsumer {
    void onIBeaconServiceConnect();

    Context getApplicationContext();

    boolean bindService(Intent intent, ServiceConnection connection, int flags);

    void unbindService(ServiceConnection connection);
}
