// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): EventListener, every event ignored unless overridden.
package io.didomi.sdk.events;

public class EventListener {
    public void hideNotice(HideNoticeEvent event) {
    }

    public void consentChanged(ConsentChangedEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }
}
