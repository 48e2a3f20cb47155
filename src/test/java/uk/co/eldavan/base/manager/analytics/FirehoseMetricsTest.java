package uk.co.eldavan.base.manager.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

        RPAmazonKinesisManager manager = new RPAmazonKinesisManager(app);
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
}
