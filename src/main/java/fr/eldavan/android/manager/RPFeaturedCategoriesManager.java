package fr.eldavan.android.manager;

import androidx.databinding.ObservableArrayList;

import java.util.Collections;
import java.util.List;
import java.util.Observable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.featuredcategories.FeaturedCategoriesManagerType;
import uk.co.eldavan.base.manager.odcategories.RPODCategoriesManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPFeedUtils;

/**
 * The French build's featured categories: the categories picked during onboarding, whose
 * programmes are fetched (through the on-demand categories manager) to be featured.
 */
public class RPFeaturedCategoriesManager implements FeaturedCategoriesManagerType {

    private static RPFeaturedCategoriesManager instance;

    public static synchronized RPFeaturedCategoriesManager getInstance() {
        if (instance == null) {
            instance = new RPFeaturedCategoriesManager();
        }
        return instance;
    }

    @Override
    public void init() {
        updateFeaturedCategories();
    }

    @Override
    public List<RPFeedUtils.RPFeedType> getFeeds() {
        return Collections.emptyList();
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    /**
     * Fetches the programmes of each selected category.
     */
    public void updateFeaturedCategories() {
        RPMainApplication rpApp = RPMainApplication.getInstance();
        if (rpApp == null) {
            return;
        }
        for (String name : RPOnBoardingManager.getInstance().getSelectedCategoryNames()) {
            RPODCategoriesManager.getInstance(rpApp).startCategoryOnDemandFeed(name);
        }
    }

    /**
     * The programmes of a featured (selected) category; empty for any other category.
     */
    public ObservableArrayList<Services.Service> getServicesForCategoryWithName(String name) {
        RPMainApplication rpApp = RPMainApplication.getInstance();
        if (rpApp == null || !RPOnBoardingManager.getInstance().getSelectedCategoryNames().contains(name)) {
            return new ObservableArrayList<>();
        }
        ObservableArrayList<Services.Service> services = RPODCategoriesManager.getInstance(rpApp).getServicesForCategory(name);
        return services != null ? services : new ObservableArrayList<Services.Service>();
    }
}
