package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.controller.activity.HomePagesLaunchTest.settle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 34, from the launcher on the backend stand-in's data: sharing a station hands the chosen
 * app its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ShareLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void sharingAStationSendsItsMessage() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        // One app on the device takes plain-text shares.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "org.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        shadowOf(home.getPackageManager()).installPackage(mail);
        ResolveInfo send = new ResolveInfo();
        send.activityInfo = new ActivityInfo();
        send.activityInfo.packageName = mail.packageName;
        send.activityInfo.name = "org.example.mail.Send";
        send.activityInfo.applicationInfo = mail.applicationInfo;
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), send);

        home.onShare(Services.getInstance().getLiveServiceById("1002"));
        settle(home);
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        apps.getChildAt(0).performClick();
        Intent shared = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(mail.packageName, shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("Bretagne Musique"));
    }
}
