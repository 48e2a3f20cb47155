package com.obleno.sdk.interactiveAds.types;

/**
 * They define the logic used in inferring the shake intent of the user.
 */
public enum ShakeDetectorType implements RecognizerType {

    /**
     * Use a JavaScript to define what signals to consider a shake
     */
    JAVASCRIPT("javascript"),

    /**
     * Use a custom implementation of a native recognizer
     */
    NATIVE("native"),

    /**
     * Use an external web socket service
     */
    GR_SERVICE("service");

    private String value;

    ShakeDetectorType(String value) {
        this.value = value;
    }

    /**
     * Matches the external string case-insensitively against each constant's value, so "Service"
     * maps to GR_SERVICE; null, empty or unknown input returns null.
     */
    public static ShakeDetectorType fromString(String value) {
        if (value != null && !value.isEmpty()) {
            for (ShakeDetectorType t : ShakeDetectorType.values()) {
                if (value.equalsIgnoreCase(t.value)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Returns the external value rather than the constant name, e.g. GR_SERVICE prints as
     * "service".
     */
    @Override
    public final String toString() {
        return value;
    }
}
