package uk.co.eldavan.base.controller.activity.wwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.wwd.notyou.RPWrongWayDriverNotYouActivity;
import uk.co.eldavan.base.controller.activity.wwd.you.RPWrongWayDriverYouActivity;
import uk.co.eldavan.base.service.RPFirebaseMessagingService;
import uk.co.eldavan.base.service.RPWrongWayDriverService;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.start.ShadowPlayServicesAvailable;

/**
 * Job 32, from the launcher with wwd.enabled in the config, on a device with Play services: the
 * settings screen turns warnings on and monitoring starts; a pushed warning shows its screen and
 * plays its sound, its pages turning on when the sound ends, its close button (its arrow shown)
 * closing it (in the background: posts its notification); turned off, monitoring stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesAvailable.class)
public class WrongWayDriverLaunchTest {

    private final AppLauncher launcher = new AppLauncher();
    private final List<DataSource> played = new ArrayList<>();

    @After
    public void tearDown() {
        System.clearProperty("backend.config");
        launcher.stop();
    }

    @Test
    public void aPushedWarningShowsItsScreenAndSoundUntilTurnedOff() throws Exception {
        System.setProperty("backend.config", "{\"wwd\":{\"enabled\":\"true\",\"enableInBackground\":\"true\"}}");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        Activity home = launcher.launch(null, 3000, 60000);
        Activity settings = launcher.start(new Intent(home, RPWrongWayDriverSettingsActivity.class));
        SwitchCompat enabled = (SwitchCompat) AppLauncher.find(settings.getWindow().getDecorView(), v -> v instanceof SwitchCompat);
        assertEquals(app.getString(R.string.wwd_settings_switch), enabled.getText().toString());
        enabled.performClick();
        assertTrue(started(app).contains(RPWrongWayDriverService.class.getName()));
        // The terms row opens the config's FAQ page.
        row(settings.getWindow().getDecorView(), app.getString(R.string.wwd_settings_terms)).performClick();
        Intent faq = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(launcher.getBackend().getConfigUrl().replace("/config", "/wwd/faq"), faq.getDataString());

        push("WWDInFront");
        Activity notYou = launcher.settle(1000, 10000);
        assertTrue(notYou instanceof RPWrongWayDriverNotYouActivity);
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.r2s1t2), played.get(0));
        assertTrue(AppLauncher.visibleTexts(notYou).contains(app.getString(R.string.wwd_someone_driving_wrong_way_title)));
        // When its sound has played (three times 2 s, a second apart), the view model turns the
        // bound pager to the second page.
        ViewPager pages = notYou.findViewById(R.id.vwPager);
        assertEquals(0, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, pages.getCurrentItem());
        AppLauncher.closeWithItsButton(notYou);
        push("IAmWWD");
        Activity you = launcher.settle(1000, 10000);
        assertTrue(you instanceof RPWrongWayDriverYouActivity);
        assertTrue(AppLauncher.visibleTexts(you).contains(app.getString(R.string.wwd_you_driving_wrong_way_title)));
        assertTrue(played.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.r1s1vkombi)));
        AppLauncher.closeWithItsButton(you);

        enabled.performClick();
        assertEquals(RPWrongWayDriverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        push("WWDInFront");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // on again, then with the app in the background a warning posts its notification
        enabled.performClick();
        launcher.background();
        push("WWDInFront");
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.wwd_someone_driving_wrong_way_title), shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** The services started since last asked. */
    private static List<String> started(Application app) {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(String.valueOf(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName()));
        }
        return names;
    }

    private static void push(String warning) {
        Robolectric.setupService(RPFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("wdw@push").addData("message", warning).build());
    }

    /** The row (parent) of the text view that shows the text. */
    private static View row(View view, String text) {
        View label = AppLauncher.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        return label == null ? null : (View) label.getParent();
    }
}
