package com.obleno.sdk.interactiveAds.types;

/**
 * They define the logic used in parsing the end-user's voice and inferring the intent.
 */
public enum SpeechDetectorType implements RecognizerType {

    /**
     * Use a native recognizer
     */
    NATIVE("native"),

    /**
     * Use an Amazon Lex bot configuration
     */
    LEX("lex");

    private String value;

    SpeechDetectorType(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive lookup by external value; null, empty or unmatched input yields null, so
     * callers must handle a null result.
     */
    public static SpeechDetectorType fromString(String value) {
        if (value != null && !value.isEmpty()) {
            for (SpeechDetectorType t : SpeechDetectorType.values()) {
                if (value.equalsIgnoreCase(t.value)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Gives the external value, e.g. "lex", so toString and fromString round-trip.
     */
    @Override
    public final String toString() {
        return value;
    }
}
