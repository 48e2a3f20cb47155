package uk.co.eldavan.base.fordsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.smartdevicelink.proxy.SdlProxyALM;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import fr.eldavan.android.RPFRMainApplication;
import fr.eldavan.android.service.RadioPlayerFrOnDemandService;
import fr.eldavan.android.service.RadioPlayerFrStreamingService;
import uk.co.eldavan.base.controller.RPMainApplication;

/** Job 28: the car service connects to the head unit, builds its menus and plays a station picked there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RPFRMainApplication.class)
public class CarHeadUnitTest {

    @Test
    public void serviceBuildsItsMenusOnTheHeadUnit() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty(RPFRMainApplication.CONFIG_URL_SETTING, backend.getConfigUrl());
        // As on a device: a device id, WorkManager, and binding to the player services hands over
        // their binders.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        WorkManager.initialize(app, new Configuration.Builder().build());
        bindable(app, RadioPlayerFrStreamingService.class);
        bindable(app, RadioPlayerFrOnDemandService.class);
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
        backend.stop();
    }

    @After
    public void tearDown() {
        // WorkManager's instance is static and outlives this test's application.
        WorkManagerImpl.setDelegate(null);
    }

    private static <T extends Service> void bindable(Application app, Class<T> serviceClass) {
        T service = Robolectric.buildService(serviceClass).create().get();
        Intent intent = new Intent(app, serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, serviceClass), service.onBind(intent));
    }
}
