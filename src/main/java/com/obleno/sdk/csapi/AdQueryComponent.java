package com.obleno.sdk.csapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Class with ad properties.
 */
public class AdQueryComponent {

    //region Constants

    public static final String ZONE_ID = "zoneId";
    public static final String ZONE_ALIAS = "zoneAlias";
    public static final String MAX_ADS = "maxAds";
    public static final String MAX_DURATION = "maxDuration";

    /**
     * Id of the zone.
     */
    public int zoneId = 0;
    /**
     * Name of the zone.
     */
    public String zone_alias = "";
    /**
     * Max number of ads
     */
    public int maxAds = 0;
    /**
     * Max duration of ad
     */
    public int maxDurationInMilliseconds = 0;

    /**
     * Protecting the constructor
     */
    private AdQueryComponent() {

    }

    /**
     * Converts the components to a JSON array string.
     *
     * @param adQueryComponentList the ad query component list
     * @return the JSON array string, or null if the list is null or empty
     */
    public static String toString(List<AdQueryComponent> adQueryComponentList) {
        // Returns null for a null or empty list, never "[]".
        if (adQueryComponentList != null && adQueryComponentList.size() > 0) {

            final List<HashMap<String, Object>> array = new ArrayList<>();

            for (final AdQueryComponent component : adQueryComponentList) {
                // Uses an anonymous HashMap subclass with an initialiser block; it captures the
                // final loop variable component.
                HashMap<String, Object> adqComponentObject = new HashMap<String, Object>() {{
                    // zoneId wins when it is positive, and the alias is then omitted. Otherwise
                    // the alias is sent, which may be an empty string.
                    if (component.zoneId > 0) {
                        put(ZONE_ID, component.zoneId);
                    } else {
                        put(ZONE_ALIAS, component.zone_alias);
                    }
                    // Zero or negative values are left out, so the server default applies. For
                    // example, maxAds 0 produces no "maxAds" key.
                    if (component.maxAds > 0){
                        put(MAX_ADS, component.maxAds);
                    }
                    if (component.maxDurationInMilliseconds > 0){
                        put(MAX_DURATION, component.maxDurationInMilliseconds);
                    }
                }};

                array.add(adqComponentObject);
            }


            // Example output: [{"zoneId":12,"maxAds":2}]. Key order within each object is not
            // guaranteed because HashMap is used.
            final JSONArray listInJson = new JSONArray(array);
            return listInJson.toString();
        }
        return null;
    }

    public static class Builder {

        private AdQueryComponent adQueryComponent;

        public Builder() {
            adQueryComponent = new AdQueryComponent();
        }

        /**
         * Sets the zone id.
         *
         * @param zoneId the zone id
         * @return the Builder object
         */
        public Builder setZoneid(int zoneId) {
            adQueryComponent.zoneId = zoneId;
            return this;
        }

        /**
         * Sets the zone alias.
         *
         * @param zoneAlias the zone alias
         * @return the Builder object
         */
        public Builder setZoneAlias(String zoneAlias) {
            // A null alias makes build throw a NullPointerException at isEmpty.
            adQueryComponent.zone_alias = zoneAlias;
            return this;
        }

        /**
         * Set the max ads that should be requested for this zone
         *
         * @param maxAds the max ads value, if 0 or not set this attribute will be ignored
         * @return the Builder object
         */
        public Builder setMaxAds(int maxAds) {
            adQueryComponent.maxAds = maxAds;
            return this;
        }

        /**
         * Set the maxDuration of ads that should be requested for this zone
         *
         * @param maxDurationInMilliseconds the max duration value of ads, if 0 or not set this attribute will be ignored
         * @return the Builder object
         */
        public Builder setMaxDurationInMilliseconds(int maxDurationInMilliseconds) {
            adQueryComponent.maxDurationInMilliseconds = maxDurationInMilliseconds;
            return this;
        }

        /**
         * Returns null unless the zoneId is positive or the alias is non-empty; callers must check
         * before adding the result to a list.
         */
        public AdQueryComponent build() {
            // Required parameters
            if (adQueryComponent.zoneId <= 0 && adQueryComponent.zone_alias.isEmpty()) {

                return null;
            }
            return adQueryComponent;
        }

    }
}
