/*
 * Keeps the "categories" array from the on-demand feed and copies each category name into an
 * observable list for binding. Callers look up a name's position with getCategoryIdx and pass that
 * position to getHref. Positions line up because getNames leaves a null in place of any entry
 * without a name.
 */
package uk.co.eldavan.base.model;

import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

public class CategoriesJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

    private JSONArray categories;
    /**
     * Created once and refilled on each parse, so anything bound to it sees the updates.
     */
    private ObservableArrayList<String> names = new ObservableArrayList<>();


    @Override
    public synchronized void parseData(final JSONObject jsonData) {
        try {
            // Cleared first: if the "categories" key is missing, the names stay empty while
            // categories keeps its previous array.
            names.clear();
            categories = jsonData.getJSONArray("categories");

            String[] namesArray=getNames();
            if (namesArray!=null)
                names.addAll(Arrays.asList(namesArray));
        } catch (JSONException e1) {
            e1.printStackTrace();
        } finally {
            // Runs even after a failed parse, passing the previous categories array or null.
            setChanged();
            notifyObservers(categories);
        }
    }

    public synchronized ObservableArrayList<String> getNamesAsList(){
        return names;
    }

    public synchronized String[] getNames() {
        if (categories == null) return null;
        // An entry without a "name" leaves its slot null rather than shifting later names.
        String[] namesArray = new String[categories.length()];
        for (int i = 0; i < categories.length(); i++) {
            try {
                final JSONObject category = categories.getJSONObject(i);
                final String name = category.getString("name");
                namesArray[i]=name;
            } catch (JSONException ignore) {}
        }
        return namesArray;
    }

    public synchronized String getHref(final int index) {
        if (categories == null) return null;
        String hrefValue=null;
        try {
            // An out-of-range index or a missing "href" throws JSONException, which is swallowed.
            // The return in finally then yields null.
            final JSONObject category = categories.getJSONObject(index);
            final String href = category.getString("href");
            hrefValue=href;
        } catch (JSONException ignore) {
        } finally{
            return hrefValue;
        }
    }

    /**
     * For names ["News", "Sport"], "Sport" gives 1, which getHref(1) resolves. An unknown name
     * gives -1.
     */
    public int getCategoryIdx(String category){
        if(names==null)
            return -1;
        return names.indexOf(category);
    }

    public synchronized int getSize() {
        // Returns 0 before any successful parse.
        if (categories != null) return categories.length();
        return 0;
    }

    @Override
    public int getBundledResource() {
        return R.raw.categories_on_demand;
    }

    @Override
    public CategoriesJSONFeed getNewFeed(RPMainApplication application) {
        return newInstance(application);
    }

    @Override
    public Feed getFeed() {
        return this;
    }


    public static CategoriesJSONFeed newInstance(RPMainApplication application) {
        CategoriesJSONFeed newFeed = new CategoriesJSONFeed();
        // The URL always comes from APIManager; there is no config override here.
        newFeed.setUrl(APIManager.getCategoriesOnDemandUrl());
        RPFeedUtils.applyFeedDefaults(newFeed, application);
        return newFeed;
    }
}
