package com.renvolia.framework.model.okhttp3;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed whose document is one JSON object. A body that is not one reaches the observers as the
 * JSONException.
 */
public abstract class JSONFeed extends Feed {

    /**
     * Reads the document; by default observers get the JSONObject itself.
     */
    public void parseData(JSONObject json) {
        setChanged();
        notifyObservers(json);
    }

    /**
     * Reads a document that is a JSON array; by default observers get the array itself.
     */
    public void parseData(JSONArray json) {
        setChanged();
        notifyObservers(json);
    }

    @Override
    public void parseData(InputStream inputStream) {
        final String text = getTextFromStream(inputStream);
        try {
            parseData(new JSONObject(text != null ? text : ""));
        } catch (JSONException e) {
            setChanged();
            notifyObservers(e);
        }
    }
}
