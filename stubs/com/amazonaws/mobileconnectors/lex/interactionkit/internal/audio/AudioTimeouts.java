// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): AudioTimeouts (ms).
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

public class AudioTimeouts {
    private final int noSpeechTimeout;
    private final int maxSpeechTimeout;

    public AudioTimeouts(int noSpeechTimeout, int maxSpeechTimeout) {
        this.noSpeechTimeout = noSpeechTimeout;
        this.maxSpeechTimeout = maxSpeechTimeout;
    }

    public int getNoSpeechTimeout() {
        return noSpeechTimeout;
    }

    public int getMaxSpeechTimeout() {
        return maxSpeechTimeout;
    }
}
