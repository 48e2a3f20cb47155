/*
 * Merges several lists of station ids into one on-air request and keeps the parsed results in a
 * map keyed by station. Each setter stores its list and restarts a one-second delay on a
 * main-thread Handler, so a burst of changes leads to a single run of updateTask. That task
 * rebuilds the id string and restarts the feed only when the string has changed. Static helpers
 * pick items of a given type from a station's array.
 */
package uk.co.eldavan.base.model;

import android.os.Handler;
import android.os.Looper;

import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.JSONFeed;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.utils.RPFeedUtils;

/**
 * Gives access to the on-air items for each station specified
 *
 */
public class OnAirJSONFeed extends JSONFeed implements RPFeedUtils.RPFeedType {

	private static final int UPDATE_DELAY_TIME_MSEC = 1000;
	
	/**
	 * Cleared and refilled in place, so callers holding the getItems reference see each update,
	 * including a brief empty state during parsing.
	 */
	private ConcurrentHashMap<String, OnAirItem[]> onAirItems = new ConcurrentHashMap<String, OnAirItem[]>();

	private Handler handler = null;
	private List<String> recommendedStationIds;
	private List<String> trendingStationIds;
	private List<String> recentsStationIds;
	private List<String> favouritesStationIds;
	private String currentStationId;
	/**
	 * The id string last requested; setting it to null through setCurrentIds forces the next
	 * updateTask run to request again.
	 */
	private String currentIds = null;
	
	public String getCurrentIds() {
		return currentIds;
	}

	public void setCurrentIds(String currentIds) {
		this.currentIds = currentIds;
	}

	private Runnable updateTask = new Runnable() {
		@Override
		public void run() {
			// TreeSet sorts and removes duplicates: recommended [b, a], favourites [a] and current
			// c give "a,b,c" whatever the order.
			TreeSet<String> stationIds = new TreeSet<>();			
			if (recommendedStationIds != null) {
				stationIds.addAll(recommendedStationIds);
			}
			if (trendingStationIds != null) {
				stationIds.addAll(trendingStationIds);
			}
			if (recentsStationIds != null) {
				stationIds.addAll(recentsStationIds);
			}
			if (favouritesStationIds != null) {
				stationIds.addAll(favouritesStationIds);
			}
			if (currentStationId != null) {
				stationIds.add(currentStationId);
			}
			StringBuilder ids = new StringBuilder();
			for (Iterator<String> it = stationIds.iterator(); it.hasNext(); ) {
				String stationId = it.next();
				ids.append(stationId);
				if (it.hasNext()) {
					ids.append(",");
				}
			}
			String idsString = ids.toString();
			// The comparison ignores case, so a change only in letter case does not trigger a new
			// request.
			if (currentIds == null || !idsString.equalsIgnoreCase(currentIds)) {
				Log.e("On Air ID list updated...requesting new data");
				currentIds = idsString;
				// The feed stops before the address changes; when the merged list is empty it
				// stays stopped.
				OnAirJSONFeed.this.stopFeed();
				if (idsString.length() > 0) {
					setUrl(APIManager.getStationOnAirUrl(currentIds));
					OnAirJSONFeed.this.startFeed();
				} else {
					Log.e("On Air ID list empty...no need to request new data");
				}
			} else {
				Log.e("On Air ID list not updated...no need to request new data");
			}
		}
	};
	
	@Override
	public void parseData(final InputStream data) {
		// The text is read and the stream closed first, so both the object form and the array form
		// can be tried on the same string.
		String string = getTextFromStream(data);
		try {
			data.close();
		} catch (IOException ignore) {
		}
		if (string != null) {
			try {
				JSONObject jsonObject = new JSONObject(string);
				parseData(jsonObject);
			} catch (JSONException e) {
				try {
					JSONArray emptyArray = new JSONArray(string);
					parseData(emptyArray);
				} catch (JSONException ee) {
					// When neither form parses, observers get two notifications: the array error
					// first, then the object error.
					setChanged();
					notifyObservers(ee);
					setChanged();
					notifyObservers(e);
				}
			}
		}
	}
	
	@Override
	public void parseData(JSONObject json) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

		try {
			JSONObject results = json.getJSONObject("results");

			Iterator<?> keys = results.keys();

			// The map is cleared only after results is found, so a response without it keeps the
			// previous map and still notifies observers.
			onAirItems.clear();
			while (keys.hasNext()) {
				String station = (String) keys.next();
				try {
					JSONArray items = results.getJSONArray(station);
					OnAirItem[] itemsArray = new OnAirItem[items.length()];
					for (int itemCount = 0; itemCount < items.length(); ++itemCount) {
						itemsArray[itemCount] = new OnAirItem();
						itemsArray[itemCount].populate(items.getJSONObject(itemCount), dateFormatter);
					}
					onAirItems.put(station, itemsArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			setChanged();
			notifyObservers(onAirItems);
		} catch (JSONException e) {
			setChanged();
			notifyObservers(onAirItems);
		}
	}

	public ConcurrentHashMap<String, OnAirItem[]> getItems() {
		return onAirItems;
	}

	public OnAirItem getOnAirNext() {
		return null;
	}

	/**
	 * Returns the first item whose type is "PE_E", or null for a null, empty or non-matching
	 * array; getOnAirNow does the same for "PI".
	 */
	public static OnAirItem getNowPlaying(OnAirItem[] items) {

		if (items != null && items.length > 0) {
			for (int counter = 0; counter < items.length; ++counter) {
				if (Utils.safeStringCompare(items[counter].type, "PE_E")) {
					return items[counter];
				}
			}
		}

		return null;
	}

	public static OnAirItem getOnAirNow(OnAirItem[] items) {

		if (items != null && items.length > 0) {
			for (int counter = 0; counter < items.length; ++counter) {
				if (Utils.safeStringCompare(items[counter].type, "PI")) {
					return items[counter];
				}
			}
		}

		return null;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void setRecommendedStationIds(List<String> stationIds) {
		recommendedStationIds = stationIds;
		setUpdateTimer();
	}
	
	public void setTrendingStationIds(List<String> stationIds) {
		trendingStationIds = stationIds;
		setUpdateTimer();
	}

	public void setRecentsStationIds(List<String> stationIds) {
		recentsStationIds = stationIds;
		setUpdateTimer();
	}

	public void setFavouritesStationIds(List<String> stationIds) {
		favouritesStationIds = stationIds;
		setUpdateTimer();
	}

	public void setCurrentStationId(String stationId) {
		currentStationId = stationId;
		setUpdateTimer();
	}
	
	protected void setUpdateTimer() {
		// Without a handler, the setters only store their lists and nothing is scheduled;
		// newInstance always supplies one.
		if (handler != null) {
			// Removing the pending task restarts the delay on each call, so three setters called
			// 300 ms apart trigger one run 1000 ms after the last.
			handler.removeCallbacks(updateTask);
			handler.postDelayed(updateTask, UPDATE_DELAY_TIME_MSEC);
		}
	}

	public void cancelUpdateTimer() {
		if (handler != null) {
			handler.removeCallbacks(updateTask);
		}
	}
	
	@Override
	public synchronized void startFeed() {
		super.startFeed();
	}

	@Override
	public synchronized void stopFeed() {
		super.stopFeed();
	}

	@Override
	public void setUrl(String url) {
		super.setUrl(url);
	}

	@Override
	public int getBundledResource() {
		return -1;
	}

	@Override
	public OnAirJSONFeed getNewFeed(RPMainApplication mainApp) {
		return OnAirJSONFeed.newInstance(mainApp);
	}

	public static OnAirJSONFeed newInstance(RPMainApplication mainApp) {
		final OnAirJSONFeed newFeed = new OnAirJSONFeed();
		RPFeedUtils.applyFeedDefaults(newFeed, mainApp);
		newFeed.setUpdateInterval(mainApp.getOnAirUpdateInterval());
		// The main-looper handler makes updateTask, and any feed restarts it performs, run on the
		// main thread.
		newFeed.setHandler(new Handler(Looper.getMainLooper()));
		return newFeed;
	}

	@Override
	public Feed getFeed() {
		return this;
	}
}
