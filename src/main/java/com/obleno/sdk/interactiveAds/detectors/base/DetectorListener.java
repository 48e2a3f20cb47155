package com.obleno.sdk.interactiveAds.detectors.base;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.DetectedMethod;

import java.util.Map;

/**
 * What a running detector reports; a listener overrides the callbacks it needs.
 */
public interface DetectorListener {
    default void onDetected(InteractiveAdInstance instance, String event, Map<String, String> params) {
    }

    default void onDetectorEvent(InteractiveAdInstance instance, String event, DetectedMethod method) {
    }

    default void onDetectorError(InteractiveAdInstance instance, Error error) {
    }

    default void onDetectorFinished(InteractiveAdInstance instance) {
    }

    default void onAdEvent(InteractiveAdInstance instance, OblenoAdEvent.AdEventType event) {
    }

    default void onInstanceReady(InteractiveAdInstance instance) {
    }

    default void onInteractionEvent(InteractiveAdInstance instance, String eventName, DetectedMethod method) {
    }

    default void onInteractionParams(InteractiveAdInstance instance, String eventName, Map<String, String> params) {
    }

    default void onError(InteractiveAdInstance instance, Error error) {
    }
}
