package uk.co.eldavan.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Station-shaped item used for search suggestions, with flags for which section it belongs to.
 */
public class SuggestionItem extends BearerIP {

    public boolean isHeader;
    public boolean isLive;
    public boolean isOnDemand;
    public boolean isKeyWord;
    public int positionInFeed;

    public SuggestionItem() {

    }

    @Override
    public boolean populate(JSONObject jsonObject) {

        //While suggestions are very similar to stations, the ID for a suggestion is "rpId"
        //as opposed to "id"..
        //therefore must change the object a bit before populating..

        String newJSON = jsonObject.toString().replace("\"rpId\":", "\"id\":");

        // If re-parsing fails, the original object without the renamed key is populated instead.
        try {
            jsonObject = new JSONObject(newJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.populate(jsonObject);

    }

}
