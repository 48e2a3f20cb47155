// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): HideNoticeEvent.
package io.didomi.sdk.events;

public class HideNoticeEvent extends Event {
    public HideNoticeEvent(String purposeId, String vendorId) {
        super(purposeId, vendorId);
    }
}
