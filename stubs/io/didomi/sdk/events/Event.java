// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): a consent event, naming the purpose or vendor it is about.
package io.didomi.sdk.events;

public class Event {
    private final String purposeId;
    private final String vendorId;

    public Event(String purposeId, String vendorId) {
        this.purposeId = purposeId;
        this.vendorId = vendorId;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
