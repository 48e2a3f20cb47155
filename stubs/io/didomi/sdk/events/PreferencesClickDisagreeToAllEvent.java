// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): PreferencesClickDisagreeToAllEvent.
package io.didomi.sdk.events;

public class PreferencesClickDisagreeToAllEvent extends Event {
    public PreferencesClickDisagreeToAllEvent(String purposeId, String vendorId) {
        super(purposeId, vendorId);
    }
}
