package uk.co.eldavan.base.model;

import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

/**
 * Holds the station list parsed from the "services" array, the raw JSON object behind each
 * station, and the A-Z index built from them. Bundled fallback is R.raw.services.
 */
public class StationsJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    //if the JSONArray needs to be used later (multiple methods that need data from the parsed json
    //array), you can declare it as a private member
    private BearerIP[] stationsArray = null;
    /**
     * Kept index-aligned with stationsArray: entry i is the JSON that populated station i.
     */
    private JSONObject[] stationsJSONObjectArray = null;

    /**
     * First letters of station keys in list order, one entry per letter, with "#" for non-letters.
     */
    ObservableArrayList<String> alphaIndexer = new ObservableArrayList<>();

    @Override
    synchronized public void parseData(JSONObject jsonObject) {
        //try to get the json array from services field
        JSONArray jsonArray = null;
        try {
            // If "services" is absent, parsing stops here and the previous data is kept; observers
            // get the exception.
            jsonArray = jsonObject.getJSONArray("services");
        } catch (JSONException e) {
            e.printStackTrace();
            setChanged();
            notifyObservers(e);
            return;
        }

        //iterate over JSONArray
        ArrayList<BearerIP> stationListArray = new ArrayList<>();
        ArrayList<JSONObject> stationJSONListArray = new ArrayList<>();
        //number of stations that populated successfully
        long counter = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            //for each item in the json array
            try {
                // Items without an id, or with an empty id, are dropped. Both lists grow together,
                // so the two arrays stay aligned.
                if (jsonArray.getJSONObject(i).has("id")) {
                    if (jsonArray.getJSONObject(i).getString("id").length() > 0) {
                        stationListArray.add(new BearerIP());
                        stationJSONListArray.add(jsonArray.getJSONObject(i));

                        // A station is kept even when populate returns false. The counter only
                        // tracks how many populated successfully, for the log line.
                        if (stationListArray.get(stationListArray.size() - 1).populate(stationJSONListArray.get(stationJSONListArray.size() - 1))) {
                            counter++;
                        } else {
                            Log.d("NO_SQUARE_IMAGE:- " + stationListArray.get(stationListArray.size() - 1).name);
                        }
                    }

                }
            } catch (JSONException e) {

            }
        }//for all items in the array

        // The denominator is the raw array length, which includes dropped items. For example,
        // 40/50 with 5 dropped still counts the dropped 5.
        Log.d("SQUARE_IMAGES:- " + counter + "/" + jsonArray.length());

        //set the array
        stationsArray = stationListArray.toArray(new BearerIP[stationListArray.size()]);
        stationsJSONObjectArray = stationJSONListArray.toArray(new JSONObject[stationJSONListArray.size()]);

        //Populate the AlphaIndexer
        populateAlphaIndexer();


        //notify observers that we have completed (and in turn add the observer's detail parameters
        setChanged();
        // Observers receive the raw JSONArray, not the parsed stations.
        notifyObservers(jsonArray);
    }


    synchronized public BearerIP[] getItems() {
        return stationsArray;
    }

    /**
     * Case-insensitive substring match on name or description. Throws if called before parseData,
     * or if any station has a null name or description.
     */
    synchronized public BearerIP[] getItems(String filter) {

        ArrayList<BearerIP> filteredItems = new ArrayList<>();

        for (int i = 0; i < stationsArray.length; i++) {
            if (stationsArray[i].name.toLowerCase().contains(filter.toLowerCase()) ||
                    stationsArray[i].description.toLowerCase().contains(filter.toLowerCase())) {
                filteredItems.add(stationsArray[i]);
            }
        }

        BearerIP[] filteredArray = new BearerIP[filteredItems.size()];
        filteredItems.toArray(filteredArray);

        return filteredArray;
    }

    /**
     * Returns the first station whose id matches ignoring case, or null when nothing matches or
     * data isn't loaded.
     */
    synchronized public BearerIP getStationById(String stationId) {

        if (stationId != null && stationsArray != null) {
            for (int i = 0; i < stationsArray.length; i++) {
                if (stationsArray[i].id != null) {
                    if (stationsArray[i].id.equalsIgnoreCase(stationId)) {
                        return stationsArray[i];
                    }
                }
            }
        }
        return null;
    }

    synchronized public JSONObject getStationJSONById(String stationId) {
        // An unknown id returns null.
        if (getStationById(stationId) == null) {
            return null;
        }
        return stationsJSONObjectArray[getStationIdxById(stationId)];
    }

    /**
     * Returns 0 both for a match at position 0 and for no match, so callers can't tell the two
     * apart.
     */
    synchronized public int getStationIdxById(String stationId) {

        for (int i = 0; i < stationsArray.length; i++) {
            if (stationsArray[i].id != null && stationId != null) {
                if (stationsArray[i].id.equalsIgnoreCase(stationId)) {
                    return i;
                }
            }
        }

        return 0;
    }

    synchronized public String getStationIdByIdx(int idx) {
        return stationsArray[idx].id;
    }

    synchronized public BearerIP getStationByIdx(int idx) {
        return stationsArray[idx];
    }

    synchronized public int getSize() {
        return (stationsArray != null) ? stationsArray.length : 0;
    }

    @Override
    public int getBundledResource() {
        return R.raw.services;
    }

    @Override
    public StationsJSONFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    public static StationsJSONFeed newInstance(RPMainApplication application) {
        //create a new JSON feed of type this
        StationsJSONFeed jsonFeed = new StationsJSONFeed();
        //set the url the API call should go to
        jsonFeed.setUrl(APIManager.getStationsUrl());
        //apply the default parameters
        RPFeedUtils.applyFeedDefaults(jsonFeed, application);
        //return the newly created and parameterised JSONFeed
        return jsonFeed;
    }

    /**
     * Walks the list backwards and adds each new key, then reverses. Each letter therefore sits
     * where its last occurrence falls in list order. For example, keys B,A,B give A,B.
     */
    private void populateAlphaIndexer() {
        alphaIndexer.clear();

        for (int i = stationsArray.length - 1; i >= 0; i--) {
            String key = "#";

            if (stationsArray[i].alphanumericKey != null && stationsArray[i].alphanumericKey.length() > 0) {
                // An empty key falls back to the name; an empty name leaves "#".
                key = stationsArray[i].alphanumericKey.substring(0, 1).toUpperCase();
            } else {
                if (stationsArray[i].name != null && stationsArray[i].name.length() > 0) {
                    key = stationsArray[i].name.substring(0, 1).toUpperCase();
                }
            }

            // Digits and symbols, and stations with neither key nor name, all collapse into "#".
            if (!Character.isLetter(key.charAt(0))) {
                key = "#";
            }

            if (!alphaIndexer.contains(key)) {
                alphaIndexer.add(key);
            }
        }
        Collections.reverse(alphaIndexer);
    }

    public ObservableArrayList<String> getAZListForStations() {
        return alphaIndexer;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
