/*
 * Picks one stream link from a media set response: among all media entries it keeps the first
 * connection href of the entry with the lowest bitrate, then sends that href to observers. The
 * chosen href and bitrate persist across parses until clear or stopFeed resets them.
 */
package uk.co.eldavan.base.model;

import android.util.Log;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class MediaSetFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private int lowestBitrate;
    private String href;
    private boolean consumed;


    @Override
    public synchronized void parseData(final JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        Log.e(this.getClass().toString(), jsonObject.toString());

        try {

            final JSONArray mediaArray = jsonObject.getJSONArray("media");
            for (int mediaIndex = 0; mediaIndex < mediaArray.length(); ++mediaIndex) {

                final JSONArray connectionArray = mediaArray.getJSONObject(mediaIndex).getJSONArray("connection");
                // An unparseable bitrate stays -1, which is below any positive bitrate, so that
                // entry wins the comparison.
                int newBitrate = -1;
                try {
                    newBitrate = Integer.parseInt(mediaArray.getJSONObject(mediaIndex).getString("bitrate"));
                } catch (final NumberFormatException e) {
                    e.printStackTrace();
                }
                // Example: bitrates "128" then "48" first take the href for 128, then replace it
                // with the href for 48; a later "96" is ignored.
                if (href == null || lowestBitrate > newBitrate) {
                    href = connectionArray.getJSONObject(0).getString("href");
                    lowestBitrate = newBitrate;
                }
            }
        } catch (final JSONException e) {
            // A JSON error stops the scan but keeps any href already chosen, and observers are
            // still notified.
            Log.e(this.getClass().toString(), e.toString());
        }

        setChanged();
        notifyObservers(href);
    }

    public synchronized void clear() {
        // lowestBitrate is kept, but a null href makes the next parse take its first entry anyway.
        href = null;
    }

    public synchronized String getHref() {
        return href;
    }

    @Override
    public void stopFeed() {
        super.stopFeed();
        href = null;
        lowestBitrate = 0;
    }

    @Override
    public void handleError(int errorCode) {
    }

    @Override
    public int getBundledResource() {
        return -1;
    }

    @Override
    public MediaSetFeed getNewFeed(final RPMainApplication mainApp) {
        return MediaSetFeed.newInstance(mainApp);
    }

    public static MediaSetFeed newInstance(final RPMainApplication mainApp) {
        final MediaSetFeed newFeed = new MediaSetFeed();
        RPFeedUtils.applyFeedDefaults(newFeed, mainApp);
        newFeed.setCache(mainApp, false);
        return newFeed;
    }

    @Override
    public Feed getFeed() {
        return this;
    }
}
