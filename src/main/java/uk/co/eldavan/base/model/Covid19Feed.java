/*
 * Fetches results for the current location and flattens each results[].searchResults[] entry into
 * a BearerIP, keeping the raw JSON objects alongside in the same order. assembleServices then maps
 * those bearers onto Services: on-demand bearers go through getODServiceForBearer, and live ones
 * through the singleton's live-service lookup. getItems returns only the last assembled list, so
 * assembleServices must run after each parse for it to reflect new data.
 */
package uk.co.eldavan.base.model;

import android.location.Location;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class Covid19Feed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private BearerIP[] items;
    private ArrayList<JSONObject> jsonItems;
    private ArrayList<Services.Service> services;
    private Location currentLocation;

    @Override
    public Covid19Feed getNewFeed(RPMainApplication application) {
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
     * Stores the location and rebuilds the URL from it; call this again whenever the location
     * changes.
     */
    public void updateUrl(Location currentLocation) {
        this.currentLocation=currentLocation;
        this.setUrl(APIManager.getCOVID19Url(currentLocation));
    }

    public static Covid19Feed newInstance(RPMainApplication application) {
        Covid19Feed newFeed = new Covid19Feed();
        RPFeedUtils.applyFeedDefaults(newFeed, application);
        // The URL is set after the shared defaults, so the location-based URL comes last.
        newFeed.updateUrl(application.currentLocation);
        return newFeed;
    }


    @Override
    public synchronized void parseData(final JSONObject jsonData) {

        List<BearerIP> items = new ArrayList<>();

        jsonItems = new ArrayList<>();
        JSONArray results = null;
        try {
            results = jsonData.getJSONArray("results");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing "results" key makes results null, and this loop then runs zero times.
        for (int i = 0; results != null && i < results.length(); i++) {
            // A JSONException inside one result stops that result's remaining entries. Items
            // already added are kept, and the loop moves on to the next result.
            try {
                JSONObject resultsObj = results.getJSONObject(i);
                JSONArray searchResults = resultsObj.getJSONArray("searchResults");
                for (int j = 0; j < searchResults.length(); j++) {
                    BearerIP item = new BearerIP();

                    JSONObject jsonObject = searchResults.getJSONObject(j);
                    item.populate(jsonObject);

                    // Falls back to the item's name when the result carries no service name.
                    if (item.serviceName == null) {
                        item.serviceName = item.name;
                    }
                    // Both lists grow together, so getJSONObject(i) is the source of items[i].
                    jsonItems.add(jsonObject);
                    items.add(item);
                }
            } catch (JSONException e) {
                Log.e("JSONException: " + e.getMessage());
                e.printStackTrace();
            }
        }

        // Replaces the items, but services keeps its last assembled value until assembleServices
        // runs again.
        this.items = items.toArray(new BearerIP[items.size()]);

        setChanged();
        notifyObservers(this.items);
    }

    public List<Services.Service> assembleServices() {
        // With no items, this returns null and leaves the services field as it was.
        if (Utils.isEmpty(items)) return null;
        services = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            BearerIP bearerIP = items[i];
            if(bearerIP==null)
                continue;
            if(bearerIP.onDemand ) {
                Services.Service service = Services.getODServiceForBearer(bearerIP);
                if (service != null) {
                    BearerIP bearerIPOD = service.getIPODBearer();
                    if (bearerIPOD != null) {
                        // Times already set on the service's own bearer take precedence; only
                        // missing ones are filled in from the search result. This writes into the
                        // service object returned by the lookup.
                        bearerIPOD.startTime = bearerIPOD.startTime != null ? bearerIPOD.startTime : bearerIP.startTime;
                        bearerIPOD.stopTime = bearerIPOD.stopTime != null ? bearerIPOD.stopTime : bearerIP.stopTime;
                    }
                    services.add(service);
                }
            }else{
                // Live results whose id matches no known service are dropped. A service matched
                // twice is added twice.
                Services.Service liveService =Services.getInstance().getLiveServiceById(bearerIP.getLiveServiceId());
                if(liveService!=null)
                    services.add(liveService);
            }
        }
        return services;
    }

    public synchronized List<Services.Service> getItems() {
        return services;
    }

    public synchronized int getSize() {
        // Counts parsed items, which can be more than the assembled services.
        if (items == null) return 0;
        return items.length;
    }

    public synchronized JSONObject getJSONObject(final int index) {
        // A negative index is not checked here and makes get throw.
        if ((jsonItems == null) || (index >= jsonItems.size())) return null;
        return jsonItems.get(index);
    }

    public synchronized JSONObject[] getAllJSONObjects() {
        // Requires parseData to have run, because jsonItems is null before then.
        return jsonItems.toArray(new JSONObject[jsonItems.size()]);
    }

}
