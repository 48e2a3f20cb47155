package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.controller.activity.HomePagesLaunchTest.settle;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.devices.RPDevicesActivity;
import uk.co.eldavan.base.controller.activity.easymode.RPEasyModeActivity;
import uk.co.eldavan.base.databinding.EasyModeServiceButtonBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.start.ShadowPlayServicesAvailable;
import uk.co.eldavan.base.viewmodel.activity.easymode.RPEasyModeActivityVM;

/**
 * Job 33, after the launch on the backend stand-in's data (wrong-way-driver warnings on in the
 * config): the devices page lists the devices and its close button (its arrow shown) closes it;
 * easy mode shows the favourite stations, its play button stops what plays and its warnings row
 * turns warnings on; once closed, it no longer follows the warnings setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = ShadowPlayServicesAvailable.class)
public class DevicesAndEasyModeLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        System.clearProperty("backend.config");
        launcher.stop();
    }

    @Test
    public void devicesAndEasyModeShowTheirItems() throws Exception {
        System.setProperty("backend.config", "{\"wwd\":{\"enabled\":\"true\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RPMainApplication app = (RPMainApplication) launcher.launch(null, 3000, 60000).getApplication();
        Activity devices = Robolectric.buildActivity(RPDevicesActivity.class).setup().get();
        List<String> deviceTexts = settle(devices);
        assertTrue(deviceTexts.toString(), deviceTexts.contains(app.getString(R.string.device_phone)));
        AppLauncher.closeWithItsButton(devices);

        Services.Service favourite = app.getRecommendedStations().get(0);
        app.addFavouriteStation(favourite);
        Activity easyMode = Robolectric.buildActivity(RPEasyModeActivity.class).setup().get();
        settle(easyMode);
        // Easy mode's preset buttons show the favourites' logos.
        EasyModeServiceButtonBinding first = DataBindingUtil.findBinding(easyMode.findViewById(R.id.btnStation1));
        assertEquals(favourite, first.getService());
        EasyModeServiceButtonBinding second = DataBindingUtil.findBinding(easyMode.findViewById(R.id.btnStation2));
        assertNull(second.getService());
        // An empty preset says so; a favourite's preset plays its station when tapped.
        assertEquals(Collections.singletonList(app.getString(R.string.easy_mode_empty_preset)), AppLauncher.visibleTexts(second.getRoot()));
        first.getRoot().performClick();
        for (int i = 0; i < 10 && !app.isPlaying(); i++) {
            settle(easyMode);
        }
        assertTrue(app.isPlaying());
        assertEquals(favourite.getId(), app.getCurrentService().getId());
        AppLauncher.tap(easyMode, easyMode.findViewById(R.id.btnPlayerPlayStopPause), 0.5f);
        settle(easyMode);
        assertFalse(app.isPlaying());
        // A finger on the warnings row (its switch and label) turns warnings on.
        SwitchCompat warnings = (SwitchCompat) AppLauncher.find(easyMode.getWindow().getDecorView(), v -> v instanceof SwitchCompat);
        AppLauncher.tap(easyMode, (View) warnings.getParent(), 0.5f);
        settle(easyMode);
        assertTrue(warnings.isChecked());
        assertTrue(app.getWrongWayDriverEnabledObservable().get());
    }

    @Test
    public void easyModeOnceClosedNoLongerFollowsTheWarningsSetting() throws Exception {
        RPMainApplication app = (RPMainApplication) launcher.launch(null, 3000, 60000).getApplication();
        ActivityController<RPEasyModeActivity> easyMode = Robolectric.buildActivity(RPEasyModeActivity.class).setup();
        settle(easyMode.get());
        RPEasyModeActivityVM vm = easyMode.get().vm;
        boolean shown = vm.wwdEnabled;
        easyMode.pause().stop().destroy();
        app.setWrongWayDriverEnabled(!shown);
        settle(launcher.getResumedActivity());
        assertEquals(shown, vm.wwdEnabled);
    }
}
