package uk.co.eldavan.base.controller.activity.playbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.start.AppLauncher.tap;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.controller.activity.alarm.AlarmActivity;
import uk.co.eldavan.base.controller.activity.devices.RPDevicesActivity;
import uk.co.eldavan.base.controller.activity.easymode.RPEasyModeActivity;
import uk.co.eldavan.base.controller.activity.sleeptimer.RPSleepTimerActivity;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;

/**
 * Job 15, from the launcher: with a station playing, a tap on the mini player slides the expanded
 * player open; its menu opens easy mode, devices, alarm and sleep timer, and share asks for an app.
 * On a tablet the mini player's favourite and play/stop take a finger; on a phone in landscape
 * easy mode's second preset plays the second favourite (job 33).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PlaybarLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void theMiniPlayerOpensThePanelAndItsMenuOpensItsPages() throws Exception {
        RPPlaybarActivity<?, ?> home = (RPPlaybarActivity<?, ?>) launcher.launch(null, 3000, 60000);
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        rpApp.getRecommendedStations().get(0).play(RPPlaybackManager.getInstance(rpApp));
        HomePagesLaunchTest.settle(home);

        tap(home, home.findViewById(R.id.playbarCollapsed), 0.5f);
        HomePagesLaunchTest.settle(home);
        RPSlidingUpPanelLayout panel = home.findViewById(R.id.slidingLayout);
        assertEquals(PanelState.EXPANDED, panel.getPanelState());

        int[] buttons = {R.id.btnShowEasyMode, R.id.btnDevices, R.id.btnAlarm, R.id.btnSleep};
        Class<?>[] pages = {RPEasyModeActivity.class, RPDevicesActivity.class, AlarmActivity.class, RPSleepTimerActivity.class};
        // Each shows, and looks unlike the others.
        Set<Drawable.ConstantState> looks = new HashSet<>();
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(home.findViewById(buttons[i]).isShown());
            looks.add(home.findViewById(buttons[i]).getBackground().getConstantState());
            home.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(buttons.length, looks.size());
        home.findViewById(R.id.imgBtnShare).performClick();
        HomePagesLaunchTest.settle(home);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView));
        // Leaving for another page collapses the panel behind it.
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h1024dp-port")
    public void tabletMiniPlayerAndLandscapeEasyModeTakeFingers() throws Exception {
        RPPlaybarActivity<?, ?> home = (RPPlaybarActivity<?, ?>) launcher.launch(null, 3000, 60000);
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        for (int i = 0; i < 10 && rpApp.getRecommendedStations().isEmpty(); i++) {
            HomePagesLaunchTest.settle(home);
        }
        Services.Service station = rpApp.getRecommendedStations().get(0);
        station.play(RPPlaybackManager.getInstance(rpApp));
        HomePagesLaunchTest.settle(home);
        assertTrue(rpApp.isPlaying());
        View strip = home.findViewById(R.id.playbarCollapsed);
        // The title stands above the subtitle, not over it.
        int[] title = new int[2];
        int[] subtitle = new int[2];
        strip.findViewById(R.id.txtVwPlaybarTitle).getLocationInWindow(title);
        strip.findViewById(R.id.txtVwPlaybarSubTitle).getLocationInWindow(subtitle);
        assertTrue(title[1] + strip.findViewById(R.id.txtVwPlaybarTitle).getHeight() <= subtitle[1]);
        tap(home, strip.findViewById(R.id.imgBtnFavourites), 0.5f);
        HomePagesLaunchTest.settle(home);
        assertTrue(rpApp.isFavourite(station));
        tap(home, strip.findViewById(R.id.btnPlayerPlayStopPause), 0.5f);
        HomePagesLaunchTest.settle(home);
        assertFalse(rpApp.isPlaying());

        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        // Two more favourites: whichever end the list grows at, its second is the middle one added.
        Services.Service second = rpApp.getRecommendedStations().get(1);
        rpApp.addFavouriteStation(second);
        rpApp.addFavouriteStation(rpApp.getRecommendedStations().get(2));
        RPEasyModeActivity easyMode = Robolectric.buildActivity(RPEasyModeActivity.class).setup().get();
        HomePagesLaunchTest.settle(easyMode);
        tap(easyMode, easyMode.findViewById(R.id.btnStation2), 0.5f);
        for (int i = 0; i < 10 && !rpApp.isPlaying(); i++) {
            HomePagesLaunchTest.settle(easyMode);
        }
        assertEquals(second.getId(), rpApp.getCurrentService().getId());
        assertTrue(rpApp.isPlaying());
        AppLauncher.closeWithItsButton(easyMode);
    }
}
