/*
 * An on-demand series feed that also carries a category name. Its factory sets no URL itself and
 * only applies the shared feed defaults. The category is stored as given and has no effect on the
 * URL.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class CategoryOnDemandFeed extends SeriesOnDemandFeed implements RPFeedUtils.RPFeedType {

    private String category;

    @Override
    public CategoryOnDemandFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    @Override
    public Feed getFeed() {
        return this;
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

    /**
     * Only the shared defaults are applied here; no URL is chosen.
     */
    public static CategoryOnDemandFeed newInstance(RPMainApplication application) {
        CategoryOnDemandFeed newFeed = new CategoryOnDemandFeed();
        RPFeedUtils.applyFeedDefaults(newFeed, application);
        return newFeed;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }



}
