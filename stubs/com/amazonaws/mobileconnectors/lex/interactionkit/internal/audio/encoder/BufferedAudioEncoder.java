// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): BufferedAudioEncoder wraps another encoder.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder;

public class BufferedAudioEncoder implements AudioEncoder {
    private final AudioEncoder encoder;

    public BufferedAudioEncoder(AudioEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public String getMediaType() {
        return encoder.getMediaType();
    }

    @Override
    public byte[] encode(byte[] pcm) {
        return encoder.encode(pcm);
    }
}
