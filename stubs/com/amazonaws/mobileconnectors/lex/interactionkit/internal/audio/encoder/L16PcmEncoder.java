// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): L16PcmEncoder passes 16-bit PCM through.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder;

public class L16PcmEncoder implements AudioEncoder {
    @Override
    public String getMediaType() {
        return "audio/l16; rate=16000; channels=1";
    }

    @Override
    public byte[] encode(byte[] pcm) {
        return pcm;
    }
}
