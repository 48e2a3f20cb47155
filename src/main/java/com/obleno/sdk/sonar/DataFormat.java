package com.obleno.sdk.sonar;

/**
 * The format sonar data is uploaded in.
 */
public enum DataFormat {
    JSON("json"),
    PROTOBUF("protobuf");

    private final String value;

    DataFormat(String value) {
        this.value = value;
    }

    /** The format of that name, or null for none. */
    public static DataFormat fromString(String value) {
        if (value != null) {
            for (DataFormat format : values()) {
                if (format.value.equalsIgnoreCase(value)) {
                    return format;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
