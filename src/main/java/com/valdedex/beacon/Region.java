package com.valdedex.beacon;

/**
 * A beacon region: the beacons of one proximity UUID, and of one major and minor when those are
 * set (null matches any).
 */
public class Region {
    protected String uniqueId;
    protected String proximityUuid;
    protected Integer major;
    protected Integer minor;
    private boolean monitored;

    public Region(String uniqueId, String proximityUuid, Integer major, Integer minor) {
        this.uniqueId = uniqueId;
        this.proximityUuid = proximityUuid != null ? proximityUuid.toLowerCase(java.util.Locale.ROOT) : null;
        this.major = major;
        this.minor = minor;
    }

    protected Region(Region base) {
        this(base.uniqueId, base.proximityUuid, base.major, base.minor);
    }

    protected Region() {
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getProximityUuid() {
        return proximityUuid;
    }

    public boolean isMonitored() {
        return monitored;
    }

    public void setMonitored(boolean monitored) {
        this.monitored = monitored;
    }

    /** Whether a beacon with these identifiers is in the region. */
    public boolean matches(String uuid, int beaconMajor, int beaconMinor) {
        return (proximityUuid == null || proximityUuid.equalsIgnoreCase(uuid))
                && (major == null || major == beaconMajor)
                && (minor == null || minor == beaconMinor);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && uniqueId != null && uniqueId.equals(((Region) o).uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId != null ? uniqueId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "id: " + uniqueId + " proximityUuid: " + proximityUuid + " major: " + major + " minor: " + minor;
    }
}
