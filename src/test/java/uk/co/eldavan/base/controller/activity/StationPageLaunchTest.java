package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.whatson.RPStationWhatsOnManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.webview.JavaScriptInterface;
import uk.co.eldavan.base.view.webview.RPWebView;

/**
 * Job 8: the station page shows what is on air now, the station's catch-up episodes and series,
 * and its schedule, from the stand-in's on-air, schedule, ondemand and series answers; another
 * station's page opened over them shows that station; the more menu names it and turns its
 * favourite label when tapped, and still names it when the page is recreated; a station with a
 * station-view page shows it on its on-air tab, a link on it to another site opening in the
 * browser and one to its own site in the page; a station page opened over another's shows its
 * station, and back returns to the other, then home; in a time zone other than UTC the schedule's
 * today is the local day, and the coming-up list keeps the schedule's order once the days are built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StationPageLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void theStationPageShowsOnAirCatchUpAndSchedule() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        Services.Service station = ((RPMainApplication) home.getApplication()).getLiveServiceForId("1001");
        home.loadStationPage(station);
        List<String> page = HomePagesLaunchTest.settle(home);
        // On air now (the stand-in's schedule of this station fills the day), the latest episodes
        // and the station's series.
        String onAir = station.getNowPlayingTitle();
        assertTrue(page.toString(), page.contains(onAir) && !onAir.equals(station.getServiceDescription()));
        assertTrue(page.toString(), page.contains("Le Journal, Wednesday") && page.contains("Le Journal"));

        // The more menu's schedule row, a finger on its word through the sheet's window.
        home.showMore(station, RPSection.SectionType.RECOMMENDED);
        HomePagesLaunchTest.settle(home);
        Window menuWindow = ShadowDialog.getLatestDialog().getWindow();
        AppLauncher.tap(menuWindow, AppLauncher.find(menuWindow.getDecorView(), v -> v instanceof TextView
                && home.getString(R.string.schedule_page_title).equals(((TextView) v).getText().toString())), 0.5f);
        List<String> schedule = HomePagesLaunchTest.settle(home);
        // The stand-in's last programme of the day ends at midnight, so it is always to come.
        assertTrue(schedule.toString(), schedule.contains("Info Minuit"));

        // Another station's page, opened over these, shows that station.
        Services.Service other = ((RPMainApplication) home.getApplication()).getLiveServiceForId("1002");
        home.loadStationPage(other);
        List<String> otherPage = HomePagesLaunchTest.settle(home);
        assertTrue(otherPage.toString(), otherPage.contains(other.getNowPlayingTitle()) && !otherPage.contains(onAir));

        // Its more menu names it; its favourite button turns the bound label once tapped.
        home.showMore(station, RPSection.SectionType.RECOMMENDED);
        HomePagesLaunchTest.settle(home);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> menu = AppLauncher.visibleTexts(sheet);
        assertTrue(menu.toString(), menu.contains(station.getServiceName()) && menu.contains(home.getString(R.string.add_to_favourites)));
        sheet.findViewById(R.id.imgBtnFavourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLauncher.visibleTexts(sheet).contains(home.getString(R.string.remove_from_favourites)));
    }

    @Test
    public void theMoreMenuStillNamesItsStationWhenItsPageIsRecreated() throws Exception {
        RPActivity home = (RPActivity) launcher.launch("https://app.example/STATION/DISPLAY?rpId=1001", 3000, 60000);
        // Opened from a link in another app's task, the page is not its task's root, so a
        // configuration change recreates it with its fragments.
        shadowOf(home).setIsTaskRoot(false);
        Services.Service station = ((RPMainApplication) home.getApplication()).getLiveServiceForId("1001");
        home.showMore(station, RPSection.SectionType.STATION_PAGE_HEADER);
        HomePagesLaunchTest.settle(home);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        HomePagesLaunchTest.settle(launcher.getResumedActivity());
        List<String> menu = AppLauncher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(menu.toString(), menu.contains(station.getServiceName()));
    }

    @Test
    public void aStationWithAStationViewPageShowsItOnItsOnAirTabAndOpensLinksToOtherSitesInTheBrowser() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        // None of the stand-in's stations has a station-view page.
        Services.Service station = ((RPMainApplication) home.getApplication()).getLiveServiceForId("1003");
        station.getIPBearer().websiteUrl = "https://app.example/station/1003";
        home.loadStationPage(station);
        HomePagesLaunchTest.settle(home);
        RPWebView page = home.findViewById(R.id.rpWebView);
        assertEquals(station.getWebUrl(), shadowOf(page.webView).getLastLoadedUrl());

        // A link tapped on the page, as the page's click script hands it to the bridge.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("Android");
        bridge.clickEvent("", "https://elsewhere.example/news");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://elsewhere.example/news", shadowOf(home.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(station.getWebUrl(), shadowOf(page.webView).getLastLoadedUrl());
        // The same followed by the web view itself.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://elsewhere.example/sport"));
        assertEquals("https://elsewhere.example/sport", shadowOf(home.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(station.getWebUrl(), shadowOf(page.webView).getLastLoadedUrl());
        // A link to the station's own site opens in the page.
        bridge.clickEvent("", "https://app.example/station/1003/programmes");
        HomePagesLaunchTest.settle(home);
        assertEquals("https://app.example/station/1003/programmes", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void aStationPageOpenedOverAnotherShowsItsStationAndBackReturnsToTheOtherThenHome() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        // Two stations home shows, from whichever data file the stand-in serves.
        List<String> start = HomePagesLaunchTest.settle(home);
        List<Services.Service> shown = new ArrayList<>();
        for (Services.Service station : Services.getInstance().services) {
            if (start.contains(station.getServiceName())) {
                shown.add(station);
            }
        }
        Services.Service a = shown.get(0);
        home.loadStationPage(a);
        HomePagesLaunchTest.settle(home);

        // B as the deep-link handler opens it (a link or a show reminder while A's page shows).
        Services.Service b = Services.getInstance().getLiveServiceById(shown.get(1).getLiveServiceId());
        home.loadStationPage(b);
        List<String> pageB = HomePagesLaunchTest.settle(home);
        assertTrue(pageB.toString(), pageB.contains(b.getServiceName()) && pageB.contains(b.getNowPlayingTitle()) && !pageB.contains(a.getServiceName()));

        home.onBackPressed();
        List<String> pageA = HomePagesLaunchTest.settle(home);
        assertTrue(pageA.toString(), pageA.contains(a.getServiceName()) && pageA.contains(a.getNowPlayingTitle()) && !pageA.contains(b.getServiceName()));

        home.onBackPressed();
        List<String> homeAgain = HomePagesLaunchTest.settle(home);
        assertTrue(homeAgain.toString(), homeAgain.contains(a.getServiceName()) && homeAgain.contains(b.getServiceName()));
    }

    @Test
    public void theScheduleOfAStationAbroadGroupsTheLocalDayUnderToday() throws Exception {
        // A zone whose clock reads early in the day, so that a UTC midnight falls within the
        // station's remaining programmes of the local day (or just before the one on air).
        TimeZone zone = TimeZone.getDefault();
        long day = 86400000L;
        long utc = Calendar.getInstance().getTimeInMillis() % day;
        long offset = (utc < 3 * 3600000L ? 5 * 3600000L : 1800000L) - utc;
        if (offset < -12 * 3600000L) {
            offset += day;
        }
        int minutes = (int) Math.abs(offset / 60000);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60)));
        try {
            RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
            RPMainApplication app = (RPMainApplication) home.getApplication();
            home.loadStationPage(app.getLiveServiceForId("1001"));
            HomePagesLaunchTest.settle(home);
            // The stand-in's programmes of the local day are all under today, none under its name.
            Map<String, ?> days = RPStationWhatsOnManager.getInstance(app).getDaysToServicesMap("1001");
            String weekday = new SimpleDateFormat("EEEE", Locale.getDefault()).format(Calendar.getInstance().getTime());
            assertTrue(days.keySet().toString(), days.containsKey(home.getString(R.string.schedule_tab_today)) && !days.containsKey(weekday));
            // Once the days are built, the coming-up list still runs as the schedule does.
            List<Services.Service> comingUp = RPStationWhatsOnManager.getInstance(app).getScheduleItems("1001");
            assertTrue(comingUp.toString(), comingUp.size() > 1);
            for (int i = 1; i < comingUp.size(); i++) {
                assertTrue(comingUp.get(i - 1).getIPBearer().getScheduleForRpId("1001").scheduledStartTime
                        .before(comingUp.get(i).getIPBearer().getScheduleForRpId("1001").scheduledStartTime));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
