package uk.co.eldavan.base.model;

/**
 * A live station as the user-info store keeps it: its id and the id of its live service.
 */
public class Station {

    private final String id;
    private final String liveServiceId;

    public Station(String id, String liveServiceId) {
        this.id = id;
        this.liveServiceId = liveServiceId;
    }

    public String getId() {
        return id;
    }

    public String getLiveServiceId() {
        return liveServiceId;
    }
}
