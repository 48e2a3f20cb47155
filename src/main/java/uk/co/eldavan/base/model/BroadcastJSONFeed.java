/*
 * Downloads the broadcast service list, turns each entry of its "services" array into a Service
 * created by the Services singleton, and hands the resulting list to observers. newInstance takes
 * the URL from the app config when a broadcastUrl is set there, and otherwise uses the APIManager
 * default, before applying the shared feed defaults.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class BroadcastJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {
    private List<Services.Service> broadcastServicesArray;

    @Override
    public synchronized void parseData(final JSONObject jsonData) {
        // If the "services" key is missing, the stack trace is printed and an empty list is still
        // published.
        JSONArray servicesArray = null;
        try {
            servicesArray = jsonData.getJSONArray("services");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Services servicesDataModel = Services.getInstance();

        broadcastServicesArray = new ArrayList<>();

        if (servicesArray != null) {
            JSONObject[] servicesOD = new JSONObject[servicesArray.length()];
            for (int i = 0; i < servicesArray.length(); i++) {

                // Each service is added before it is populated, so an entry whose JSON fails stays
                // in the list unpopulated. This keeps get(i) aligned with index i.
                broadcastServicesArray.add(servicesDataModel.newServiceInstance());

                try {
                    servicesOD[i]  = servicesArray.getJSONObject(i);
                    broadcastServicesArray.get(i).populateFromJSON(servicesOD[i]);
                } catch (JSONException ignore) {
                }
            }
        }

        setChanged();
        // Observers receive the new list, which is empty when parsing found no services.
        notifyObservers(broadcastServicesArray);

    }

    /**
     * Returns null until the first parse.
     */
    public List<Services.Service> getBroadcastServicesArray() {
         return broadcastServicesArray;
    }

    @Override
    public int getBundledResource() {
        return R.raw.broadcast_services;
    }

    @Override
    public BroadcastJSONFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    @Override
    public Feed getFeed() {
        return this;
    }


    public static BroadcastJSONFeed newInstance(RPMainApplication application) {
        BroadcastJSONFeed newFeed = new BroadcastJSONFeed();
        if (application.config != null && application.config.hasValue("urls", "broadcastUrl")) {
            newFeed.setUrl(application.config.getValue("urls", "broadcastUrl"));
        } else {
            newFeed.setUrl(APIManager.getBroadcastUrl());
        }
        RPFeedUtils.applyFeedDefaults(newFeed, application);
        return newFeed;
    }
}
