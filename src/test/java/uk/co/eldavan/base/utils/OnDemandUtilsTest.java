package uk.co.eldavan.base.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.eldavan.base.R;

@RunWith(RobolectricTestRunner.class)
public class OnDemandUtilsTest {

    @Test
    public void uniqueIdJoinsStationAndEpisodeIdsInTheirOrderOfPriority() throws Exception {
        JSONObject episode = new JSONObject("{\"odRpIds\":[\"340\",\"341\"],\"id\":\"9\",\"odId\":\"e7\"}");
        assertEquals("340e7", OnDemandUtils.generateODUniqueId(episode));
        assertEquals("99", OnDemandUtils.generateODUniqueId(new JSONObject("{\"id\":\"9\"}")));
        assertEquals("", OnDemandUtils.generateODUniqueId(new JSONObject("{}")));
    }

    @Test
    public void theAppResourcesAreLoaded() {
        assertEquals("Radioplayer", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
