// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): PreferencesClickVendorDisagreeEvent.
package io.didomi.sdk.events;

public class PreferencesClickVendorDisagreeEvent extends Event {
    public PreferencesClickVendorDisagreeEvent(String purposeId, String vendorId) {
        super(purposeId, vendorId);
    }
}
