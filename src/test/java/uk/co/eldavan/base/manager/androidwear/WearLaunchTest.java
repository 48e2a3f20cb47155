package uk.co.eldavan.base.manager.androidwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Base64;

import com.renvolia.framework.player.StreamingApplication.PlayerState;
import com.renvolia.utilsandroidwear.service.AimAndroidWearListenerServicePhone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.OnDemandLaunchTest;
import uk.co.eldavan.base.start.AppLauncher;
import wear.PairedWatch;

/**
 * Job 27, from the launch: a paired watch's messages reach the phone's wear listener service and
 * RPAndroidWearManager, which answers with data to the watch: a station started from the watch,
 * its player state and its data; the recommended list; a favourite toggled; an episode paused from
 * the watch keeps its position saved until the watch resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WearLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void theWatchsMessagesAreAnsweredWithData() throws Exception {
        android.app.Activity home = launcher.launch(null, 3000, 60000);
        PairedWatch watch = PairedWatch.pair(home.getApplication());
        AimAndroidWearListenerServicePhone phone = Robolectric.setupService(AimAndroidWearListenerServicePhone.class);

        watch.send(phone, "/play_new_station", "1002".getBytes());
        // The player's state reaches the watch once the stream is buffering: a slow machine takes longer.
        for (int i = 0; i < 10 && (watch.getMessages().isEmpty() || watch.getData("/station_data").isEmpty()); i++) {
            HomePagesLaunchTest.settle(home);
        }
        assertEquals("1002", RPMainApplication.getInstance().getCurrentService().getLiveServiceId());
        assertFalse(watch.getMessages().toString(), watch.getMessages().isEmpty());
        assertEquals("Bretagne Musique", last(watch.getData("/station_data")).getString("station_title"));

        watch.send(phone, "/get_recommended_station_list", new byte[0]);
        HomePagesLaunchTest.settle(home);
        assertFalse(watch.getData("/recommended_list_config").isEmpty());

        watch.send(phone, "/add_remove_favourites", "1002".getBytes());
        HomePagesLaunchTest.settle(home);
        assertTrue(last(watch.getData("/station_data")).getBoolean("favourite station"));
    }

    @Test
    public void aListOfStationsReachesTheWatchOnePacketAStationWithTheListsTotal() throws Exception {
        android.app.Activity home = launcher.launch(null, 3000, 60000);
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        rpApp.addFavouriteStation(rpApp.getLiveServices().get(0));
        rpApp.addFavouriteStation(rpApp.getLiveServices().get(1));
        PairedWatch watch = PairedWatch.pair(home.getApplication());
        AimAndroidWearListenerServicePhone phone = Robolectric.setupService(AimAndroidWearListenerServicePhone.class);

        watch.send(phone, "/get_favourites_station", new byte[0]);
        HomePagesLaunchTest.settle(home);
        List<Integer> ids = new ArrayList<>();
        for (Bundle packet : watch.getData("/station_data")) {
            if ("/get_favourites_station".equals(packet.getString("original_message"))) {
                assertEquals(2, packet.getInt("total_data_packets"));
                ids.add(packet.getInt("data_packet_id"));
            }
        }
        Collections.sort(ids);
        assertEquals(List.of(0, 1), ids);
    }

    @Test
    public void theWatchsPauseKeepsTheEpisodesPositionUntilItResumes() throws Exception {
        String json = Base64.encodeToString("{\"id\":\"e1013\",\"type\":\"ONDEMAND\",\"rpId\":\"1001\",\"series\":{\"id\":\"s101\"}}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        RPMainApplication app = (RPMainApplication) launcher.launch("https://app.example/OD/DISPLAY_AND_PLAY?json=" + json, 3000, 60000).getApplication();
        OnDemandLaunchTest.waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
        PairedWatch watch = PairedWatch.pair(app);
        AimAndroidWearListenerServicePhone phone = Robolectric.setupService(AimAndroidWearListenerServicePhone.class);

        watch.send(phone, "/play_media", new byte[0]);
        OnDemandLaunchTest.waitFor(app::isOnDemandPaused);
        assertEquals(app.getOnDemandDuration(), app.settings.getInt("OnDemandDuration"));
        assertTrue(app.settings.contains("OnDemandPausePosition"));

        watch.send(phone, "/pause_media", new byte[0]);
        OnDemandLaunchTest.waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
        assertFalse(app.settings.contains("OnDemandPausePosition"));
    }

    private static Bundle last(List<Bundle> items) {
        assertFalse(items.isEmpty());
        return items.get(items.size() - 1);
    }
}
