// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the metadata renderer; it hands metadata to its output on its looper.
package com.google.android.exoplayer2.metadata;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Renderer;

public final class MetadataRenderer implements Renderer {

    public interface Output {
        void onMetadata(Metadata metadata);
    }

    private final Output output;
    private final Handler handler;

    public MetadataRenderer(Output output, Looper outputLooper) {
        this.output = output;
        this.handler = new Handler(outputLooper);
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (message instanceof Metadata) {
            final Metadata metadata = (Metadata) message;
            handler.post(new Runnable() {
                public void run() {
                    output.onMetadata(metadata);
                }
            });
        }
    }
}
