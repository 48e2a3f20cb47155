/*
 * Runs streaming playback through StreamingService. Play and stop go to RPPlaybackManager's
 * current-service calls, while next and previous go to both the superclass and the manager. A
 * start intent with the ACTION_CLOSE action stops streaming if it is playing. It then hides the
 * streaming notification on the main thread, after one second in that case and at once otherwise.
 * Unbinding or removing the task stops the service.
 */
package uk.co.eldavan.base.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.renvolia.framework.player.StreamingService;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;

public class RadioPlayerStreamingService extends StreamingService {

    public static final String TAG = "RadioPlayerStreamingService";
    private RadioPlayerStreamingService service;
    private RPMainApplication app;

    public RadioPlayerStreamingService() {
    }

    @Override
    public void onCreate() {
        service = this;
        app = RPMainApplication.getInstance();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass handles every intent first, and its return value is passed back
        // unchanged.
        int ret = super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(getClass().getPackage().getName() + ".action.ACTION_CLOSE")) {
                    app = RPMainApplication.getInstance();
                    int millis = 0;
                    if (app.isPlaying()) {
                        app.stopStreaming();
                        // With a stream playing, the hide is posted 1000 ms after stopStreaming;
                        // with nothing playing, the delay is 0.
                        millis = 1000;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            app.hideStreamingNotification();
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
        // Play and stop bypass the superclass completely and call the manager's start and stop of
        // the current service.
        RPPlaybackManager.getInstance(app).startCurrentService();
    }

    @Override
    public void processStopRequest() {
        RPPlaybackManager.getInstance(app).stopCurrentService();
    }

    @Override
    public void processPreviousRequest() {
        // The superclass handling runs first and the manager's second, so both act on each
        // previous or next request.
        super.processPreviousRequest();
        RPPlaybackManager.getInstance(app).processPreviousRequest();
    }

    @Override
    public void processNextRequest() {
        super.processNextRequest();
        RPPlaybackManager.getInstance(app).processNextRequest();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Each unbind also asks the service to stop itself before the superclass unbind runs.
        this.stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent intentToRestart) {
        super.onTaskRemoved(intentToRestart);
        stopSelf();
    }
}
