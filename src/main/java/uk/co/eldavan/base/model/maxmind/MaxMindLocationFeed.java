/*
 * Reads a JSON location response from the input stream with Gson into the nested MaxMindLocation
 * model. It copies latitude and longitude into an android Location with provider "network", keeps
 * it in currentLocation and notifies observers with it. On a JSON syntax error, observers get the
 * exception instead and the stored location is left as it was. newInstance applies only the shared
 * feed defaults and sets no URL here.
 */
package uk.co.eldavan.base.model.maxmind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class MaxMindLocationFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    /**
     * This value persists across parses, so a response without a location still notifies the
     * previous value, or null on the first parse.
     */
    private android.location.Location currentLocation = null;

    public class MaxMindLocation {

        public Location location;

        public class Location {

            /**
             * Gson fills these fields from the keys "latitude" and "longitude". A missing key
             * leaves 0.0.
             */
            double latitude;

            double longitude;

        }
    }

    private Gson gson = null;

    @Override
    public void parseData(InputStream inputStream) {

        //instantiate the Gson object (to parse the JSON)
        gson = new Gson();

        //parse the response
        MaxMindLocation mMResponse;
        // Only JsonSyntaxException is caught here. The reader wraps the stream with the platform
        // default charset.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            mMResponse = gson.fromJson(reader, MaxMindLocation.class);
        } catch (JsonSyntaxException ex) {
            //notify observers of the exception
            Log.w("JsonSyntaxException: " + ex.getMessage());
            setChanged();
            notifyObservers(ex);
            return;
        }

        //do we have a response?
        if (mMResponse != null) {
            // A missing "location" object skips this step, so currentLocation is not reset.
            if (mMResponse.location != null) {
                currentLocation = new android.location.Location("network");
                currentLocation.setLatitude(mMResponse.location.latitude);
                currentLocation.setLongitude(mMResponse.location.longitude);
            }
        }

        setChanged();
        notifyObservers(currentLocation);

    }

    public android.location.Location getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public void replaceHeader(String name, String value) {
        super.replaceHeader(name, value);
    }

    /**
     * setHeader is routed to the superclass replaceHeader, so both methods act the same way.
     */
    @Override
    public void setHeader(String name, String value) {
        super.replaceHeader(name, value);
    }

    @Override
    public Feed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    public static MaxMindLocationFeed newInstance(RPMainApplication application) {

        MaxMindLocationFeed inputStreamFeed = new MaxMindLocationFeed();

        RPFeedUtils.applyFeedDefaults(inputStreamFeed, application);

        return inputStreamFeed;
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
