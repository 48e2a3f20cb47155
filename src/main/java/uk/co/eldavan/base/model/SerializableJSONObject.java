/*
 * Wraps a JSONObject so it can go through Java serialization: the object is transient, is written
 * out as its JSON string, and is rebuilt by parsing that string on read.
 */
package uk.co.eldavan.base.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SerializableJSONObject implements Serializable {

    private transient JSONObject jsonObj;

    public SerializableJSONObject(final JSONObject jsonObj) {
        this.jsonObj = jsonObj;
    }

    public JSONObject getJSONObject() {
        return jsonObj;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The object travels as its string form; a null jsonObj throws NullPointerException here.
        out.writeObject(jsonObj.toString());
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException, JSONException {
        in.defaultReadObject();
        final String jsonString = (String) in.readObject();
        // Produces a new JSONObject parsed from the stored string; invalid text throws
        // JSONException.
        jsonObj = new JSONObject(jsonString);
    }

}
