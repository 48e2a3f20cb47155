package uk.co.eldavan.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lge.broadcast.tdmb.DmbTuner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.eldavan.android.RPFRMainApplication;
import fr.eldavan.android.service.RadioplayerFrDABService;
import uk.co.eldavan.base.manager.dab.ChManagerDb;

/** Job 24: a full DAB scan through the DAB service lists the services on air. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RPFRMainApplication.class)
public class DabScanTest {

    @After
    public void tearDown() {
        DmbTuner.clearAir();
    }

    @Test
    public void fullScanListsTheServicesOnAir() {
        DmbTuner.broadcast(225648, 0xf001, 0xc0d0, 0, 3, "Loire Info");
        DmbTuner.broadcast(225648, 0xf001, 0xc0d1, 0, 4, "Loire Musique");
        RadioplayerDABService service = Robolectric.buildService(RadioplayerFrDABService.class).create().get();
        service.repopulateChannelDBFromCache(service);
        service.setFrequencies(new ArrayList<>(Arrays.asList("222064", "225648", "227360")));
        List<ChManagerDb> found = new ArrayList<>();
        boolean[] interrupted = {true};

        service.startFullScan(new Listener() {
            @Override
            public void scanComplete(boolean userCancelled, ArrayList<ChManagerDb> channels) {
                interrupted[0] = userCancelled;
                found.addAll(channels);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(interrupted[0]);
        assertEquals(2, found.size());
        assertEquals("Loire Musique", found.get(1).label);
        assertEquals(0xc0d1, found.get(1).sid);
    }

    @Test
    public void playAfterStopIsHeardAgain() {
        DmbTuner.broadcast(225648, 0xf001, 0xc0d0, 0, 3, "Loire Info");
        RadioplayerDABService service = Robolectric.buildService(RadioplayerFrDABService.class).create().get();
        service.repopulateChannelDBFromCache(service);
        service.setFrequencies(new ArrayList<>(Arrays.asList("225648")));
        List<ChManagerDb> found = new ArrayList<>();
        service.startFullScan(new Listener() {
            @Override
            public void scanComplete(boolean userCancelled, ArrayList<ChManagerDb> channels) {
                found.addAll(channels);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        service.setChannel(found.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Stop and play, as the notification's buttons do.
        service.stopPlayback();
        service.setChannel(found.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, DmbTuner.getVolume(RadioplayerDABService.DmbManager));
    }

    private static class Listener implements RadioplayerDABService.RadioplayerDABServiceInterface {
        public void playbackStarted() {
        }

        public void playbackError() {
        }

        public void playbackEnded() {
        }

        public void establishingPlayback() {
        }

        public void channelCheckSuccess() {
        }

        public void channelCheckFail() {
        }

        public void scanStarted() {
        }

        public void scanError(String errorString) {
        }

        public void scanComplete(boolean userCancelled, ArrayList<ChManagerDb> chMngrDbList) {
        }

        public void cleanUp() {
        }
    }
}
