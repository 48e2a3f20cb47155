/*
 * Lists the actions a deep link can ask for, each with a fixed int code. fromInt maps a code back
 * to its constant and returns null for a code it does not know, such as 3.
 */
package uk.co.eldavan.base.manager.deeplink;

public enum DeepLinkActionType {
    PLAY(0),
    DISPLAY(1),
    DISPLAY_AND_PLAY(2),
    NONE(10);

    private final int value;

    DeepLinkActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DeepLinkActionType fromInt(int i) {
        switch (i) {
            case 0:
                return DeepLinkActionType.PLAY;
            case 1:
                return DeepLinkActionType.DISPLAY;
            case 2:
                return DeepLinkActionType.DISPLAY_AND_PLAY;
            case 10:
                return DeepLinkActionType.NONE;
        }
        // Reached for any code outside 0, 1, 2 and 10.
        return null;
    }
}
