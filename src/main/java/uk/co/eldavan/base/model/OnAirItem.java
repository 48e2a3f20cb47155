/*
 * Holds one on-air entry read from JSON and tells whether the current time falls within its start
 * and end times.
 */
package uk.co.eldavan.base.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OnAirItem {
	public String type;
	public String id;
	public String name;
	public String artist;
	public Date startTime;
	public Date endTime;
	public String description;
	public String imageUrl;

	/**
	 * Each field is read on its own, so a missing key leaves only that field at its earlier value.
	 */
	public void populate(JSONObject inJSON, SimpleDateFormat dateFormatter) {

		try {
			type = inJSON.getString("type");
		} catch (JSONException e) {
		}

		try {
			id = inJSON.getString("rpId");
		} catch (JSONException e) {
		}

		try {
			name = inJSON.getString("name");
		} catch (JSONException e) {
		}

		try {
			artist = inJSON.getString("artistName");
		} catch (JSONException e) {
		}

		try {
			description = inJSON.getString("description");
		} catch (JSONException e) {
		}

		try {
			imageUrl = inJSON.getString("imageUrl");
		} catch (JSONException e) {
		}

		try {
			// Times arrive in seconds and are scaled to milliseconds, so 90 becomes 90000. If
			// stopTime is missing, startTime is still set because it is assigned first.
			startTime = new Date(inJSON.getLong("startTime") * 1000);
			endTime = new Date(inJSON.getLong("stopTime") * 1000);
		} catch (JSONException e) {
		}
	}

	// Valid while the current time lies inside the item's start/end window; no end time means always valid
	public boolean isValid() {
		if (endTime == null) {
			return true;
		}
		Date now = new Date();
		if (startTime == null) {
			return now.before(endTime);
		}
		// Both bounds are strict, so the item is not valid at exactly its start or end instant.
		return now.before(endTime) && now.after(startTime);
	}

}
