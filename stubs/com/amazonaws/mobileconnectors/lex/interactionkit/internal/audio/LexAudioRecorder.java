// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): LexAudioRecorder. There is no microphone, so it records silence: its consumer stream gives
// nothing and ends when the recorder is cancelled.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class LexAudioRecorder {
    private final AudioEncoder encoder;
    private final AudioTimeouts timeouts;
    private final PipedOutputStream producer = new PipedOutputStream();
    private final PipedInputStream consumer;
    private volatile boolean cancelled;

    LexAudioRecorder(AudioEncoder encoder, AudioTimeouts timeouts) throws IOException {
        this.encoder = encoder;
        this.timeouts = timeouts;
        this.consumer = new PipedInputStream(producer);
    }

    public InputStream getConsumerStream() {
        return consumer;
    }

    public AudioTimeouts getTimeouts() {
        return timeouts;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        try {
            producer.close();
        } catch (IOException ignored) {
        }
    }
}
