/*
 * Configures a services feed for one location, given either a device Location or a name with
 * country and region. Each init stores its input in a public field and points the feed address at
 * the matching location endpoint. Each init also leaves the other field as it was, so a reused
 * instance can hold values from both.
 */
package uk.co.eldavan.base.model;

import android.location.Location;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class LocationServiceJSONFeed extends ServicesJSONFeed {

    public String locationName;
    public Location currentLocation;

    public static LocationServiceJSONFeed newInstance(final RPMainApplication mainApp) {
        final LocationServiceJSONFeed newFeed = new LocationServiceJSONFeed();
        RPFeedUtils.applyFeedDefaults(newFeed, mainApp);
        return newFeed;
    }

    public void init(final Location location) {
        currentLocation = location;
        setUrl(APIManager.getLocationUrl(location));
    }

    public void init(String locationName, String country, String region) {
        this.locationName = locationName;
        setUrl(APIManager.getLocationUrl(locationName, country, region));
    }
}
