// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): ConsentChangedEvent.
package io.didomi.sdk.events;

public class ConsentChangedEvent extends Event {
    public ConsentChangedEvent(String purposeId, String vendorId) {
        super(purposeId, vendorId);
    }
}
