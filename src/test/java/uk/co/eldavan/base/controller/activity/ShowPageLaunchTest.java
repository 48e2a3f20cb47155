package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uk.co.eldavan.base.start.AppLauncher.find;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;
import uk.co.eldavan.base.view.RPFloatingActionButton;

/**
 * Job 10: a series page lists its episodes from the stand-in; an episode row plays the episode;
 * on its own page the episode is made a favourite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ShowPageLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void episodesListPlayAndAreFavourited() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        RPMainApplication app = (RPMainApplication) home.getApplication();
        Services.Service series = null;
        for (Services.Service show : app.getRecommendedOnDemand()) {
            series = "Le Journal".equals(show.getServiceName()) ? show : series;
        }
        home.loadShowPage(series, false);
        List<String> page = HomePagesLaunchTest.settle(home);
        assertTrue(page.toString(), page.contains("Le Journal, Wednesday") && page.contains("Le Journal, Monday"));

        View showPage = home.getSupportFragmentManager().findFragmentByTag(
                uk.co.eldavan.base.controller.fragment.show.RPShowFragment.class.toString()).getView();
        RecyclerView rows = showPage.findViewById(R.id.recyclerView);
        // A finger on the first episode row's words, through the window.
        AppLauncher.tap(home, ((ViewGroup) rows.getChildAt(0)).getChildAt(1), 0.3f);
        HomePagesLaunchTest.settle(home);
        Services.Service episode = app.getCurrentService();
        assertEquals("Le Journal, Wednesday", episode.getServiceName());

        home.loadShowPage(episode, true);
        List<String> episodePage = HomePagesLaunchTest.settle(home);
        assertTrue(episodePage.toString(), episodePage.contains("Wednesday's news"));
        View episodeView = home.getSupportFragmentManager().findFragmentByTag(
                uk.co.eldavan.base.controller.fragment.episode.RPEpisodeFragment.class.toString()).getView();
        assertFalse(app.isFavourite(episode));
        find(episodeView, v -> v instanceof RPFloatingActionButton && v.isShown()).performClick();
        HomePagesLaunchTest.settle(home);
        // Favourites are kept per series: the episode's series is a favourite with it.
        assertTrue(app.isFavourite(episode) && app.isFavourite(series));
    }
}
