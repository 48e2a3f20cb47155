/*
 * Lists the kinds of content a deep link can point at, each with a fixed int code. fromInt returns
 * null for codes other than 0, 1, 2 and 10.
 */
package uk.co.eldavan.base.manager.deeplink;

public enum DeepLinkContentType {
    STATION(0),
    OD(1),
    OD_SERIES(2),
    NONE(10);

    private final int value;

    DeepLinkContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DeepLinkContentType fromInt(int i) {
        switch (i) {
            case 0:
                return DeepLinkContentType.STATION;
            case 1:
                return DeepLinkContentType.OD;
            case 2:
                return DeepLinkContentType.OD_SERIES;
            case 10:
                return DeepLinkContentType.NONE;
        }
        return null;
    }
}
