package com.obleno.sdk;

/**
 * This object allows to send some metadata about the asset being reported for metrics purposes.
 *
 */
public class MetricsRequestParameters {
    public ContentType contentType;
    public DownloadType downloadType;

    /**
     * Creates empty parameters for metrics purposes.
     */
    public MetricsRequestParameters() {
    }

    /**
     * Creates additional parameters for metrics purposes.
     *
     * @param contentType type of content. See the ContentType constants.
     * @param downloadType download type. See the DownloadType constants.
     */

    public static MetricsRequestParameters createRequestParameters(ContentType contentType, DownloadType downloadType) {
        // Null arguments are stored as given. The fields stay null, just as they do after the
        // no-argument constructor.
        MetricsRequestParameters contentParams = new MetricsRequestParameters();

        contentParams.contentType = contentType;
        contentParams.downloadType = downloadType;

        return contentParams;
    }

    /**
     * Defines the possible type that the asset might be.
     */
    public enum ContentType {
        /**
         * These codes are fixed numbers read through getValue() and do not depend on declaration
         * order, so constants can be reordered without changing the values sent.
         */
        CUSTOM(0x01),
        SIMULCAST(0x02),
        PODCAST(0x03);

        private final int value;

        ContentType(final int newValue) {
            value = newValue;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Defines the possible download-type that the asset might be.
     */
    public enum DownloadType {
        /**
         * FULL_DOWNLOAD maps to 1 and streaming maps to 2. These numbers are read through
         * getValue() and are independent of the ordinal.
         */
        FULL_DOWNLOAD(0x01),
        STREAMING_OR_PROGRESSIVE_STREAMING(0x02);

        private final int value;

        DownloadType(final int newValue) {
            value = newValue;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
