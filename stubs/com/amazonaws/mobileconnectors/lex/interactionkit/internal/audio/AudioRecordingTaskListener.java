// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): AudioRecordingTaskListener.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import com.amazonaws.AmazonClientException;

public interface AudioRecordingTaskListener {
    void onReadyForSpeech();

    void onBeginningOfSpeech();

    void onBufferReceived(byte[] buffer);

    void onRmsChanged(float rmsdB);

    void onSilenceDetected();

    void onMaxSpeechTimeout();

    void onNoSpeechTimeout();

    void onError(AmazonClientException e);
}
