// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): reads a raw resource named by a rawresource:///<id> URI.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RawResourceDataSource implements DataSource {

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }
    }

    private final Context context;
    private Uri uri;
    private AssetFileDescriptor assetFileDescriptor;
    private InputStream inputStream;
    private long bytesRemaining;

    public RawResourceDataSource(Context context) {
        this.context = context;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        close();
        uri = dataSpec.uri;
        int resourceId;
        try {
            resourceId = Integer.parseInt(uri.getLastPathSegment());
        } catch (NumberFormatException | NullPointerException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer: " + uri);
        }
        assetFileDescriptor = context.getResources().openRawResourceFd(resourceId);
        if (assetFileDescriptor == null) {
            throw new RawResourceDataSourceException("Resource is compressed: " + uri);
        }
        inputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
        inputStream.skip(assetFileDescriptor.getStartOffset() + dataSpec.position);
        bytesRemaining = assetFileDescriptor.getLength() - dataSpec.position;
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining <= 0) return -1;
        int read = inputStream.read(buffer, offset, (int) Math.min(readLength, bytesRemaining));
        if (read > 0) bytesRemaining -= read;
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) inputStream.close();
            if (assetFileDescriptor != null) assetFileDescriptor.close();
        } finally {
            inputStream = null;
            assetFileDescriptor = null;
        }
    }
}
