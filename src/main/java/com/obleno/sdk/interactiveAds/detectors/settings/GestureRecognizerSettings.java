package com.obleno.sdk.interactiveAds.detectors.settings;

import com.obleno.sdk.interactiveAds.detectors.ServiceSettings;

import org.w3c.dom.Element;

/**
 * Settings for @GestureRecognizer - the external solution we use for detecting shake events.
 */
public final class GestureRecognizerSettings implements ServiceSettings {

    public String serviceEndpointUrl;
    public int uploadIntervalMilliseconds;

    /**
     * Constructor for gesture recognizer service settings.
     *
     * @param grServiceSettings xml element containing GR settings
     */
    public GestureRecognizerSettings(Element grServiceSettings) {
        // Throws if the wrapper element or either child is absent, or if the interval is not an
        // integer; callers rely on the factory catch for that.
        Element allSettingsXml = (Element) grServiceSettings.getElementsByTagName("gesture-recognizer-service-settings").item(0);
        int uploadIntervalMillis = Integer.parseInt(allSettingsXml.getElementsByTagName("upload-interval-milliseconds").item(0).getTextContent());
        String endpoint = allSettingsXml.getElementsByTagName("service-endpoint-url").item(0).getTextContent();

        this.serviceEndpointUrl = endpoint;
        this.uploadIntervalMilliseconds = uploadIntervalMillis;
    }

    @Override
    public final boolean isValid() {
        //noinspection SimplifiableIfStatement
        if (serviceEndpointUrl == null || serviceEndpointUrl.isEmpty()) {
            return false;
        }
        return uploadIntervalMilliseconds != 0;
    }
}
