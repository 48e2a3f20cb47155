package fr.eldavan.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static uk.co.eldavan.base.controller.activity.HomePagesLaunchTest.settle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.manager.RPOnBoardingManager;
import fr.eldavan.android.view.activity.home.RPFRHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.ObFavouriteStationItemBinding;
import uk.co.eldavan.base.databinding.ObStationCategoryItemBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 22: a first launch of the FR app opens the onboarding: a station picked as a favourite, a
 * category of the feed's chosen, the location kept as tracked, then home, with the choices saved;
 * the settings' categories page goes back with its arrow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class OnBoardingLaunchTest {

    private final AppLauncher launcher = new AppLauncher().firstRun();

    @After
    public void tearDown() {
        launcher.stop();
    }

    @Test
    public void theOnBoardingSavesTheChoicesAndLandsOnHome() throws Exception {
        Activity onBoarding = launcher.launch(null, 3000, 60000);
        assertTrue(onBoarding.toString(), onBoarding instanceof RPOnBoardingActivity);
        RPMainApplication rpApp = (RPMainApplication) onBoarding.getApplication();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) onBoarding.findViewById(android.R.id.content)).getChildAt(0);
        View next = buttons.getChildAt(0);
        View skip = buttons.getChildAt(1);

        RecyclerView stations = onBoarding.findViewById(R.id.recVwFavouriteStations);
        ViewGroup tile = (ViewGroup) stations.getChildAt(0);
        // The tiles have their size: squares, three to a row.
        assertTrue(tile.getWidth() > 0);
        assertEquals(tile.getWidth(), tile.getHeight(), 1);
        // Each tile shows its station's own logo (the bundled feed's, whatever is served); a tap on
        // two tiles picks their stations, and their marks show.
        Set<Integer> colours = new HashSet<>();
        List<Services.Service> picked = new ArrayList<>();
        for (int i = 0; i < stations.getChildCount(); i++) {
            ObFavouriteStationItemBinding station = DataBindingUtil.getBinding(stations.getChildAt(i));
            Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
            station.imageView.draw(new Canvas(drawn));
            colours.add(drawn.getPixel(station.imageView.getWidth() / 2, station.imageView.getHeight() / 2));
            if (i < 2) {
                ViewGroup card = (ViewGroup) station.imageView.getParent();
                AppLauncher.tap(onBoarding, card, 0.5f);
                settle(onBoarding);
                picked.add(station.getViewModel().service);
                assertEquals(View.VISIBLE, card.getChildAt(1).getVisibility());
            }
        }
        assertEquals(stations.getChildCount(), colours.size());
        assertEquals(new HashSet<>(picked), new HashSet<>(rpApp.getFavouriteStations()));
        AppLauncher.screenshot(onBoarding, new File("target/screens/onboarding.png"));
        skip.performClick();
        List<String> categoryNames = settle(onBoarding);
        assertTrue(categoryNames.toString(), categoryNames.containsAll(Arrays.asList("News", "Music", "Culture")));

        // A first run has no update button; a finger on a category's tile marks it and lets
        // Continue on, a second unmarks it.
        assertFalse(categoryNames.toString(), categoryNames.contains("Update"));
        ViewGroup music = categoryCard(onBoarding, "Music");
        for (boolean marked : new boolean[]{true, false, true}) {
            AppLauncher.tap(onBoarding, music, 0.5f);
            settle(onBoarding);
            assertEquals(marked ? View.VISIBLE : View.INVISIBLE, music.getChildAt(1).getVisibility());
            assertEquals(marked, next.isEnabled());
        }
        String musicId = ((ObStationCategoryItemBinding) DataBindingUtil.getBinding((View) music.getParent())).getViewModel().category.id;
        AppLauncher.tap(onBoarding, next, 0.5f);
        settle(onBoarding);
        assertEquals(Collections.singletonList(musicId), RPOnBoardingManager.getInstance().getSelectedCategoryIds());

        assertTrue(onBoarding.findViewById(R.id.recVwLocations) != null);
        next.performClick();
        Activity home = launcher.settle(3000, 30000);
        assertTrue(home instanceof RPFRHomeActivity);
        assertTrue(RPOnBoardingManager.getInstance().isOnBoardingComplete());

        // From settings: the saved category shows marked; a finger on another marks it, and the
        // update button saves both and closes the page.
        ((RPFRHomeActivity) home).loadSettingsPage();
        settle(home);
        View categoriesRow = (View) AppLauncher.find(home.getWindow().getDecorView(), v -> v instanceof TextView && "Categories".contentEquals(((TextView) v).getText())).getParent();
        categoriesRow.performClick();
        settle(home);
        assertEquals(View.VISIBLE, categoryCard(home, "Music").getChildAt(1).getVisibility());
        ViewGroup news = categoryCard(home, "News");
        String newsId = ((ObStationCategoryItemBinding) DataBindingUtil.getBinding((View) news.getParent())).getViewModel().category.id;
        AppLauncher.tap(home, news, 0.5f);
        settle(home);
        AppLauncher.screenshot(home, new File("target/screens/categories.png"));
        AppLauncher.tap(home, AppLauncher.find(home.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && "Update".contentEquals(((TextView) v).getText())), 0.5f);
        settle(home);
        assertEquals(new HashSet<>(Arrays.asList(musicId, newsId)), new HashSet<>(RPOnBoardingManager.getInstance().getSelectedCategoryIds()));
        assertNull(home.findViewById(R.id.recVwCategories));

        categoriesRow.performClick();
        settle(home);
        View page = ((RPFRHomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.lytContentFrame).getView();
        ImageView back = (ImageView) AppLauncher.find(page, v -> v instanceof ImageView && v.hasOnClickListeners());
        assertNotNull(back.getDrawable());
        AppLauncher.tap(home, back, 0.5f);
        settle(home);
        assertNull(home.findViewById(R.id.recVwCategories));
    }

    /** The card of the category tile that names a category. */
    private static ViewGroup categoryCard(Activity activity, String name) {
        return (ViewGroup) AppLauncher.find(activity.findViewById(R.id.recVwCategories), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText())).getParent();
    }
}
