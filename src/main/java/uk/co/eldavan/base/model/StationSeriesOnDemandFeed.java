/*
 * Series on-demand feed scoped to one station: it keeps the station's rpId, builds its URL from
 * that id through APIManager, and inherits parsing and series registration from
 * SeriesOnDemandFeed.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class StationSeriesOnDemandFeed extends SeriesOnDemandFeed implements RPFeedUtils.RPFeedType {

    private final String rpId;

    public StationSeriesOnDemandFeed(String rpId) {
        super();
        this.rpId = rpId;
    }

    public String getServiceId() {
        return rpId;
    }

    @Override
    public StationSeriesOnDemandFeed getNewFeed(RPMainApplication application) {
        // A fresh feed keeps the same station id and so requests the same URL.
        return newInstance(application, rpId);
    }

    public static StationSeriesOnDemandFeed newInstance(RPMainApplication application, String serviceId) {
        StationSeriesOnDemandFeed feed = new StationSeriesOnDemandFeed(serviceId);
        feed.setUrl(APIManager.getStationSeriesUrl(serviceId));
        RPFeedUtils.applyFeedDefaults(feed, application);
        return feed;
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
