package com.renvolia.framework.model.okhttp3;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed whose document is one JSON object. A body that is not one reaches the observers as the
 * JSONException.
 */
public abstract class JSONFeed extends Feed {

    public abstract void parseData(JSONObject json);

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
