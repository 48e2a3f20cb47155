package com.valdedex.geofence_sdk.event;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A serializable event record; the numeric coordinates are doubles while altitude, course, speed
 * and time stamp are kept as strings.
 */
public class R1Event implements Serializable {
	
	public static final String EVENT_LOCATE = "Locate";

	public static final String EVENT_ENTER = "Enter";

	public static final String EVENT_EXIT = "Exit";

	/**
	 * Keep this fixed while the field set stays compatible, or stored instances will fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String mAltitude;
	
	private String mCourse;
	
	private double mLatitude;
	
	private double mLongitude;
	
	private String mRegionId;
	
	private String mSpeed;
	
	private String mTimeStamp;
	
	private String mType;
	
	/**
	 * Set while the event is part of an outgoing batch; events with this flag are dropped once a
	 * response arrives.
	 */
	private boolean inRequestQueue;

	@Override
	public R1Event clone() {
		// Copies every field except type and the in-request-queue flag, so a clone never starts
		// out marked as already sent.
		R1Event event = new R1Event();
		event.setAltitude(this.mAltitude);
		event.setCourse(this.mCourse);
		event.setLatitude(this.mLatitude);
		event.setRegionId(this.mRegionId);
		event.setSpeed(this.mSpeed);
		event.setTimeStamp(this.mTimeStamp);
		event.setLongitude(this.mLongitude);
		return event;
	}

	/**
	 * @return the altitude
	 */
	public String getAltitude() {
		return mAltitude;
	}

	/**
	 * @return the course
	 */
	public String getCourse() {
		return mCourse;
	}

	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return mLatitude;
	}

	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the regionId
	 */
	public String getRegionId() {
		return mRegionId;
	}

	/**
	 * @return the speed
	 */
	public String getSpeed() {
		return mSpeed;
	}

	/**
	 * @return the timeStamp
	 */
	public String getTimeStamp() {
		return mTimeStamp;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return mType;
	}

	/**
	 * @return the {@link #inRequestQueue}
	 */
	public boolean isInRequestQueue() {
		return inRequestQueue;
	}

	/**
	 * @param altitude
	 *            the altitude to set
	 */
	public void setAltitude(String altitude) {
		this.mAltitude = altitude;
	}

	/**
	 * @param course
	 *            the course to set
	 */
	public void setCourse(String course) {
		this.mCourse = course;
	}

	/**
	 * @param inRequestQueue the inRequestQueue to set
	 */
	public void setInRequestQueue(boolean inRequestQueue) {
		this.inRequestQueue = inRequestQueue;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.mLatitude = latitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.mLongitude = longitude;
	}

	/**
	 * @param regionId
	 *            the regionId to set
	 */
	public void setRegionId(String regionId) {
		this.mRegionId = regionId;
	}

	/**
	 * @param speed
	 *            the speed to set
	 */
	public void setSpeed(String speed) {
		this.mSpeed = speed;
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(String timeStamp) {
		this.mTimeStamp = timeStamp;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.mType = type;
	}

	/**
	 * Reads only the default field set; no extra validation is done on the incoming values.
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
	}

	public final void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}
}
