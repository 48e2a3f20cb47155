package com.renvolia.framework.model.okhttp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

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
}
