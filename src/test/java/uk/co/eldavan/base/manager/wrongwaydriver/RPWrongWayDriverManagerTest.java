package uk.co.eldavan.base.manager.wrongwaydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.wwd.notyou.RPWrongWayDriverNotYouActivity;

@RunWith(RobolectricTestRunner.class)
public class RPWrongWayDriverManagerTest {

    /** Activities unregister with a new reference to themselves (as AimFragmentActivity does). */
    @Test
    public void aWarningOpensOverARegisteredActivityOnly() {
        RPWrongWayDriverManager manager = RPWrongWayDriverManager.getInstance((RPMainApplication) RuntimeEnvironment.getApplication());
        manager.cleanUp();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        manager.registerLifeCycleManagement(new WeakReference<>(home));
        manager.beginWarningForRole(RPWrongWayDriverManager.RoleType.ROLE_TYPE_TWO);
        assertEquals(RPWrongWayDriverNotYouActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        manager.unRegisterLifeCycleManagement(new WeakReference<>(home));
        manager.beginWarningForRole(RPWrongWayDriverManager.RoleType.ROLE_TYPE_TWO);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
