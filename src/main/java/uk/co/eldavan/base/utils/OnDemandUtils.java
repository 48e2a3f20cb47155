/*
 * Reads identifiers from on-demand episode JSON. Each reader tries several key names in turn and
 * returns null when none is present or a read fails. generateODUniqueId joins the station id and
 * the episode id into one string.
 */
package uk.co.eldavan.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnDemandUtils {

    /**
     * Example: {"rpId":"r1","odId":"e9"} gives "r1e9". An object holding only "id":"x" gives "xx",
     * because both readers fall back to id. An object with none of these keys gives an empty
     * string.
     */
    public static String generateODUniqueId(JSONObject ep) {
        if (ep == null)
            return null;

        String rpId = retrieveODStationId(ep);
        String epId = retrieveODEpisodeId(ep);

        String uniqueId = "";

        if (rpId != null)
            uniqueId += rpId;

        if (epId != null)
            uniqueId += epId;

        return uniqueId;
    }

    public static String retrieveODEpisodeId(JSONObject ep) {
        String epId = null;
        try {
            if (ep.has("odId"))
                epId = ep.getString("odId");
            else if (ep.has("id"))
                epId = ep.getString("id");
        } catch (JSONException e) {
            // A failed read is printed, and the method returns whatever epId held at that point.
            e.printStackTrace();
        }
        return epId;
    }

    /**
     * Keys are tried in this order: rpId, then the first entry of odRpIds, then id. An empty
     * odRpIds array throws JSONException, so the method returns null.
     */
    public static String retrieveODStationId(JSONObject ep) {
        String rpId = null;
        try {
            if (ep.has("rpId"))
                rpId = ep.getString("rpId");
            else if (ep.has("odRpIds"))
                rpId = ep.getJSONArray("odRpIds").getString(0);
            else if (ep.has("id"))
                rpId = ep.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rpId;
    }

    public static String retrieveODSeriesId(JSONObject ep) {
        String seriesId = null;
        try {
            // Both branches read the id inside the series object, and the method returns null
            // whenever that read fails.
            if (ep.has("series"))
                seriesId = ep.getJSONObject("series").getString("id");
            else if (ep.has("seriesName"))
                seriesId = ep.getJSONObject("series").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return seriesId;
    }
}
