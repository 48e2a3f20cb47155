/*
 * Makes a Region passable through Android Parcels. writeToParcel writes major, minor, proximity
 * UUID and unique id in that order, and the private Parcel constructor reads them back in that
 * same order. CREATOR is the hook Android uses to rebuild instances and arrays from a Parcel.
 */
package com.valdedex.beacon.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdedex.beacon.Region;

public class RegionData extends Region implements Parcelable {

    public static final Parcelable.Creator<RegionData> CREATOR
            = new Parcelable.Creator<RegionData>() {

        @Override
        public RegionData createFromParcel(Parcel in) {
            return new RegionData(in);
        }

        @Override
        public RegionData[] newArray(int size) {
            return new RegionData[size];
        }
    };

    public RegionData(String proximityUuid, String uniqueId, Integer major, Integer minor) {
        super(proximityUuid, uniqueId, major, minor);
    }

    public RegionData(Region base) {
        super(base);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null major or minor is written as -1, so a real value of -1 comes back as null after
        // the round trip.
        out.writeInt(major == null ? -1 : major);
        out.writeInt(minor == null ? -1 : minor);
        out.writeString(proximityUuid);
        out.writeString(uniqueId);
    }

    /**
     * The reads must stay in the same order and use the same types as writeToParcel, or every
     * later field is read from the wrong bytes.
     */
    private RegionData(Parcel in) {
        major = in.readInt();
        if (major == -1) {
            major = null;
        }
        minor = in.readInt();
        if (minor == -1) {
            minor = null;
        }
        proximityUuid = in.readString();
        uniqueId = in.readString();
    }
}
