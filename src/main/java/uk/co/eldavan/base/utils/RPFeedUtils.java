package uk.co.eldavan.base.utils;

import com.renvolia.framework.model.okhttp3.Feed;

import java.util.Observer;

import uk.co.eldavan.base.Constants;
import uk.co.eldavan.base.controller.RPMainApplication;

public class RPFeedUtils {

    /**
     * Interface to provide definition for features that carry Feed objects.
     */
    public interface RPFeedType {
        Feed getNewFeed(RPMainApplication rpApp);
        int getBundledResource();
        Feed getFeed();
        void deleteObserver(Observer observer);
    }

    /**
     * Attach standard HTTP headers and loading error limits.
     *
     * @param feed Feed object to control loading.
     */
    public static void applyFeedDefaults(Feed feed, RPMainApplication rpApplication) {
        if (feed == null || rpApplication == null)
            return;

        // Every feed gets the app's HTTP credentials, error limit, version code, background
        // updates and caching.
        feed.setHTTPAuthorization(rpApplication.getHttpAuthenticationUsername(), rpApplication.getHttpAuthenticationPassword());
        feed.setMaxLoadErrors(Constants.MAX_FEED_LOAD_ERROR);
        feed.setVersion(RPUtils.getVersionCode(rpApplication));
        feed.setBackgroundUpdate(true);
        feed.setCache(rpApplication, true);
    }
}
