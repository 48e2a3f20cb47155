package uk.co.eldavan.base.controller.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.start.AppLauncher.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvolia.framework.player.StreamingApplication.PlayerState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.about.RPAboutActivity;
import uk.co.eldavan.base.controller.activity.dab.DABServiceListActivity;
import uk.co.eldavan.base.controller.activity.dab.HybridSettingsActivity;
import uk.co.eldavan.base.controller.activity.easymode.RPEasyModeActivity;
import uk.co.eldavan.base.controller.fragment.settings.RPSettingsFragment;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.service.RadioplayerDABService;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.webview.RPWebView;

/**
 * Job 19: the settings page (opened from easy mode) shows its switches as saved, saves them in
 * the app's settings, and opens the about page (at the config's about URL) and the hybrid DAB
 * settings, whose buttons step their values. Job 24, with DAB on for the host's device and a data
 * file whose stations the bundled feeds don't hold: a scan from settings lists the data file's DAB
 * stations in the service list opened from the hybrid settings; a DAB station plays through the
 * tuner at its frequency, a station without DAB over IP.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void setUp() {
        System.setProperty("backend.data", "src/test/resources/backend/dab-data.json");
        System.setProperty("backend.config", "{\"dab\": {\"enabled\": \"true\", \"enableDebug\": \"true\", \"enableManualScan\": \"true\"},"
                + " \"dab_supported_device_models\": {\"model\": [\"" + Build.MODEL + "\"]}}");
    }

    @After
    public void tearDown() {
        launcher.stop();
        System.clearProperty("backend.data");
        System.clearProperty("backend.config");
    }

    @Test
    public void switchesAreSavedPagesOpenAndAScanListsTheDabStationsThatPlayOverDab() throws Exception {
        RPMainApplication rpApp = (RPMainApplication) launcher.launch(null, 2000, 60000).getApplication();
        rpApp.setAutoPlayOnStartUp(true);
        RPEasyModeActivity easyMode = Robolectric.buildActivity(RPEasyModeActivity.class).setup().get();
        easyMode.loadSettingsPage();
        Activity settings = open(rpApp);
        shadowOf(Looper.getMainLooper()).idle();

        // The second switch is "Play on start up".
        CompoundButton autoPlay = switches(settings.getWindow().getDecorView(), new ArrayList<>()).get(1);
        boolean was = rpApp.isAutoPlayingOnStartup();
        // The page shows the saved setting.
        assertEquals(was, autoPlay.isChecked());
        autoPlay.performClick();
        assertEquals(!was, rpApp.isAutoPlayingOnStartup());
        assertEquals(!was, rpApp.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("AutoPlay", was));

        RPSettingsFragment fragment = (RPSettingsFragment) ((RPSettingsActivity) settings).getSupportFragmentManager().getFragments().get(0);
        // The config has an about page: its entry shows and opens the page at the config's URL.
        View about = find(settings.getWindow().getDecorView(), v -> v instanceof TextView && "About".equals(((TextView) v).getText().toString()));
        assertTrue(about.isShown());
        ((View) about.getParent()).performClick();
        Activity aboutPage = open(rpApp);
        assertTrue(aboutPage instanceof RPAboutActivity);
        RPWebView web = (RPWebView) find(aboutPage.getWindow().getDecorView(), v -> v instanceof RPWebView);
        assertEquals(launcher.getBackend().getConfigUrl().replace("/config", "/about"), shadowOf(web.webView).getLastLoadedUrl());

        fragment.showAdvancedDABSettings();
        Activity hybrid = open(rpApp);
        assertTrue(hybrid instanceof HybridSettingsActivity);
        long scanCycle = rpApp.getScanCyclePeriod() / 1000L;
        hybrid.findViewById(R.id.lytScanCycle).findViewById(R.id.btnIncrease).performClick();
        assertEquals((scanCycle + 1) * 1000L, rpApp.getScanCyclePeriod());

        // DAB: on for the user by default, a scan from settings, then the service list from the hybrid page.
        assertTrue(((CompoundButton) find(settings.getWindow().getDecorView(), v -> v instanceof CompoundButton
                && "Use DAB when available".equals(((TextView) v).getText().toString()))).isChecked());
        find(settings.getWindow().getDecorView(), v -> v instanceof TextView && "Scan for DAB stations".equals(((TextView) v).getText().toString())).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        find(hybrid.getWindow().getDecorView(), v -> v instanceof TextView
                && hybrid.getString(R.string.hybrid_setting_service_list).equals(((TextView) v).getText().toString())).performClick();
        Activity serviceList = open(rpApp);
        assertTrue(serviceList instanceof DABServiceListActivity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Sud Rock", "Sud Classique"), AppLauncher.visibleTexts(serviceList));

        rpApp.getLiveServiceForId("3002").play(RPPlaybackManager.getInstance(rpApp));
        waitFor(() -> RPPlaybackManager.getInstance(rpApp).getCurrentState() == PlayerState.PLAYING);
        assertTrue(rpApp.isDabPlaying());
        assertEquals(222064, RadioplayerDABService.DmbManager.getFreq());
        assertFalse(rpApp.isPlaying());
        rpApp.getLiveServiceForId("3004").play(RPPlaybackManager.getInstance(rpApp));
        waitFor(rpApp::isPlaying);
        assertFalse(rpApp.isDabPlaying());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(RPMainApplication rpApp) throws ClassNotFoundException {
        Intent intent = shadowOf(rpApp).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static List<CompoundButton> switches(View view, List<CompoundButton> found) {
        if (view instanceof CompoundButton && view.getVisibility() == View.VISIBLE) {
            found.add((CompoundButton) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                switches(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
