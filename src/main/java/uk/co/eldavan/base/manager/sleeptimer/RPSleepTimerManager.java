/*
 * Counts down a sleep timer once per second on a Handler and stops the current service's playback
 * when time runs out. Total and remaining seconds are exposed as observable fields for binding.
 * setSleepTimer starts the countdown again from scratch. cancelSleepTimer and cleanUp reset both
 * fields to zero and remove the pending tick.
 */
package uk.co.eldavan.base.manager.sleeptimer;

import android.os.Handler;

import androidx.databinding.ObservableField;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;

public class RPSleepTimerManager {
    private static RPSleepTimerManager instance;

    private ObservableField<Integer> sleepTimerSecondsTotal = new ObservableField<>(0);
    private ObservableField<Integer> sleepTimerSecondsRemaining = new ObservableField<>(0);
    /**
     * Created with no looper argument, so ticks run on the thread that first builds the manager,
     * and that thread needs a looper.
     */
    private Handler handler = new Handler();
    private Runnable startSleepUpdateTask;

    private RPMainApplication rpApp;

    private RPSleepTimerManager(RPMainApplication app) {
        this.rpApp = app;
        startSleepUpdateTask = new Runnable() {
            @Override
            public void run() {
                // Playback stops only once remaining drops below zero. With 2 seconds set, the
                // ticks give 1, 0 and then -1, so playback stops about 3 seconds after the start.
                sleepTimerSecondsRemaining.set(sleepTimerSecondsRemaining.get() - 1);
                if (sleepTimerSecondsRemaining.get() >= 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    sleepTimerSecondsTotal.set(0);
                    sleepTimerSecondsRemaining.set(0);
                    Services.Service service = rpApp.getCurrentService();
                    if (service != null) {
                        service.stop(RPPlaybackManager.getInstance(rpApp));
                    }
                }
            }
        };
    }

    public static RPSleepTimerManager getInstance(RPMainApplication app) {
        if (instance == null) {
            instance = new RPSleepTimerManager(app);
        }
        return instance;
    }

    public void cleanUp() {
        cancelSleepTimer();
    }


    public ObservableField<Integer> getSleepTimerSecondsTotal() {
        return sleepTimerSecondsTotal;
    }

    public ObservableField<Integer> getSleepTimerSecondsRemaining() {
        return sleepTimerSecondsRemaining;
    }

    public void setSleepTimer(int seconds) {
        sleepTimerSecondsTotal.set(seconds);
        sleepTimerSecondsRemaining.set(seconds);
        // Removing the pending tick first keeps repeated calls from running two countdowns at
        // double speed.
        handler.removeCallbacks(startSleepUpdateTask);
        handler.postDelayed(startSleepUpdateTask, 1000);
    }

    public void cancelSleepTimer() {
        sleepTimerSecondsTotal.set(0);
        sleepTimerSecondsRemaining.set(0);
        handler.removeCallbacks(startSleepUpdateTask);
    }
}
