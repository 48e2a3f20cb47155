package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.HomeHeaderRoundedImageView;
import uk.co.eldavan.base.view.RPAutoFitRecyclerView;

/**
 * Jobs 4-6, from the launcher on the backend stand-in's data: the home Live and Shows tabs, the
 * More, A-Z and COVID-19 pages list what the feeds hold; the favourites page's reorder card closes
 * with its button; the home header's image takes a colour placeholder as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomePagesLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    public static List<String> settle(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return AppLauncher.visibleTexts(activity);
    }

    @Test
    public void liveAndShowsTabsListTheFeeds() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        List<String> live = AppLauncher.visibleTexts(home);
        assertTrue(live.toString(), live.contains("Loire Info") && live.contains("Bretagne Musique"));

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        List<String> shows = settle(home);
        assertTrue(shows.toString(), shows.contains("Folk Sessions") || shows.contains("Le Journal"));
        // No favourite shows yet: the section's empty layout; the categories grid names the feed's.
        assertTrue(shows.toString(), shows.contains("Shows you favourite appear here"));
        assertTrue(shows.toString(), shows.contains("Music"));

        home.loadMorePage(new RPSection.Builder(RPSection.SectionType.FAVOURITE_STATIONS).setTitle("Favourites").build(), (Services.Service) null);
        List<String> favourites = settle(home);
        assertTrue(favourites.toString(), favourites.contains("You have no favourite stations yet"));
        // Two favourites: their page shows the reorder card, whose close button (its arrow shown) dismisses it.
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        rpApp.addFavouriteStation(rpApp.getLiveServices().get(0));
        rpApp.addFavouriteStation(rpApp.getLiveServices().get(1));
        home.loadMorePage(new RPSection.Builder(RPSection.SectionType.FAVOURITE_STATIONS).setTitle("Favourites").build(), (Services.Service) null);
        settle(home);
        ImageView close = (ImageView) AppLauncher.find(home.getWindow().getDecorView(), v -> v instanceof ImageView && v.isShown() && v.hasOnClickListeners() && v.getParent().getParent() instanceof CardView);
        assertNotNull(close.getDrawable());
        AppLauncher.tap(home, close, 0.5f);
        settle(home);
        assertFalse(close.isShown());
    }

    @Test
    public void allStationsLettersStandInRowsAndNearbysCardHasItsWord() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        // No location given: Nearby's card names the location page it opens.
        assertTrue(AppLauncher.visibleTexts(home).contains(home.getString(R.string.location_title)));
        // The second letter stands beside the first, whole within the grid.
        ViewGroup grid = (ViewGroup) AppLauncher.find(home.getWindow().getDecorView(), v -> v instanceof RPAutoFitRecyclerView);
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight() && second.getRight() <= grid.getWidth() - grid.getPaddingRight());
    }

    @Test
    public void moreAndCovid19PagesListTheStations() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        home.loadMorePage(new RPSection.Builder(RPSection.SectionType.RECOMMENDED).setTitle("Recommended").build(), (Services.Service) null);
        List<String> more = settle(home);
        assertTrue(more.toString(), more.contains("Provence Jazz") && more.contains("Bretagne Musique"));

        home.showCovid19Page();
        List<String> covid = settle(home);
        // The page lists the news stations nearest first (the stand-in's covid19 feed).
        assertTrue(covid.toString(), covid.contains("Loire Info"));
        assertFalse(covid.toString(), covid.contains("Bretagne Musique"));
    }

    @Test
    public void azPageShowsOneHeaderAboveEachLettersStations() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        // A finger on All stations' letter A opens the page.
        View letterA = AppLauncher.find(home.getWindow().getDecorView(), v -> v instanceof CardView && AppLauncher.visibleTexts(v).equals(List.of("A")));
        AppLauncher.tap(home, letterA, 0.5f);
        List<String> az = settle(home);

        // Each station under the header of its name's letter, one header a letter.
        List<String> expected = new ArrayList<>();
        for (Services.Service station : RPMainApplication.getInstance().getLiveServices()) {
            String first = station.getServiceName().substring(0, 1).toUpperCase();
            String letter = Character.isLetter(first.charAt(0)) ? first : "#";
            if (!expected.contains(letter)) expected.add(letter);
            expected.add(station.getServiceName());
        }
        List<String> shown = new ArrayList<>();
        for (String text : az) {
            // A header's text is drawn in capitals.
            String drawn = text.length() == 1 ? text.toUpperCase() : text;
            if (expected.contains(drawn)) shown.add(drawn);
        }
        assertEquals(expected, shown);
    }

    @Test
    public void theHomeHeadersImageShowsAColourPlaceholderAsItIs() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        ImageView header = (ImageView) AppLauncher.find(home.getWindow().getDecorView(), v -> v instanceof HomeHeaderRoundedImageView);
        // A colour, as an image loader's placeholder may be, has no bitmap to round.
        ColorDrawable grey = new ColorDrawable(Color.GRAY);
        header.setImageDrawable(grey);
        assertSame(grey, header.getDrawable());
    }
}
