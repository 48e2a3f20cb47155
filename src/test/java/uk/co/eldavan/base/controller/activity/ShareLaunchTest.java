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
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 34, from the launcher on the backend stand-in's data: sharing a station hands the chosen
 * app its message with the station's link, and the link opens the app playing the station.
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
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Listening on Radioplayer Bretagne Musique https://app.example"));

        // The link is the station's dynamic link (long: no link service shortens it here), whose
        // deep link, handed over as Play services does, plays the station.
        String link = text.substring(text.indexOf("https://"));
        String deepLink = Uri.parse(link).getQueryParameter("link");
        assertEquals("https://app.example/STATION/PLAY?rpId=1002", deepLink);
        launcher.stop();
        Intent handedOver = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, deepLink, 0, 0L, null, null),
                handedOver, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        RPActivity opened = (RPActivity) launcher.launch(link, handedOver.getExtras(), 3000, 60000);
        assertEquals("1002", RPPlaybackManager.getInstance((RPMainApplication) opened.getApplication()).getCurrentLiveServiceId());
    }
}
