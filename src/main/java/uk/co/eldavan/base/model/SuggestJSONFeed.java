package uk.co.eldavan.base.model;

import android.content.Context;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

/**
 * Search suggestions split into keywords, live and onDemand arrays under "response". Any missing
 * array stays null, and its count reads 0.
 */
public class SuggestJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    //if the JSONArray needs to be used later (multiple methods that need data from the parsed json
    //array), you can declare it as a private member
    private JSONArray keywords = null;

    private JSONArray live = null;

    private JSONArray onDemand = null;

    public SuggestJSONFeed(Context context) {
        this.context = context;
    }

    @Override
    synchronized public void parseData(JSONObject jsonObject) {

        // A missing "response" leaves all three arrays as they were from the previous parse, since
        // none is reset here.
        try {
            //get outer object, response
            JSONObject jsonResponse = jsonObject.getJSONObject("response");

            //get keywords array
            try {
                keywords = jsonResponse.getJSONArray("keywords");
            } catch (JSONException e) {
                keywords = null;
            }

            //get live array
            try {
                live = jsonResponse.getJSONArray("live");
            } catch (JSONException e) {
                live = null;
            }

            //get onDemand array
            try {
                onDemand = jsonResponse.getJSONArray("onDemand");
            } catch (JSONException e) {
                onDemand = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //notify observers that we have completed (and in turn add the observer's detail parameters
        setChanged();
        // Observers receive only the keywords array, which may be null.
        notifyObservers(keywords);
    }


    synchronized public JSONArray getKeywords() {
        return keywords;
    }

    synchronized public int getTotalKeywords() {
        return (keywords != null) ? keywords.length() : 0;
    }

    synchronized public JSONArray getLive() {
        return live;
    }

    synchronized public int getTotalLive() {
        return (live != null) ? live.length() : 0;
    }

    synchronized public JSONArray getOnDemand() {
        return onDemand;
    }

    synchronized public int getTotalOnDemand() {
        return (onDemand != null) ? onDemand.length() : 0;
    }

    /**
     * Returns the "name" of each keyword object. Entries that aren't objects or lack a name are
     * skipped with a log.
     */
    synchronized public ArrayList<String> getKeyWordsList() {
        JSONArray array = getKeywords();
        ArrayList<String> keyWordList = new ArrayList<>();

        if (array != null) {
            //for each item in the json array
            for (int i = 0; i < array.length(); i++) {
                try {
                    //add the keyword name to the list
                    keyWordList.add(array.getJSONObject(i).getString("name"));
                } catch (JSONException e) {
                    Log.d("JSONException: " + e.getMessage());
                }
            }
        }

        return keyWordList;
    }

    /**
     * Each item is added before it is parsed, so a JSONException leaves an unpopulated item in the
     * list. This keeps list positions equal to feed positions.
     */
    synchronized public ArrayList<SuggestionItem> getLiveList() {
        JSONArray array = getLive();
        ArrayList<SuggestionItem> liveList = new ArrayList<>();

        if (array != null) {
            JSONObject[] jsonArray = new JSONObject[array.length()];

            for (int i = 0; i < array.length(); i++) {
                //for each item in the json array
                //Create a SuggestionItem object
                liveList.add(new SuggestionItem());

                //and keep a reference to the item so that we can add any array specific params to it
                try {
                    jsonArray[i] = array.getJSONObject(i);
                    //populate the object from this json object
                    liveList.get(i).populate(jsonArray[i]);
                    // Set after populate so the flag survives whatever populate assigns.
                    liveList.get(i).isLive = true;
                    //and store the current array position in the item
                    liveList.get(i).positionInFeed = i;
                } catch (JSONException e) {
                    Log.d("JSONException: " + e.getMessage());
                }
            }
        }

        return liveList;
    }

    /**
     * Same layout as getLiveList, but flags items as on-demand.
     */
    synchronized public ArrayList<SuggestionItem> getOnDemandList() {
        JSONArray array = getOnDemand();
        ArrayList<SuggestionItem> onDList = new ArrayList<>();

        if (array != null) {
            JSONObject[] jsonArray = new JSONObject[array.length()];

            for (int i = 0; i < array.length(); i++) {
                //for each item in the json array
                //Create a SuggestionItem object
                onDList.add(new SuggestionItem());

                //and keep a reference to the item so that we can add any array specific params to it
                try {
                    jsonArray[i] = array.getJSONObject(i);
                    //populate the object from this json object
                    onDList.get(i).populate(jsonArray[i]);
                    onDList.get(i).isOnDemand = true;
                    //and store the current array position in the item
                    onDList.get(i).positionInFeed = i;
                } catch (JSONException e) {
                    Log.d("JSONException: " + e.getMessage());
                }
            }
        }

        return onDList;
    }

    @Override
    public SuggestJSONFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    /**
     * No URL is set here, unlike the stations feed.
     */
    public static SuggestJSONFeed newInstance(RPMainApplication application) {
        SuggestJSONFeed jsonFeed = new SuggestJSONFeed(application);

        RPFeedUtils.applyFeedDefaults(jsonFeed, application);

        return jsonFeed;
    }

    @Override
    public int getBundledResource() {
        // -1 marks that there is no bundled fallback resource.
        return -1;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
