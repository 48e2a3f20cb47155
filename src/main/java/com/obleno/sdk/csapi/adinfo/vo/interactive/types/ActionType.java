/*
 * Enum of action kinds, each paired with the wire string that fromValue matches ignoring case.
 */
package com.obleno.sdk.csapi.adinfo.vo.interactive.types;

public enum ActionType {
    UNKNOWN("unknown"),
    DOWNLOAD_PASS_FILE("downloadPassFile"),
    DOWNLOAD_IMAGE_FILE("downloadImageFile"),
    CALL("call"),
    SEND_EMAIL("sendEmail"),
    NAVIGATE("navigate"),
    BROWSE("browse"),
    SKIP_AD("skip"),
    PERMISSION("permission"),
    CALENDAR("calendar"),
    PLAY_MEDIA_FILE("playMediaFile");

    /**
     * Package-private, so code outside this package maps strings through fromValue.
     */
    String value;

    ActionType(String value) { this.value = value; }

    /**
     * Null or empty input gives null. Matching ignores case, so "SKIP" yields SKIP_AD and "Call"
     * yields CALL.
     */
    public static ActionType fromValue(String string) {
        if (string == null || string.isEmpty()) return null;

        for (ActionType action : ActionType.values()) {
            if (string.equalsIgnoreCase((action.value))) return action;
        }

        // Non-empty values that match no known action map to UNKNOWN
        return UNKNOWN;
    }

}
