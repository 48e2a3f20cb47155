package com.valdedex.geofence_sdk.event;

import android.location.Location;

import com.valdedex.geofence_sdk.R1Utils;
import com.valdedex.geofence_sdk.geofence.R1GeofencePolicy;
import com.valdedex.geofence_sdk.log.OutputLogger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that buffers events until they are sent in batches and removed after a
 * response.
 */
public class R1EventManager {

	private static R1EventManager sInstance;
	
	public OutputLogger logger = new OutputLogger(this.getClass().getName());
	
	private ArrayList<R1Event> mR1EventList = new ArrayList<R1Event>();

	/**
	 * Last added R1Event, used as the template for new events.
	 */
	private volatile R1Event mR1CurrentEvent;
	
	public static synchronized R1EventManager getInstance() {
		if (sInstance == null) {
			sInstance = new R1EventManager();
		}
		return sInstance;
	}
	
	private R1EventManager() {
		mR1CurrentEvent = new R1Event();
	}
	
	/**
	 * Add an R1Event with the given coordinates to the list.
	 * 
	 * @param type
	 * @param latitude
	 * @param longitude
	 */
	public void addEventToList(String type, Double latitude,
			Double longitude) {
		if (type != null && latitude != null && longitude != null) {
			R1Event r1Event = mR1CurrentEvent.clone();
			r1Event.setType(type);
			r1Event.setLatitude(latitude);
			r1Event.setLongitude(longitude);
			// Speed, course, altitude and region id are not set here and carry over from the last
			// event.
			r1Event.setTimeStamp(R1Utils.getFormattedTime());
			addR1Event(r1Event);
		} else {
			logger.error("Event not added to the list");
			return;
		}
	}
	
	/**
	 * Add an R1Event to the list.
	 * 
	 * @param pType
	 *            Event type
	 * @param pLocation
	 *            Location to be added
	 */
	public void addEventToList(String pType, Location pLocation) {
		if (pType == null) {
			logger.error("Event not added to the list");
			return;
		}
		R1Event r1Event = mR1CurrentEvent.clone();
		r1Event.setType(pType);
		if (pLocation != null) {
			r1Event.setLatitude(pLocation.getLatitude());
			r1Event.setLongitude(pLocation.getLongitude());
			r1Event.setSpeed(String.valueOf(pLocation.getSpeed()));
			r1Event.setTimeStamp(R1Utils.getFormattedTime());
			r1Event.setCourse(String.valueOf(pLocation.getBearing()));
			r1Event.setAltitude(String.valueOf(pLocation.getAltitude()));
		}
		// Also covers a null location; the coordinates and other values then come from the
		// previous event.
		r1Event.setTimeStamp(R1Utils.getFormattedTime());
		addR1Event(r1Event);
	}
	
	/**
	 * Add an R1Event to the list.
	 * 
	 * @param pType
	 *            Event type
	 * @param regionCode
	 *            regionCode
	 * @param pLocation
	 *            Location to be added
	 */
	public void addEventToList(String pType, String regionCode, Location pLocation) {
		if (pType == null || regionCode == null) {
			logger.error("Event not added to the list");
			return;
		}
		R1Event r1Event = mR1CurrentEvent.clone();
		r1Event.setType(pType);
		r1Event.setRegionId(regionCode);
		if (pLocation != null) {
			r1Event.setLatitude(pLocation.getLatitude());
			r1Event.setLongitude(pLocation.getLongitude());
			r1Event.setSpeed(String.valueOf(pLocation.getSpeed()));
			r1Event.setTimeStamp(R1Utils.getFormattedTime());
			r1Event.setCourse(String.valueOf(pLocation.getBearing()));
			r1Event.setAltitude(String.valueOf(pLocation.getAltitude()));
		}
		r1Event.setTimeStamp(R1Utils.getFormattedTime());
		addR1Event(r1Event);
	}

	/**
	 * Add R1Event to mR1EventList. Also, if mR1EventList exceeds the
	 * max size, then first object in mR1EventList is removed.
	 * 
	 * @param pR1Event
	 *            R1Event object to be added
	 */
	public void addR1Event(R1Event pR1Event) {
		synchronized (mR1EventList) {
			// The check uses greater-than, so the list can hold one more than the max queue size
			// before the oldest entry is dropped.
			if (mR1EventList.size() > R1GeofencePolicy.getInstance().getMaxQueueSize()) {
				logger.debug("R1 Location queue is full. Deleting the first location object");
				mR1EventList.remove(0);
			}
			// The added event becomes the template for the next one.
			mR1CurrentEvent = pR1Event;
			mR1EventList.add(pR1Event);
		}
	}

	/**
	 * Creates a JSON Array from mR1EventList.
	 * 
	 * @return JSONArray from mR1EventList
	 */
	public JSONArray createJSONArrayFromEventList() {
		JSONArray event = new JSONArray();
		synchronized (mR1EventList) {
			// Only the first max-batch-size events are sent; each is flagged so a later response
			// removes exactly these.
			int length = Math.min(mR1EventList.size(), R1GeofencePolicy
					.getInstance().getMaxBatchSize());
			for (int i = 0; i < length; i++) {
				mR1EventList.get(i).setInRequestQueue(true);
				JSONObject eventJSON = new JSONObject();
				try {
					eventJSON.put(
							"course",
							mR1EventList.get(i).getCourse());
					eventJSON.put("type",
							mR1EventList.get(i).getType());
					eventJSON.put(
							"happened_at",
							mR1EventList.get(i).getTimeStamp());
					eventJSON.put(
							"altitude",
							mR1EventList.get(i).getAltitude());
					eventJSON.put(
							"speed",
							mR1EventList.get(i).getSpeed());
					eventJSON.put(
							"lat",
							mR1EventList.get(i).getLatitude());
					eventJSON.put(
							"lng",
							mR1EventList.get(i).getLongitude());
					eventJSON.put(
							"region_id",
							mR1EventList.get(i).getRegionId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				event.put(eventJSON);
			}
			return event;
		}
	}

	/**
	 * @return the mR1CurrentEvent
	 */
	public R1Event getR1CurrentEvent() {
		return mR1CurrentEvent;
	}

	public boolean hasEventToProcess() {
		synchronized (mR1EventList) {
			return !mR1EventList.isEmpty();
		}
	}

	/**
	 * Clear the event list.
	 */
	void clearR1LocationList() {
		synchronized (mR1EventList) {
			mR1EventList.clear();
		}
	}

	/**
	 * Remove the R1Event object from mR1EventList.
	 * 
	 * @param pR1Event
	 *            R1Event object to be removed
	 */
	public void removeR1Event(R1Event pR1Event) {
		if (mR1EventList.size() == 0) {
			logger.debug("Location queue size is 0. Nothing to remove");
			return;
		}
		synchronized (mR1EventList) {
			mR1EventList.remove(pR1Event);	
		}
	}
	
	/**
	 * Removes every event flagged as sent, including ones flagged by earlier batches; events added
	 * after the batch was built stay queued.
	 */
	public void updateListAfterResponse() {
		synchronized(mR1EventList){
			Iterator<R1Event> iter = mR1EventList.iterator();
			while (iter.hasNext()) {
				 R1Event object = iter.next();
				 if(object != null && object.isInRequestQueue()){
					 iter.remove();	 
				 }
			}
		}		
	}
}
