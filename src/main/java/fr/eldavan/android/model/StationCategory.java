package fr.eldavan.android.model;

/**
 * A category offered on the onboarding categories page: its id (the category's href in the
 * categories feed) and the name shown.
 */
public class StationCategory {
    public String id;
    public String name;

    public StationCategory() {
    }

    public StationCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
