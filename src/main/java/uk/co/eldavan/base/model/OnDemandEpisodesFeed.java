/*
 * Reuses the on-demand page parsing for one series' episodes and stamps the stored series id onto
 * each parsed item. It also keeps a page number set by the caller, separate from the one parsed
 * from the response.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;

import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class OnDemandEpisodesFeed extends LatestOnDemandJSONFeed {

    private String seriesId;

    public void setSeriesId(final String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Changed only by setPage; the parent's getCurrentPage returns the page number parsed from the
     * response instead.
     */
    private int page = 0;

    @Override
    protected void populateItem(final JSONObject jsonObject, final BearerIP item) {
        super.populateItem(jsonObject, item);
        // The parent's own null check only ends the parent call, so this method needs its own.
        if (item == null) {
            return;
        }
        // Set after populate so the stored series id replaces any value read from the JSON, and
        // before the parent's validity check runs.
        item.seriesId = seriesId;
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

    @Override
    public OnDemandEpisodesFeed getNewFeed(final RPMainApplication mainApp) {
        return OnDemandEpisodesFeed.newInstance(mainApp);
    }

    public static OnDemandEpisodesFeed newInstance(final RPMainApplication mainApp) {
        final OnDemandEpisodesFeed newFeed = new OnDemandEpisodesFeed();
        // Unlike the parent factory, this sets no address or update interval.
        RPFeedUtils.applyFeedDefaults(newFeed, mainApp);
        return newFeed;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
