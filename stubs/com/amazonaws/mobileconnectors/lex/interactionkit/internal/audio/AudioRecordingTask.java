// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): AudioRecordingTask. It opens the (silent) recording and, hearing no speech, reports the
// no-speech timeout after the recorder's timeout unless it is cancelled first.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import android.os.Handler;
import android.os.Looper;

public class AudioRecordingTask {
    private final LexAudioRecorder recorder;
    private final AudioRecordingTaskListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noSpeech = new Runnable() {
        @Override
        public void run() {
            listener.onSilenceDetected();
            listener.onNoSpeechTimeout();
        }
    };

    public AudioRecordingTask(LexAudioRecorder recorder, AudioRecordingTaskListener listener) {
        this.recorder = recorder;
        this.listener = listener;
    }

    public void execute() {
        listener.onReadyForSpeech();
        handler.postDelayed(noSpeech, recorder.getTimeouts().getNoSpeechTimeout());
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        handler.removeCallbacks(noSpeech);
        recorder.cancel();
        return true;
    }
}
