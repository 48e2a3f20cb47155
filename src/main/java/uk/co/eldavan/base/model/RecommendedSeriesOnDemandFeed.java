/*
 * Requests series recommendations and parses them with the inherited SeriesOnDemandFeed logic.
 * newInstance sets the series URL, applies the shared feed defaults, then sets a POST body from
 * RecommendedJSONFeed.getRecommendedSeriesPostBody using the tracked location, and reuses the
 * recommended update interval.
 */
package uk.co.eldavan.base.model;

import android.location.Location;

import com.renvolia.framework.model.okhttp3.Feed;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class RecommendedSeriesOnDemandFeed extends SeriesOnDemandFeed implements RPFeedUtils.RPFeedType {

    @Override
    public Feed getNewFeed(final RPMainApplication appContext) {
        return newInstance(appContext);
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
     * There is no null check: appContext is dereferenced for the listening settings and the update
     * interval, so callers must pass a non-null context.
     */
    public static RecommendedSeriesOnDemandFeed newInstance(final RPMainApplication appContext) {
        // If no location is tracked, the body builder sends 0 for both coordinates.
        final Location location = RPLocationManager.getInstance(appContext).getCurrentTrackedLocation();

        final RecommendedSeriesOnDemandFeed feed = new RecommendedSeriesOnDemandFeed();
        feed.setUrl(APIManager.getRecommendedSeriesUrl());
        RPFeedUtils.applyFeedDefaults(feed, appContext);
        feed.setPostData(RecommendedJSONFeed.getRecommendedSeriesPostBody(appContext, appContext.getListeningInfoSettings(), location));
        feed.setUpdateInterval(appContext.getRecommendedUpdateInterval());

        return feed;
    }

}
