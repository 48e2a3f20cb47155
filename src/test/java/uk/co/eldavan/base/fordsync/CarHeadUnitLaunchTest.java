package uk.co.eldavan.base.fordsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.smartdevicelink.proxy.SdlProxyALM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import fr.eldavan.android.RPFRMainApplication;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.start.AppLauncher;

/** Job 28: the car service connects to the head unit, builds its menus and plays a station picked there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RPFRMainApplication.class)
public class CarHeadUnitLaunchTest {

    private final AppLauncher host = new AppLauncher();

    @Test
    public void serviceBuildsItsMenusOnTheHeadUnit() throws Exception {
        Application app = host.startHost();
        SdlService service = Robolectric.buildService(SdlService.class, new Intent().putExtra("force_connect", true))
                .create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline && !SdlProxyALM.getCurrent().getCommands().containsKey(300)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        SdlProxyALM headUnit = SdlProxyALM.getCurrent();
        assertNotNull(headUnit);
        assertEquals(3, headUnit.getSubMenus().size());
        assertTrue(headUnit.getCommands().containsKey(VoiceCommand.PLAY_ID.getVoiceCommandValue()));
        // The first recommended station (menu 3, entry 0) is picked on the head unit.
        assertTrue(headUnit.selectCommand(300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RPMainApplication rpApp = (RPMainApplication) app;
        assertNotNull(rpApp.getCurrentService());
        assertEquals(rpApp.getRecommendedStations().get(0).id, rpApp.getCurrentService().id);
        service.disposeSyncProxy();
    }

    @After
    public void tearDown() {
        host.stop();
    }
}
