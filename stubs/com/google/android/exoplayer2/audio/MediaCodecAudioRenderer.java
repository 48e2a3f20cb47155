// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the audio renderer. The platform player decodes and plays;
// this keeps the volume that MSG_SET_VOLUME messages set, which the player applies.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer implements Renderer {
    private float volume = 1f;

    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector) {
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == C.MSG_SET_VOLUME && message instanceof Float) {
            volume = (Float) message;
        }
    }

    public float getVolume() {
        return volume;
    }
}
