// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): ResponseType.
package com.amazonaws.mobileconnectors.lex.interactionkit.utils;

public enum ResponseType {
    TEXT("text/plain; charset=utf-8"), AUDIO_MPEG("audio/mpeg"), AUDIO_PCM("audio/pcm");

    private final String accept;

    ResponseType(String accept) {
        this.accept = accept;
    }

    @Override
    public String toString() {
        return accept;
    }
}
