package com.obleno.sdk.interactiveAds.detectors;

import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.interactiveAds.detectors.lex.LexRecognizerSettings;
import com.obleno.sdk.interactiveAds.detectors.settings.GestureRecognizerSettings;
import com.obleno.sdk.interactiveAds.detectors.settings.JavaScriptSettings;
import com.obleno.sdk.interactiveAds.types.RecognizerType;
import com.obleno.sdk.interactiveAds.types.ShakeDetectorType;
import com.obleno.sdk.interactiveAds.types.SpeechDetectorType;

import org.w3c.dom.Element;

/**
 * Service Settings Interface.
 */
public interface ServiceSettings {

    /**
     * A Factory used to instantiate @ServiceSettings at runtime.
     */
    final class ServiceSettingsFactory {

        /**
         * Instantiates @ServiceSettings based on the provided @InteractionType and @RecognizerType and the @Element containing these settings.
         *
         * @param interactionType InteractionType
         * @param recorderType RecognizerType
         * @param recAWSServiceSettings xml element containing recorder settings
         */
        public static ServiceSettings create(InteractionType interactionType, RecognizerType recorderType, Element recAWSServiceSettings) {
            // Stays null for SHAKE with NATIVE, for any speech type other than LEX, and when
            // parsing throws.
            ServiceSettings settings = null;
            // Any failure, including a missing XML child or a bad number inside a settings
            // constructor, is swallowed and yields null instead of propagating.
            try {
                switch (interactionType) {
                    case SHAKE:
                        // The cast assumes the recognizer type matches the interaction type; a
                        // mismatched enum throws ClassCastException, which the catch turns into
                        // null.
                        switch ((ShakeDetectorType) recorderType) {
                            case NATIVE:
                                break;
                            // Only GR_SERVICE and JAVASCRIPT carry settings; NATIVE deliberately
                            // leaves settings null.
                            case GR_SERVICE:
                                settings = new GestureRecognizerSettings(recAWSServiceSettings);
                                break;
                            case JAVASCRIPT:
                                settings = new JavaScriptSettings(recAWSServiceSettings);
                                break;
                        }
                        break;
                    case SPEECH:
                        switch ((SpeechDetectorType) recorderType) {
                            case LEX:
                                settings = new LexRecognizerSettings(recAWSServiceSettings);
                                break;
                        }
                        break;
                }
            } catch (Throwable ignored) { /* nop */ }
            return settings;
        }
    }

    /**
     * Method to check if a settings object is loaded properly.
     *
     * @return true if all parameters were updated with valid values, false, otherwise.
     */
    boolean isValid();
}
