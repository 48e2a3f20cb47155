/*
 * Subclass of RadioPlayerStreamingService whose one override passes every start command to the
 * parent unchanged.
 */
package fr.eldavan.android.service;

import android.content.Intent;

import uk.co.eldavan.base.service.RadioPlayerStreamingService;

public class RadioPlayerFrStreamingService extends RadioPlayerStreamingService {

    private static final String TAG = RadioPlayerFrStreamingService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The parent's return value tells the system how to treat the service if it is killed.
        return super.onStartCommand(intent, flags, startId);
    }
}
