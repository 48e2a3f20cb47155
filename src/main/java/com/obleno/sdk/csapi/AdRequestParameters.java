package com.obleno.sdk.csapi;

import java.util.List;

/**
 * Class with content site ad request parameters.
 */
public class AdRequestParameters {
    /**
     * Protocol types that can be requested.
     */
    public enum OblenoProtocolType {
        /**
         * UNKNOWN's string is "UnKNOWN"; matching ignores case, so getEnum("unknown") still finds
         * it.
         */
        VAST("VAST"), DAAST("DAAST"), OBLENO("OBLENO"), UNKNOWN("UnKNOWN");
        private String value = "";

        OblenoProtocolType(String value) {
            this.value = value;
        }

        /**
         * Matches on the display value, not on name(). Returns null for null, empty or unmatched
         * input rather than UNKNOWN.
         */
        public static OblenoProtocolType getEnum(String name){
            if (name != null && !name.isEmpty()) {
                for (OblenoProtocolType protocolType : OblenoProtocolType.values()) {
                    if (name.equalsIgnoreCase(protocolType.toString())) {
                        return protocolType;
                    }
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return this.value;
        }
    }

    public enum ProtocolVersion {

        /**
         * Order matters only to values(); lookup is by exact label, so a shared prefix cannot
         * cause a wrong match.
         */
        V40("4.0"),
        V30("3.0"),
        V20_COMPLIANT("2.0-compliant"),
        V20("2.0"),
        V2("2"),
        V16("1.6"),
        V11("1.1"),
        V10("1.0");

        private String label;

        ProtocolVersion(final String label) {
            this.label = label;
        }

        /**
         * Compares against labels such as "2.0-compliant", case-insensitively. Returns null when
         * nothing matches. "2" and "2.0" are distinct constants.
         */
        public static ProtocolVersion fromString(final String protocolVersionString) {
            if (protocolVersionString != null && !protocolVersionString.isEmpty()) {
                for (final ProtocolVersion version : ProtocolVersion.values()) {
                    if (protocolVersionString.equalsIgnoreCase(version.toString())) {
                        return version;
                    }
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * Protocol type which should be requested.
     */
    public OblenoProtocolType oblenoProtocolType = OblenoProtocolType.VAST;

    /**
     * Time out in Milliseconds
     */
    public int timeout = 3000;

    /**
     * string containing the protocol version, e.g. "2.0-compliant"
     */
    public String protocolVersion = ProtocolVersion.V20_COMPLIANT.toString();

    /**
     * Id of the zone.
     */
    public String zoneId = "";
    /**
     * Name of the zone.
     */
    public String zone_alias = "";
    /**
     * zone IDs of the companion associated with the zone
     */
    public String companionZones = "";
    /**
     * zone aliases of the companion associated with the zone
     */
    public String companionZonesAlias = "";
    /**
     * Array of tags (strings)
     */
    public String tagsArray = "";

    /**
     * Referrer of the request.
     */
    public String referrer = "http://phantomTest";
    /**
     * The maximum number of ads wanted.
     */
    public int maxAds = 0;


    /**
     * Additional custom parameters that might be needed to describe zone.
     */
    public String additionalCustomParameters = "";

    /**
     * The duration in milliseconds.
     */
    public int durationInMilliseconds = 0;

    /**
     * String containing the profile ID.
     */
    public String profileId = "";

    /**
     * Unlike the other String fields, protocolAnswer has no default, so it is null unless set.
     */
    public String protocolAnswer;

    /**
     * Default volume for the player.
     */
    public int volume = 0;
    /**
     * String for companion type.
     */
    public String companionType = "";

    /**
     * String containing the categories that needs to be excluded
     */
    public String cat_exclude = "";

    /**
     * String containing the categories that needs to be included
     */
    public String cat_include = "";

    /**
     * String containing the user agent
     */
    public String userAgent = "";

    /**
     * Page URL on which the player is embedded
     */
    public String pageurl = "";

    /**
     * Ip of the client/user device
     */
    public String ip = "";

    /**
     * Region identifier.
     */
    public String region = "";

    /**
     * City identifier.
     */
    public String city = "";

    /**
     * Postal code identifier.
     */
    public String postalCode = "";

    /**
     * DMA identifier.
     */
    public String dma = "";
    /**
     * Area Code identifier.
     */
    public String areaCode = "";

    /**
     * Continent identifier.
     */
    public String continent = "";

    /**
     * Sub Region identifier.
     */
    public String subRegion = "";

    /**
     * Country identifier.
     */
    public String country = "";

    /**
     * Listener age.
     */
    public String age = "";

    /**
     * Listener gender.
     */
    public String gender = "";

    /**
     * List of Component describing each ad/zone request.
     */
    public List<AdQueryComponent> adQueryComponent;
}
