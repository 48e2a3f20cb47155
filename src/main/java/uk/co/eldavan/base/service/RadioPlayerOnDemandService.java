/*
 * Plays on-demand audio through OnDemandService and sends next and previous requests to
 * RPPlaybackManager, while play, stop and pause keep the superclass behaviour. A start intent with
 * the ACTION_CLOSE action stops any playing on-demand audio. It then hides the on-demand
 * notification on the main thread, one second later if playback had to be stopped and at once
 * otherwise. The service stops itself when unbound or when its task is removed.
 */
package uk.co.eldavan.base.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.renvolia.framework.player.OnDemandService;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;

public class RadioPlayerOnDemandService extends OnDemandService {

    public static final String TAG = "RadioPlayerOnDemandService";
    private RadioPlayerOnDemandService service;
    private RPMainApplication app;

    public RadioPlayerOnDemandService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // The superclass onBind still runs, but its result is dropped and the inherited binderExo
        // field is returned instead.
        return binderExo;
    }

    @Override
    public void onCreate() {
        service = this;
        app = RPMainApplication.getInstance();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass handles every intent first, and its return value is passed back unchanged
        // after the close handling.
        int ret = super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(getClass().getPackage().getName() + ".action.ACTION_CLOSE")) {
                    app = RPMainApplication.getInstance();
                    int millis = 0;
                    if (app.isOnDemandPlaying()) {
                        app.stopOnDemand();
                        // With audio playing, the hide is posted 1000 ms after stopOnDemand; with
                        // nothing playing, the delay is 0.
                        millis = 1000;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            app.hideOnDemandNotification();
                        }
                    }, millis);
                }
            }
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void processPlayRequest() {
        super.processPlayRequest();
    }

    @Override
    public void processStopRequest() {
        super.processStopRequest();
    }

    @Override
    public void processPauseRequest() {
        super.processPauseRequest();
    }

    @Override
    public void processNextRequest() {
        // Track skipping uses the app-wide playback manager instead of the superclass.
        RPPlaybackManager.getInstance(app).processNextRequest();
    }

    @Override
    public void processPreviousRequest() {
        RPPlaybackManager.getInstance(app).processPreviousRequest();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Each unbind also asks the service to stop itself before the superclass unbind runs.
        this.stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

}
