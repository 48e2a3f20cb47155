package fr.eldavan.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The places a location search on the onboarding location page found.
 */
public class OnBoardingLocationResponse {
    public List<LocationSuggestion> locations = new ArrayList<>();

    /**
     * One place: its name and where it is.
     */
    public static class LocationSuggestion {
        public String name;
        public double latitude;
        public double longitude;

        public LocationSuggestion() {
        }

        public LocationSuggestion(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
