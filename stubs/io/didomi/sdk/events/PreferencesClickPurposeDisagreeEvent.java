// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): PreferencesClickPurposeDisagreeEvent.
package io.didomi.sdk.events;

public class PreferencesClickPurposeDisagreeEvent extends Event {
    public PreferencesClickPurposeDisagreeEvent(String purposeId, String vendorId) {
        super(purposeId, vendorId);
    }
}
