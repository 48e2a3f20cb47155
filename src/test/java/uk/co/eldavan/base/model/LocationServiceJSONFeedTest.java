package uk.co.eldavan.base.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import backend.BackendServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceJSONFeedTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        String configUrl = backend.getConfigUrl();
        APIManager.setApiUrl(configUrl.substring(0, configUrl.length() - "config".length()) + "api/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void nearbyStationsComeNearestFirst() throws Exception {
        Location marseille = new Location("test");
        marseille.setLatitude(43.30);
        marseille.setLongitude(5.37);
        LocationServiceJSONFeed feed = LocationServiceJSONFeed.newInstance(RPMainApplication.getInstance());
        feed.init(marseille);
        assertEquals(Integer.valueOf(1003), load(feed)[0]);
    }

    @Test
    public void aSearchFindsOnlyTheStationNamedForIt() throws Exception {
        LocationServiceJSONFeed feed = LocationServiceJSONFeed.newInstance(RPMainApplication.getInstance());
        feed.init("jazz", "", "");
        assertArrayEquals(new Integer[]{1003}, load(feed));
    }

    private static Integer[] load(LocationServiceJSONFeed feed) throws InterruptedException {
        feed.startFeed();
        for (int i = 0; i < 100 && feed.getItems() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return feed.getItems();
    }
}
