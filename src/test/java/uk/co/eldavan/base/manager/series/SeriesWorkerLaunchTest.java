package uk.co.eldavan.base.manager.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 11: with a favourite series and the app in the background, the new-episode worker, started
 * as WorkManager starts it, posts a "new" notification for the series' latest episode.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesWorkerLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    /**
     * One periodic run: WorkManager builds the worker and calls startWork (doWork on its background
     * executor); the feed it starts answers on the main looper.
     */
    private static void runWorker(RPMainApplication app) throws Exception {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(RPSeriesWorker.TAG), new WorkerParameters.RuntimeExtras(), 0, 0,
                Runnable::run, null, null, null, null);
        ListenableWorker.Result result = new RPSeriesWorker(app, parameters).startWork().get();
        assertEquals(ListenableWorker.Result.success(), result);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void aFavouriteSeriesWithANewEpisodeIsNotified() throws Exception {
        RPMainApplication app = (RPMainApplication) launcher.launch(null, 3000, 60000).getApplication();
        for (Services.Service show : app.getRecommendedOnDemand()) {
            if ("Folk Sessions".equals(show.getServiceName())) {
                app.addRemoveFavouriteOD(show);
            }
        }
        launcher.background();
        // The first run meets the series' latest episode and marks it new; the next run reports it.
        runWorker(app);
        runWorker(app);

        List<String> titles = new ArrayList<>();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        System.out.println("NOTIFIED " + titles);
        assertTrue(titles.toString(), titles.contains("New Folk Sessions: the bagpipes"));
    }
}
