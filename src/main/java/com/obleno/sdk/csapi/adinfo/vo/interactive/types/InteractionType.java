/*
 * Enum of interaction kinds, each paired with the wire string that fromValue matches ignoring
 * case.
 */
package com.obleno.sdk.csapi.adinfo.vo.interactive.types;

public enum InteractionType {
    SHAKE("shake"),
    TAP("tap"),
    SPEECH("speech"),
    DIALOG("in-app-notification");

    public String value;

     InteractionType(String value) { this.value = value; }

    /**
     * Unlike ActionType there is no fallback: null, empty or unmatched input all give null, e.g.
     * "Tap" gives TAP and "swipe" gives null.
     */
    public static InteractionType fromValue(String string) {
        if (string == null || string.isEmpty()) return null;

        for (InteractionType type : InteractionType.values()) {
            if (string.equalsIgnoreCase((type.value))) return type;
        }

        return null;
    }

}
