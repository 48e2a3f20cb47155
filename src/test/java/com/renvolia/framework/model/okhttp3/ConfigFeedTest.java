package com.renvolia.framework.model.okhttp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFeedTest {

    @Test
    public void theConfigComesFromTheStandInAndIsKeptForWhenItIsGone() throws Exception {
        BackendServer backend = BackendServer.start(0);
        String url = backend.getConfigUrl();
        ConfigFeed config = new ConfigFeed();
        assertTrue(config.load(RuntimeEnvironment.getApplication(), url, 0, false));
        String base = url.substring(0, url.length() - "/config".length());
        assertEquals(base + "/api/", config.getValue("urls", "apiUrl"));
        assertEquals("false", config.getValue("dab", "enabled"));
        assertArrayEquals(new String[0], config.getArray("dab_supported_device_models", "model"));
        backend.stop();

        ConfigFeed offline = new ConfigFeed();
        assertTrue(offline.load(RuntimeEnvironment.getApplication(), url, 0, false));
        assertEquals(base + "/onair", offline.getValue("urls", "onAirUrl"));
    }

    @Test
    public void aFeedStartedAgainDuringALoadKeepsOneReloadChain() throws Exception {
        AtomicInteger loads = new AtomicInteger();
        CountDownLatch restarted = new CountDownLatch(1);
        CountDownLatch secondLoad = new CountDownLatch(1);
        ConfigFeed feed = new ConfigFeed() {
            @Override
            protected byte[] download() throws java.io.IOException {
                if (loads.incrementAndGet() == 1) {
                    try {
                        restarted.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new java.io.IOException(e);
                    }
                } else {
                    secondLoad.countDown();
                }
                return "{}".getBytes();
            }
        };
        feed.setUrl("http://localhost/config");
        feed.setUpdateInterval(1);
        feed.startFeed();
        Thread.sleep(300);
        feed.startFeed();
        assertTrue(secondLoad.await(5, TimeUnit.SECONDS));
        restarted.countDown();
        Thread.sleep(2500);
        feed.stopFeed();
        assertTrue("loads: " + loads.get(), loads.get() <= 4);
    }
}
