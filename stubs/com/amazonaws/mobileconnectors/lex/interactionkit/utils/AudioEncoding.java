// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): AudioEncoding names.
package com.amazonaws.mobileconnectors.lex.interactionkit.utils;

public class AudioEncoding {
    public static final String LPCM = "lpcm";
    public static final String OPUS = "opus";
}
