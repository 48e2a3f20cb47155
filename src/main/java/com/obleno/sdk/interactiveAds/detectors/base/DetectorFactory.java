package com.obleno.sdk.interactiveAds.detectors.base;

import android.content.Context;

import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.interactiveAds.detectors.settings.JavaScriptSettings;
import com.obleno.sdk.interactiveAds.motion.ShakeDetector;
import com.obleno.sdk.interactiveAds.motion.WebSocketShakeDetector;
import com.obleno.sdk.interactiveAds.motion.WebViewShakeDetector;
import com.obleno.sdk.interactiveAds.speech.SpeechDetector;
import com.obleno.sdk.interactiveAds.types.RecognizerType;
import com.obleno.sdk.interactiveAds.types.ShakeDetectorType;
import com.obleno.sdk.interactiveAds.types.SpeechDetectorType;
import com.obleno.sdk.interactiveAds.views.overlay.InteractiveAdOverlay;
import com.obleno.sdk.sensor.sonar.SensorCollector;

/**
 * Builds the detector for an event: by its detector type for shake and speech, the overlay for
 * in-app dialogs; null when none fits.
 */
public final class DetectorFactory {

    private DetectorFactory() {
    }

    public static InteractiveAdInstance create(RecognizerType detectorType, Context context, InteractiveEvent event) {
        if (event == null || event.method == null) {
            return null;
        }
        if (event.method.interactionType == InteractionType.DIALOG) {
            return InteractiveAdOverlay.create(context, event);
        }
        if (detectorType instanceof SpeechDetectorType) {
            return SpeechDetector.create(context, event, (SpeechDetectorType) detectorType);
        }
        if (detectorType instanceof ShakeDetectorType) {
            switch ((ShakeDetectorType) detectorType) {
                case NATIVE:
                    return new ShakeDetector(SensorCollector.getInstance(context), event);
                case GR_SERVICE:
                    return WebSocketShakeDetector.create(context, event);
                case JAVASCRIPT:
                    JavaScriptSettings settings = (JavaScriptSettings) SdkConfig.getInstance().getDetectorInfo(InteractionType.SHAKE).settings;
                    return settings != null ? new WebViewShakeDetector(context, event, settings.javascriptLocation) : null;
            }
        }
        return null;
    }
}
