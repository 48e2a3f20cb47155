package uk.co.eldavan.base.manager.series;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 11: with a favourite series and the app in the background, the new-episode worker, run by
 * WorkManager when its period comes round, posts a "new" notification for the series' latest
 * episode. WorkManager's classes are instrumented so that they read the host's clock, as the
 * app's do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class SeriesWorkerLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    /**
     * The titles of the notifications posted, once the main looper and the app's threads have run
     * for a while.
     */
    private static List<String> notifiedTitles(Context app) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        List<String> titles = new ArrayList<>();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    @Test
    public void aFavouriteSeriesWithANewEpisodeIsNotified() throws Exception {
        RPMainApplication app = (RPMainApplication) launcher.launch(null, 3000, 60000).getApplication();
        // The start enqueues the periodic worker, whose first run WorkManager makes at once.
        for (int i = 0; i < 300 && !app.isAppInitialised(); i++) {
            launcher.settle(100, 1000);
        }
        for (Services.Service show : app.getRecommendedOnDemand()) {
            if ("Folk Sessions".equals(show.getServiceName())) {
                app.addRemoveFavouriteOD(show);
            }
        }
        launcher.background();
        // Favouriting loads the series' summary, which meets its latest episode, marks it new and,
        // the app being in the background, notifies it.
        List<String> before = notifiedTitles(app);
        assertTrue(before.toString(), before.contains("New Folk Sessions: the bagpipes"));
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // WorkManager runs the worker again once the configured interval has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(app.getSeriesNotificationUpdateInterval()));
        List<String> titles = notifiedTitles(app);
        assertTrue(titles.toString(), titles.contains("New Folk Sessions: the bagpipes"));
    }
}
