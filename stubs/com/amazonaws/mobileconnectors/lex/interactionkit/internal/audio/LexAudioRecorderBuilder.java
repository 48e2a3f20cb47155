// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): LexAudioRecorderBuilder.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import android.content.Context;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.L16PcmEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.vad.config.DnnVADConfig;

import java.io.IOException;

public class LexAudioRecorderBuilder {
    private AudioEncoder encoder = new L16PcmEncoder();
    private AudioTimeouts timeouts = new AudioTimeouts(2000, 15000);

    public LexAudioRecorderBuilder(Context context) {
    }

    public LexAudioRecorderBuilder audioEncoder(AudioEncoder encoder) {
        this.encoder = encoder;
        return this;
    }

    public LexAudioRecorderBuilder audioTimeouts(AudioTimeouts timeouts) {
        this.timeouts = timeouts;
        return this;
    }

    public LexAudioRecorderBuilder dnnVADConfig(DnnVADConfig config) {
        return this;
    }

    public LexAudioRecorder build() throws IOException {
        return new LexAudioRecorder(encoder, timeouts);
    }
}
