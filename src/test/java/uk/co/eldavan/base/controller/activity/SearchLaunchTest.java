package uk.co.eldavan.base.controller.activity;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 7: in the Search tab, typing suggests, submitting lists the stand-in's live and on-demand
 * results, and the query is kept as a recent search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SearchLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void aQueryIsSuggestedSearchedAndKept() throws Exception {
        RPActivity home = (RPActivity) launcher.launch(null, 3000, 60000);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        HomePagesLaunchTest.settle(home);
        SearchView search = home.findViewById(R.id.search);

        search.setQuery("folk", false);
        List<String> suggested = HomePagesLaunchTest.settle(home);
        assertTrue(suggested.toString(), suggested.contains("Bretagne Musique") && suggested.contains("Folk Sessions: the harp"));

        search.setQuery("folk", true);
        List<String> results = HomePagesLaunchTest.settle(home);
        assertTrue(results.toString(), results.contains("Bretagne Musique") && results.contains("Folk Sessions: the harp"));

        search.setQuery("zzqxw", true);
        List<String> none = HomePagesLaunchTest.settle(home);
        assertTrue(none.toString(), none.contains("No results") && !none.contains("Bretagne Musique"));

        search.setQuery("", false);
        List<String> recent = HomePagesLaunchTest.settle(home);
        assertTrue(recent.toString(), recent.contains("folk"));
    }
}
