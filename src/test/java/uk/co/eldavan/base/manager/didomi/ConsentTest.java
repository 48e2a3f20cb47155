package uk.co.eldavan.base.manager.didomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import fr.eldavan.android.RPFRMainApplication;
import io.didomi.sdk.Didomi;
import uk.co.eldavan.base.controller.RPMainApplication;

/** Job 20: with consent required, the consent screen asks, the answer is kept and the start goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RPFRMainApplication.class)
public class ConsentTest {

    @Test
    public void consentIsAskedOnceAndKept() throws Exception {
        RPMainApplication app = (RPMainApplication) RuntimeEnvironment.getApplication();
        DidomiManager manager = DidomiManager.getInstance(app);
        AtomicInteger initComplete = new AtomicInteger();
        AtomicInteger cmpComplete = new AtomicInteger();
        manager.addDidomiCallback(cmpComplete::incrementAndGet);
        manager.init("test-key", "fr", initComplete::incrementAndGet);
        assertEquals(1, initComplete.get());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(manager.setupUI(activity));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, cmpComplete.get());
        assertFalse(Didomi.getInstance().shouldConsentBeCollected());
        assertTrue(Didomi.getInstance().getConsent());
        assertFalse(manager.setupUI(activity));
    }
}
