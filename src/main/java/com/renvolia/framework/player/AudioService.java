package com.renvolia.framework.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the player services (streaming, on demand, Chromecast, DAB). The player library the
 * streaming and on-demand services build their binders with is chosen once for the app.
 */
public abstract class AudioService extends Service {

    public enum AudioLibrary {
        EXO
    }

    /** Services that hand out no binder keep this. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Whether the intent carries this service's action (its package name + suffix, e.g. ".action.PLAY"). */
    protected boolean isAction(String action, String suffix) {
        return action != null && action.equals(getClass().getPackage().getName() + suffix);
    }
}
