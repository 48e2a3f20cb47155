package com.obleno.sdk;

import android.content.SharedPreferences;

import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.detectors.ServiceSettings;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorInfo;
import com.obleno.sdk.interactiveAds.types.RecognizerType;
import com.obleno.sdk.interactiveAds.types.ShakeDetectorType;
import com.obleno.sdk.interactiveAds.types.SpeechDetectorType;
import com.obleno.sdk.sensor.SensorEntry;
import com.obleno.sdk.sonar.DataFormat;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The SDK's settings: the "sdk-*" preference values read by the session manager at start, and
 * what the server config ("sdk-config" preference, XML, stored by ConfigLoadTask) adds: the
 * detector of each interaction type and the monitoring nodes.
 */
public final class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    public static SdkConfig getInstance() {
        return instance;
    }

    /** Called when the server config has been loaded, or could not be. */
    public interface ConfigListener {
        void onConfigLoaded();

        void onConfigError();
    }

    public SharedPreferences preferences;

    public boolean interactiveAdsEnabled = true;
    public boolean nativeShakeGrServiceEnabled;
    public boolean grServiceEnabled;
    public boolean geolocationEnabled = true;
    public boolean metricsEnabled;
    public String metricsUrl;
    public int fallbackRefreshInterval = 30000;
    public int companionRequestTimeout = 5000;
    public int companionTimeout = 5000;
    public int impressionRequestsTimeout = 5000;
    public int uniqueHostImpressionRequestInterval = 30000;
    public int impressionRequestsMaxInterval = 100000;
    public int impressionRequestsQueueByteSize = 5000000;
    public int impressionRequestsMaxAgeHours = 720;
    public int requestTimeoutMs = 5000;
    public long hostThrottleThresholdMs = 30000;
    public long maxBackoffMs = 100000;
    public long impressionQueueMaxSize = 5000000;
    public long maxImpressionAgeHours = 720;
    public boolean sonarEnabled;
    public String sonarBaseUrl;
    public boolean sonarProfileEnabled = true;
    public long sonarDynamicUploadInterval;
    public long sonarPollingInterval;
    public long sonarPollingAdBreakInterval;
    public long sonarDynamicCollectTime;
    public long sonarDynamicCheckInterval;
    public boolean sonarSelfDeclaredEnabled;
    public boolean sonarTrackingEnabled;
    public DataFormat sonarGlobalDataFormat = DataFormat.JSON;
    public DataFormat sonarDynamicDataFormat;
    public boolean sonarAppListCollection;
    public long sonarTrackingInterval;
    public int maxWrapperRedirects = 100;
    public int maxCompositeDepth = 100;
    public int gpsDecimalNumbers = 4;
    public boolean dfpSupportEnabled;
    public boolean dfpEnabled;
    public long gpsUpdateInterval = 86400000L;
    public String overrideConfig;
    public String overrideSource;

    private final List<DetectorInfo> detectorInfos = new ArrayList<>();
    private NodeList nodeList;

    private SdkConfig() {
        setDefaultDetectors();
    }

    /**
     * Copies the values read under their preference names to the fields the SDK parts read, then
     * applies the server config (or the override config, when set).
     */
    public synchronized void applySettings() {
        companionTimeout = companionRequestTimeout;
        requestTimeoutMs = impressionRequestsTimeout;
        hostThrottleThresholdMs = uniqueHostImpressionRequestInterval;
        maxBackoffMs = impressionRequestsMaxInterval;
        impressionQueueMaxSize = impressionRequestsQueueByteSize;
        maxImpressionAgeHours = impressionRequestsMaxAgeHours;
        maxCompositeDepth = maxWrapperRedirects;
        dfpEnabled = dfpSupportEnabled;
        grServiceEnabled = nativeShakeGrServiceEnabled;

        String xml = overrideConfig != null ? overrideConfig : (preferences != null ? preferences.getString("sdk-config", null) : null);
        setDefaultDetectors();
        nodeList = null;
        if (xml == null || xml.isEmpty()) {
            return;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            Element root = doc.getDocumentElement();
            nodeList = root.getElementsByTagName("sdk-monitoring");
            NodeList detectors = root.getElementsByTagName("detector");
            for (int i = 0; i < detectors.getLength(); i++) {
                DetectorInfo info = parseDetector((Element) detectors.item(i));
                if (info != null) {
                    DetectorInfo old = getDetectorInfo(info.interactionType);
                    if (old != null) {
                        detectorInfos.remove(old);
                    }
                    detectorInfos.add(info);
                }
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "OblenoSDK", "Could not apply the SDK config: " + e.getMessage());
        }
    }

    private static DetectorInfo parseDetector(Element element) {
        InteractionType interactionType = InteractionType.fromValue(element.getAttribute("interaction"));
        if (interactionType == null) {
            return null;
        }
        String type = element.getAttribute("type");
        RecognizerType detectorType = interactionType == InteractionType.SPEECH
                ? SpeechDetectorType.fromString(type) : ShakeDetectorType.fromString(type);
        DetectorInfo info = new DetectorInfo(interactionType, detectorType);
        List<SensorEntry> sensors = SensorEntry.parseSensors(element.getElementsByTagName("sensors"));
        if (sensors != null) {
            info.sensorEntries = sensors;
            info.sensorTypes = sensors;
        }
        if (detectorType != null) {
            info.settings = ServiceSettings.ServiceSettingsFactory.create(interactionType, detectorType, element);
        }
        return info;
    }

    private void setDefaultDetectors() {
        detectorInfos.clear();
        detectorInfos.add(new DetectorInfo(InteractionType.SHAKE, ShakeDetectorType.NATIVE));
        detectorInfos.add(new DetectorInfo(InteractionType.SPEECH, SpeechDetectorType.NATIVE));
        detectorInfos.add(new DetectorInfo(InteractionType.DIALOG, null));
    }

    public synchronized DetectorInfo getDetectorInfo(InteractionType type) {
        for (DetectorInfo info : detectorInfos) {
            if (info.interactionType == type) {
                return info;
            }
        }
        return null;
    }

    public synchronized List<DetectorInfo> getDetectorInfos() {
        return new ArrayList<>(detectorInfos);
    }

    /** The monitoring nodes of the server config, or null without one. */
    public NodeList getNodeList() {
        return nodeList;
    }
}
