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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.fragment.show.RPShowFragment;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.RPFloatingActionButton;

/**
 * Job 34, from the launcher on the backend stand-in's data: the share row of a station's page and
 * a series page's share button hand the chosen app the message with its link and an image, and
 * the station's link opens the app playing the station.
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
    public void sharingAStationOrSeriesSendsItsMessageAndImage() throws Exception {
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

        // The first recommended series and its station, of whichever data file the stand-in serves.
        Services.Service series = ((RPMainApplication) home.getApplication()).getRecommendedOnDemand().get(0);
        Services.Service station = series.getLiveService();
        home.loadStationPage(station);
        settle(home);
        // The user taps the share row's label, on the page's list (the sliding panel around the
        // pages lets no touch from the window reach a collapsed panel's content until the panel
        // has been touched).
        String label = home.getString(R.string.share_button) + " " + station.getServiceName();
        View labelView = shown(home.getWindow().getDecorView(), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString())).get(0);
        View list = labelView;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        tap(list, labelView);
        Intent shared = sendWithFirstApp(home, mail.packageName);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Listening on Radioplayer " + station.getServiceName() + " https://app.example"));

        // A series page's share button shares the series with its image too.
        home.loadShowPage(series, false);
        settle(home);
        View showPage = home.getSupportFragmentManager().findFragmentByTag(RPShowFragment.class.toString()).getView();
        // Its buttons: favourite, then share.
        List<View> buttons = shown(showPage, v -> v instanceof RPFloatingActionButton);
        buttons.get(buttons.size() - 1).performClick();
        String seriesText = sendWithFirstApp(home, mail.packageName).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(seriesText, seriesText.startsWith("Listening on Radioplayer " + series.getServiceName() + " https://app.example"));
        assertTrue(seriesText, Uri.parse(seriesText.substring(seriesText.indexOf("https://"))).getQueryParameter("link").contains("/OD_SERIES/DISPLAY?"));

        // The station's link is its dynamic link (long: no link service shortens it here), whose
        // deep link, handed over as Play services does, plays the station.
        String link = text.substring(text.indexOf("https://"));
        String deepLink = Uri.parse(link).getQueryParameter("link");
        assertEquals("https://app.example/STATION/PLAY?rpId=" + station.id, deepLink);
        launcher.stop();
        Intent handedOver = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, deepLink, 0, 0L, null, null),
                handedOver, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        RPActivity opened = (RPActivity) launcher.launch(link, handedOver.getExtras(), 3000, 60000);
        assertEquals(station.id, RPPlaybackManager.getInstance((RPMainApplication) opened.getApplication()).getCurrentLiveServiceId());
    }

    /**
     * Picks the first app of the share sheet; the app gets the text and the image, a content URI of
     * the app's provider that the content resolver opens.
     */
    private static Intent sendWithFirstApp(RPActivity home, String packageName) throws Exception {
        settle(home);
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        apps.getChildAt(0).performClick();
        Intent shared = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(packageName, shared.getPackage());
        Uri image = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + home.getPackageName() + ".provider", image.getScheme() + "://" + image.getAuthority());
        try (InputStream in = home.getContentResolver().openInputStream(image)) {
            assertTrue(image.toString(), in.read() != -1);
        }
        return shared;
    }

    /** The shown views under root that match, in the tree's order. */
    private static List<View> shown(View root, Predicate<View> matches) {
        List<View> views = new ArrayList<>();
        if (matches.test(root) && root.isShown()) {
            views.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(shown(((ViewGroup) root).getChildAt(i), matches));
        }
        return views;
    }

    /** A finger down and up on the middle of the view, as the list holding it gets a touch. */
    private static void tap(View list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
