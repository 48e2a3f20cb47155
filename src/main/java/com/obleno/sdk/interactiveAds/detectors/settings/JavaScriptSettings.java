package com.obleno.sdk.interactiveAds.detectors.settings;

import com.obleno.sdk.interactiveAds.detectors.ServiceSettings;

import org.w3c.dom.Element;

/**
 * Settings for JavaScript shake detection.
 */
public final class JavaScriptSettings implements ServiceSettings {

    public String javascriptLocation;

    /**
     * Constructor for JavaScript settings.
     *
     * @param jsServiceSettings xml element containing JS settings
     */
    public JavaScriptSettings(Element jsServiceSettings) {
        // Takes the first matching element anywhere beneath the given element; a missing tag
        // throws NullPointerException.
        this.javascriptLocation = jsServiceSettings.getElementsByTagName("javascript-location").item(0).getTextContent();
    }

    @Override
    public final boolean isValid() {
        // Only checks that the location is non-empty, not that it is a usable address.
        return javascriptLocation != null && !javascriptLocation.isEmpty();
    }
}
