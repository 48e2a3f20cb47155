package com.valdedex.geofence_sdk.geofence;

import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.valdedex.beacon.Region;

/**
 * A geofence or beacon region; identity is based only on the id.
 */
public class R1Geofence {

	public static final String GEOFENCE_TYPE_BEACON = "Beacon";

	/**
	 * Id of Geofence
	 */
	private String mId;

	/**
	 * Latitude of Geofence
	 */
	private double mLatitude;

	/**
	 * Longitude of Geofence
	 */
	private double mLongitude;

	/**
	 * Radius of Geofence
	 */
	private float mRadius;

	/**
	 * Transition type
	 */
	private int mTransitionType;
	
	/**
	 * Dirty flag.
	 */
	private boolean dirty;
	
	private String mName;
	
	private String mType;

	private Geofence mGeofence;

	private Region mRegion;

	/**
	 * Constructor
	 * @param pId Id of the geofence
	 * @param pLatitude Latitude of the geofence
	 * @param pLongitude Longitude of the geofence
	 * @param pRadius Radius of the geofence
	 * @param pType Type of the geofence
	 * @param pUuid Uuid
	 * @param pMinor Minor
	 * @param pMajor Major
	 * @param pName Name of the geofence
	 */
	public R1Geofence(String pId, double pLatitude, double pLongitude,
			float pRadius, String pType, String pUuid, String pMinor, String pMajor, String pName) {
		super();
		mId = pId;
		mLatitude = pLatitude;
		mLongitude = pLongitude;
		mRadius = pRadius;
		// Every geofence reports both entering and leaving.
		mTransitionType = Geofence.GEOFENCE_TRANSITION_ENTER
				| Geofence.GEOFENCE_TRANSITION_EXIT;
		mType = pType;
		mName = pName;
		// Throws on a null type; for beacons, major and minor must parse as integers or a
		// NumberFormatException is thrown.
		if(pType.equals(R1Geofence.GEOFENCE_TYPE_BEACON)){
			// The geofence id becomes the region's unique id, which the beacon callbacks use to
			// look the geofence up.
			mRegion = new Region(mId, pUuid, Integer.parseInt(pMajor), Integer.parseInt(pMinor));
			Log.i("", "RegionCreated "+mRegion.toString());
		}
	}
	
	public R1Geofence() {
	}

	@Override
	public R1Geofence clone() {
		// The built Geofence is not copied; the clone shares the same Region instance.
		R1Geofence location = new R1Geofence();
		location.mId = this.mId;
		location.mType = this.mType;
		location.mTransitionType = this.mTransitionType;
		location.mLatitude = this.mLatitude;
		location.mLongitude = this.mLongitude;
		location.mName = this.mName;
		location.mRadius = this.mRadius;
		location.mRegion = this.mRegion;
		location.dirty = this.dirty;
		return location;
	}

	/**
	 * @return the mId
	 */
	public String getId() {
		return mId;
	}

	/**
	 * @return the mGeofence
	 */
	public Geofence getGeofence() {
		return mGeofence;
	}

	/**
	 * @return the mLatitude
	 */
	public double getLatitude() {
		return mLatitude;
	}

	/**
	 * @return the mLongitude
	 */
	public double getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the mRadius
	 */
	public float getRadius() {
		return mRadius;
	}

	/**
	 * @return the mTransitionType
	 */
	public int getTransitionType() {
		return mTransitionType;
	}

	/**
	 * Converts object of this class to {@link Geofence} class object.
	 * 
	 * @return {@link Geofence}
	 */
	public Geofence toGeofence() {
		// Caches the built Geofence, so getGeofence returns null until this has been called.
		mGeofence = new Geofence.Builder().setRequestId(getId())
				.setTransitionTypes(mTransitionType)
				.setCircularRegion(getLatitude(), getLongitude(), getRadius())
				.setExpirationDuration(Geofence.NEVER_EXPIRE).build();
		return mGeofence;
	}

	/**
	 * 
	 * @return the region
	 */
	public Region getRegion() {
		return mRegion;
	}

	/**
	 * 
	 * @return the mType
	 */
	public String getType() {
		return mType;
	}
	
	/**
	 * 
	 * @return the mName
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Uses only the id, in line with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mId == null) ? 0 : mId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		R1Geofence other = (R1Geofence) obj;
		if (mId == null) {
			if (other.mId != null)
				return false;
		} else if (!mId.equals(other.mId))
			return false;
		return true;
	}

	public boolean isDirty() {
		return dirty;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
