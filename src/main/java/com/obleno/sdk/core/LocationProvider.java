package com.obleno.sdk.core;

import android.app.Application;

/**
 * The event dispatcher the session hands to the interactive ads; the activities it follows are
 * where location and other permission requests are made.
 */
public class LocationProvider extends EventDispatcher {
    public LocationProvider(Application application) {
        super(application);
    }
}
