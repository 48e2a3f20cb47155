/*
 * Value holder pairing bytes received so far with the expected total, where zero means unknown.
 */
package com.obleno.sdk.podcast;

final class DownloadProgress {
    public long bytesDownloaded;
    public long totalBytes;

    DownloadProgress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }
}
