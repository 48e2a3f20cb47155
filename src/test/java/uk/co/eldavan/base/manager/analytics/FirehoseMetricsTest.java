package uk.co.eldavan.base.manager.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import fr.eldavan.android.RPFRMainApplication;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.FirehoseMetricCredFeed;
import uk.co.eldavan.base.model.FirehoseMetricCreds;

/** Job 31: a station's listening metrics reach the Firehose recorder as line-delimited records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RPFRMainApplication.class)
public class FirehoseMetricsTest {

    @After
    public void tearDown() {
        FirehoseMetricCredFeed.firehoseMetricCreds = null;
    }

    @Test
    public void liveStartAndStopAreRecorded() throws Exception {
        RPMainApplication app = (RPMainApplication) RuntimeEnvironment.getApplication();
        RPAmazonKinesisManager manager = managerWithCredentials(app);
        manager.newSession();
        manager.liveStart("1001");
        manager.liveStop("1001");

        File records = new File(app.getCacheDir(), "firehose/live-metrics");
        List<String> lines = Files.readAllLines(records.toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).contains("\"event\":\"start\""));
        assertTrue(lines.get(0).contains("\"rpuid\":\"FR1001\""));
        assertTrue(lines.get(1).contains("\"event\":\"stop\""));
    }

    /** A stop ends the heartbeats: after a second live start, and before an on-demand start has run. */
    @Test
    public void noHeartbeatFollowsAStop() throws Exception {
        RPMainApplication app = (RPMainApplication) RuntimeEnvironment.getApplication();
        RPAmazonKinesisManager manager = managerWithCredentials(app);
        manager.newSession();
        manager.liveStart("1001");
        shadowOf(Looper.getMainLooper()).idle();
        manager.liveStart("1002");
        shadowOf(Looper.getMainLooper()).idle();
        manager.liveStop("1002");
        manager.odStartEvent("1001", "s101", "e1013", 0, 600000);
        manager.odStopEvent("1001", "s101", "e1013", 1000, 600000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));

        for (String stream : new String[] {"live-metrics", "od-metrics"}) {
            File records = new File(app.getCacheDir(), "firehose/" + stream);
            for (String line : Files.readAllLines(records.toPath(), StandardCharsets.UTF_8)) {
                assertTrue(line, !line.contains("\"event\":\"hb\""));
            }
        }
    }

    private RPAmazonKinesisManager managerWithCredentials(RPMainApplication app) {
        FirehoseMetricCreds creds = new FirehoseMetricCreds();
        FirehoseMetricCreds.Credential credential = creds.new Credential();
        credential.aKey = "test-access";
        credential.sKey = "test-secret";
        credential.region = "eu-west-1";
        credential.streamName = "live-metrics";
        credential.streamNameOD = "od-metrics";
        creds.credentials = new HashMap<>();
        creds.credentials.put(app.getISOCountryCode(), credential);
        FirehoseMetricCredFeed.firehoseMetricCreds = creds;
        return new RPAmazonKinesisManager(app);
    }
}
