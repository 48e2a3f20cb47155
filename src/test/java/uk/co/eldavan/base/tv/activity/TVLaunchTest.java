package uk.co.eldavan.base.tv.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.controller.activity.HomePagesLaunchTest.settle;

import android.app.Activity;
import android.content.Intent;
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

import uk.co.eldavan.base.tv.fragment.RPTVHomeFragment;
import uk.co.eldavan.base.tv.presenter.AZCardPresenter;
import uk.co.eldavan.base.tv.view.RPTitleBarView;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 25: started on a television the launcher opens the TV home, whose A-Z row opens the A-Z
 * screen at the letter chosen and whose title bar opens the search screen.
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
    public void theTVHomeOpensTheAZAndSearchScreens() throws Exception {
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
        for (int i = 0; i < rows.size(); i++) {
            ObjectAdapter row = ((ListRow) rows.get(i)).getAdapter();
            Presenter presenter = row.getPresenter(null);
            if (presenter instanceof AZCardPresenter) {
                Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(home));
                presenter.onBindViewHolder(card, "B");
                DataBindingUtil.getBinding(card.view).executePendingBindings();
                card.view.performClick();
            }
        }
        Activity az = open(home);
        assertTrue(az.toString(), az instanceof RPTVAZActivity);
        List<String> azTexts = settle(az);
        assertTrue(azTexts.toString(), azTexts.contains("Bretagne Musique"));

        ((RPTitleBarView) fragment.getTitleView()).launchSearchPage();
        Activity search = open(home);
        assertTrue(search.toString(), search instanceof RPTVSearchActivity);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
