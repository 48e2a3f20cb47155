package uk.co.eldavan.base.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.controller.activity.HomePagesLaunchTest.settle;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.OnDemandLaunchTest;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.tv.fragment.RPTVHomeFragment;
import uk.co.eldavan.base.tv.fragment.RPTVSearchFragment;
import uk.co.eldavan.base.tv.presenter.AZCardPresenter;
import uk.co.eldavan.base.tv.view.RPTitleBarView;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 25: started on a television the launcher opens the TV home, whose A-Z row opens the A-Z
 * screen at the letter chosen and whose title bar opens the search screen, which finds a station by
 * its name; a station card plays its station and opens the playback screen, which shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TVLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void theTVHomeOpensTheAZSearchAndPlaybackScreens() throws Exception {
        Activity home = launcher.launch(null, 3000, 60000);
        assertTrue(home.toString(), home instanceof RPTVHomeActivity);
        RPTVHomeFragment fragment = null;
        for (Fragment f : ((RPTVHomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof RPTVHomeFragment) {
                fragment = (RPTVHomeFragment) f;
            }
        }
        List<String> texts = settle(home);
        assertTrue(texts.toString(), texts.contains("All stations"));

        ObjectAdapter rows = fragment.getAdapter();
        ObjectAdapter stations = null;
        for (int i = 0; i < rows.size(); i++) {
            ObjectAdapter row = ((ListRow) rows.get(i)).getAdapter();
            Presenter presenter = row.getPresenter(null);
            if (presenter instanceof AZCardPresenter) {
                Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(home));
                presenter.onBindViewHolder(card, "B");
                DataBindingUtil.getBinding(card.view).executePendingBindings();
                card.view.performClick();
            } else if (stations == null && ((Services.Service) row.get(0)).getServiceType() == Services.ServiceType.LIVE) {
                stations = row;
            }
        }
        Activity az = open(home);
        assertTrue(az.toString(), az instanceof RPTVAZActivity);
        List<String> azTexts = settle(az);
        assertTrue(azTexts.toString(), azTexts.contains("Bretagne Musique"));

        ((RPTitleBarView) fragment.getTitleView()).launchSearchPage();
        Activity search = open(home);
        assertTrue(search.toString(), search instanceof RPTVSearchActivity);
        RPTVSearchFragment searchFragment = (RPTVSearchFragment) search.getFragmentManager().findFragmentById(R.id.search_fragment);
        searchFragment.setSearchQuery("Bretagne", true);
        List<String> found = settle(search);
        assertTrue(found.toString(), found.contains("Bretagne Musique"));

        // A station card of the home's first row of stations plays its station and opens the playback screen.
        Services.Service station = (Services.Service) stations.get(0);
        Presenter presenter = stations.getPresenter(station);
        Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(home));
        presenter.onBindViewHolder(card, station);
        DataBindingUtil.getBinding(card.view).executePendingBindings();
        ((ViewGroup) card.view).getChildAt(0).performClick();
        // The playback screen's icons turn without end: its frames come as the clock passes.
        ShadowChoreographer.setPaused(true);
        Activity playback = open(home);
        assertTrue(playback.toString(), playback instanceof RPTVPlaybackActivity);
        RPMainApplication rpApp = (RPMainApplication) home.getApplication();
        OnDemandLaunchTest.waitFor(rpApp::isPlaying);
        assertEquals(station.getServiceName(), rpApp.getCurrentService().getServiceName());
        List<String> playing = settle(playback);
        assertTrue(playing.toString(), playing.contains(station.getServiceName()));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
