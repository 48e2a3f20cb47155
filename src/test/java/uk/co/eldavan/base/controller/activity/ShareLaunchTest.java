package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.controller.activity.HomePagesLaunchTest.settle;
import static uk.co.eldavan.base.start.AppLauncher.tap;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
 * a series page's share button hand the chosen app the message with its link and an image (an app
 * that takes text alone, the message alone), and the station's link opens the app playing the station.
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
        // One app on the device takes plain-text and image shares.
        String mail = "org.example.mail";
        ResolveInfo send = installTextShareApp(home, mail);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png").setPackage(mail), send);

        // Through the window, as the user taps: a station's card on home opens its page, whose share
        // row shares it; with nothing playing, then with a station playing (the player's panel lies
        // over the page and lets through what lands beside its strip).
        RPMainApplication app = (RPMainApplication) home.getApplication();
        List<String> stations = new ArrayList<>();
        app.getLiveServices().forEach(service -> stations.add(service.getServiceName()));
        Services.Service station = null;
        String text = null;
        for (int round = 0; round < 2; round++) {
            View title = shown(home.getWindow().getDecorView(), v -> v instanceof TextView
                    && stations.contains(((TextView) v).getText().toString()) && !shown((View) v.getParent(), View::hasOnClickListeners).isEmpty()).get(0);
            station = app.getLiveServices().get(stations.indexOf(((TextView) title).getText().toString()));
            tap(home, shown((View) title.getParent(), View::hasOnClickListeners).get(0), 0.5f);
            settle(home);
            String label = home.getString(R.string.share_button) + " " + station.getServiceName();
            tap(home, shown(home.getWindow().getDecorView(), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString())).get(0), 0.5f);
            text = sendWithFirstApp(home, mail).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.startsWith("Listening on Radioplayer " + station.getServiceName() + " https://app.example"));
            // Another station plays; back to home.
            app.getLiveServices().get(station == app.getLiveServices().get(0) ? 1 : 0).play(RPPlaybackManager.getInstance(app));
            home.onBackPressed();
            settle(home);
        }

        // A series page's share button shares the series with its image too.
        Services.Service series = app.getRecommendedOnDemand().get(0);
        home.loadShowPage(series, false);
        settle(home);
        View showPage = home.getSupportFragmentManager().findFragmentByTag(RPShowFragment.class.toString()).getView();
        // Its buttons: favourite, then share.
        List<View> buttons = shown(showPage, v -> v instanceof RPFloatingActionButton);
        buttons.get(buttons.size() - 1).performClick();
        String seriesText = sendWithFirstApp(home, mail).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(seriesText, seriesText.startsWith("Listening on Radioplayer " + series.getServiceName() + " https://app.example"));
        assertTrue(seriesText, Uri.parse(seriesText.substring(seriesText.indexOf("https://"))).getQueryParameter("link").contains("/OD_SERIES/DISPLAY?"));

        // An app that takes plain-text shares alone gets the message without the image.
        String notes = "org.example.notes";
        installTextShareApp(home, notes);
        buttons.get(buttons.size() - 1).performClick();
        settle(home);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Intent textOnly = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(notes, textOnly.getPackage());
        assertEquals("text/plain", textOnly.getType());
        assertEquals(seriesText, textOnly.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(textOnly.getParcelableExtra(Intent.EXTRA_STREAM));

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
    /** Installs an app whose Send activity takes plain-text shares; returns that activity. */
    private static ResolveInfo installTextShareApp(RPActivity home, String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(home.getPackageManager()).installPackage(app);
        ResolveInfo send = new ResolveInfo();
        send.activityInfo = new ActivityInfo();
        send.activityInfo.packageName = packageName;
        send.activityInfo.name = packageName + ".Send";
        send.activityInfo.applicationInfo = app.applicationInfo;
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), send);
        return send;
    }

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
}
