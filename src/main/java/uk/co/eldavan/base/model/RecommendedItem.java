/*
 * Builds a recommendation from a JSON object, reading each optional field on its own, so a missing
 * key leaves only that field unchanged. populate calls getStreams, which also sets startTime and
 * stopTime as a side effect. isValid checks the current time against that window, and
 * getOnDemandStream returns the first or the last stream. json is transient, so Java serialisation
 * drops it.
 */
package uk.co.eldavan.base.model;

import com.renvolia.framework.utils.dtm.DateTimeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedItem implements Serializable {

    public String id, rpId, name, description, imageUrl;
    public ArrayList<String> factors;
    public transient JSONObject json;
    public AudioStreamItem[] onDemandStreams;
    public boolean onDemand = false;
    public Date startTime, stopTime;

    private static final int DEFAULT_EXPIRY_DAYS = 14;
    private static DateTimeManager dtm = new DateTimeManager();

    static {
        // The pattern's Z expects a numeric offset such as +0000, which is why getStreams replaces
        // a trailing "Z" before parsing.
        dtm.addDateTimeInputFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public void populate(JSONObject json) {
        this.json = json;
        try { this.id = json.getString("id"); } catch (JSONException e) {}
        try { this.rpId = json.getString("rpId"); } catch (JSONException e) {}
        try { this.name = json.getString("name"); } catch (JSONException e) {}
        try { this.description = json.getString("description"); } catch (JSONException e) {}
        // Only the url of the first multimedia entry is kept.
        try { this.imageUrl = json.getJSONArray("multimedia").getJSONObject(0).getString("url"); } catch (JSONException e) {}
        try {
            JSONArray array = json.getJSONArray("factors");
            factors = new ArrayList<>();
            for (int i = 0; i < array.length(); i ++) factors.add(array.getString(i));
        } catch (JSONException e) {}

        try {
            onDemandStreams = getStreams(json, "onDemandStreams");
            // onDemand becomes true only when some entry has audioStreams; if getStreams throws,
            // both fields keep their earlier values.
            if (onDemandStreams != null) onDemand = true;
        } catch (JSONException e) {}
    }

    /**
     * Every entry in the array is read, and later entries overwrite startTime, stopTime and
     * streams, so the result comes from the last entry that has audioStreams. A missing mimeValue,
     * url or target makes the whole call throw.
     */
    private AudioStreamItem[] getStreams(JSONObject json, String key) throws JSONException {

        JSONArray onDemandStreams = json.getJSONArray(key);
        AudioStreamItem[] streams = null;

        for (int i = 0; i < onDemandStreams.length(); i++) {
            JSONObject onDemandStream = onDemandStreams.getJSONObject(i);

            try {
                // If either key is missing, the exception fires before either time is assigned, so
                // both keep their earlier values.
                String start = onDemandStream.getString("availableStart"), stop = onDemandStream.getString("availableStop");
                startTime = dtm.parseDateTime(start.replaceAll("Z$", "+0000"));
                stopTime = dtm.parseDateTime(stop.replaceAll("Z$", "+0000"));
            }
            catch (JSONException ex) {}
            // When no stop time has been set, it defaults to 14 days after the present.
            if (stopTime == null) {
                stopTime = new Date();
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(stopTime);
                calendar.add(GregorianCalendar.DAY_OF_MONTH, DEFAULT_EXPIRY_DAYS);
                stopTime.setTime(calendar.getTime().getTime());
            }

            if(onDemandStream.has("audioStreams")) {
                JSONArray audioOnDemandStreams = onDemandStream.getJSONArray("audioStreams");
                streams = new AudioStreamItem[audioOnDemandStreams.length()];
                for (int s = 0; s < audioOnDemandStreams.length(); s++) {
                    streams[s] = new AudioStreamItem();
                    JSONObject stream = audioOnDemandStreams.getJSONObject(s);
                    if (stream.has("streamSource")) {
                        JSONObject streamSource = stream.getJSONObject("streamSource");
                        if (streamSource != null) {
                            streams[s].mimeType = streamSource.getString("mimeValue");
                            streams[s].url = streamSource.getString("url");
                        }
                    }
                    if (stream.has("bitRate")) {
                        JSONObject bitRateObject = stream.getJSONObject("bitRate");
                        if (bitRateObject != null) {
                            streams[s].bitRate = bitRateObject.getInt("target");
                        }
                    }
                }
            }
        }
        return streams;
    }

    /**
     * Returns the last entry when highest is true and the first otherwise; the array is not
     * sorted, so this relies on the order in the JSON.
     */
    public AudioStreamItem getOnDemandStream(boolean highest) {
        if (onDemandStreams == null || onDemandStreams.length == 0) return null;
        return highest ? onDemandStreams[onDemandStreams.length - 1] : onDemandStreams[0];
    }

    /**
     * Both bounds are exclusive, a null stopTime always counts as valid, and a null startTime only
     * checks the stop time.
     */
    public boolean isValid() {
        if (stopTime == null) return true;
        Date now = new Date();
        if (startTime == null) return now.before(stopTime);
        return now.before(stopTime) && now.after(startTime);
    }
}
