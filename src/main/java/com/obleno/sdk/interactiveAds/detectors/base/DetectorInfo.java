package com.obleno.sdk.interactiveAds.detectors.base;

import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.interactiveAds.detectors.ServiceSettings;
import com.obleno.sdk.interactiveAds.types.RecognizerType;
import com.obleno.sdk.sensor.SensorEntry;

import java.util.List;

/**
 * Which detector serves an interaction type, with its service settings and the sensors it reads.
 */
public class DetectorInfo {
    public InteractionType interactionType;
    public RecognizerType detectorType;
    public ServiceSettings settings;
    /** The sensors whose entries must be complete before the detector starts. */
    public List<SensorEntry> sensorEntries = SensorEntry.emptySensors;
    /** The sensors the detector collects from. */
    public List<SensorEntry> sensorTypes = SensorEntry.emptySensors;

    public DetectorInfo(InteractionType interactionType, RecognizerType detectorType) {
        this.interactionType = interactionType;
        this.detectorType = detectorType;
    }
}
