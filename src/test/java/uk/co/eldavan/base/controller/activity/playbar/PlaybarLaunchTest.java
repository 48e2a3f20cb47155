package uk.co.eldavan.base.controller.activity.playbar;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RobolectricTestRunner;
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
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.RPSlidingUpPanelLayout;

/**
 * Job 15, from the launcher: with a station playing, a tap on the mini player slides the expanded
 * player open; its menu opens easy mode, devices, alarm and sleep timer, and share asks for an app.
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
}
