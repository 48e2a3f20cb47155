package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.fragment.episode.RPEpisodeFragment;
import uk.co.eldavan.base.controller.fragment.show.RPShowFragment;
import uk.co.eldavan.base.controller.fragment.station.RPStationFragment;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 2: a link opened on the launcher, as Play services hands a dynamic link over (its deep link in
 * the intent's DYNAMIC_LINK_DATA), opens the station's page and plays it; a plain link (the dynamic
 * link service fails here) carrying an episode as JSON opens the episode's or the series' page;
 * one whose JSON is cut short opens home.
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
        assertTrue(launcher.getBackend().getLog().toString().contains("\"path\":\"log/live\""));
    }

    @Test
    public void aPlainLinkWithAnEpisodeOpensItsEpisodeOrSeriesPage() throws Exception {
        String json = Base64.encodeToString(("{\"id\":\"e1013\",\"type\":\"ONDEMAND\",\"rpId\":\"1001\","
                + "\"name\":\"Le Journal, Wednesday\",\"serviceName\":\"Le Journal\",\"series\":{\"id\":\"s101\"}}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        assertTrue(opens("https://app.example/OD/DISPLAY?json=" + json, RPEpisodeFragment.class));
        launcher.stop();
        assertTrue(opens("https://app.example/OD_SERIES/DISPLAY?json=" + json, RPShowFragment.class));
    }

    @Test
    public void aLinkWhoseEpisodeIsCutShortOpensHome() throws Exception {
        String json = Base64.encodeToString(("{\"id\":\"e1013\",\"type\":\"ONDEMAND\",\"rpId\":\"1001\"}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // Cut to one character past a whole group of four, which no Base64 decoder takes.
        assertFalse(opens("https://app.example/OD/DISPLAY?json=" + json.substring(0, 4 * (json.length() / 4 - 1) + 1), RPEpisodeFragment.class));
    }

    private boolean opens(String link, Class<? extends Fragment> page) throws Exception {
        RPActivity home = (RPActivity) launcher.launch(link, 3000, 60000);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }
}
