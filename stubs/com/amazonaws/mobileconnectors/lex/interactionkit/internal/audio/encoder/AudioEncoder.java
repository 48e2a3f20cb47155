// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): AudioEncoder, which names the media type it writes.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder;

public interface AudioEncoder {
    String getMediaType();

    byte[] encode(byte[] pcm);
}
