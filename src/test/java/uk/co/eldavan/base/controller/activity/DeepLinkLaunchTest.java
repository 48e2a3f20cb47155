package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.fragment.station.RPStationFragment;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 2: a link opened on the launcher, as Play services hands a dynamic link over (its deep link in
 * the intent's DYNAMIC_LINK_DATA), opens the station's page and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void aDeepLinkOpensTheStationAndPlaysIt() throws Exception {
        String link = "https://app.example/STATION/DISPLAY_AND_PLAY?rpId=1003";
        Intent handedOver = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://app.example/l/1003", link, 0, 0L, null, null),
                handedOver, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        RPActivity home = (RPActivity) launcher.launch(link, handedOver.getExtras(), 3000, 60000);

        boolean stationPage = false;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            stationPage |= fragment instanceof RPStationFragment;
        }
        assertTrue(home.getSupportFragmentManager().getFragments().toString(), stationPage);
        assertEquals("1003", RPPlaybackManager.getInstance((RPMainApplication) home.getApplication()).getCurrentLiveServiceId());
    }
}
