/*
 * Listens through Android's SpeechRecognizer and matches what is heard against the ad's keywords,
 * reporting recording start and end as ad events. The constructor builds one recognizer and one
 * recognition intent from the interaction's parameters. startRecording starts listening and the
 * silence timer, and the listener callbacks then feed results into the inherited keyword matching
 * and end detection. The recording flag is shared by the callbacks, finishRecording and release,
 * so an end event only follows a start.
 */
package com.obleno.sdk.interactiveAds.speech;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class SpeechRecognitionAd extends SpeechDetector {
    private static final String TAG4 = "c";
    private String language = null;
    /**
     * Set true once the recognizer reports it is ready. Each path that ends a session clears it
     * before sending SPEECH_RECORDING_ENDED, so a second path finds it false and does not send the
     * event again.
     */
    boolean recording = false;
    /**
     * One permit, so partial results are matched one batch at a time.
     */
    private final Semaphore resultsSemaphore = new Semaphore(1);
    RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public final void onRmsChanged(float rmsdB) {
            Logger.log(LoggingBehavior.INFORMATIONAL, SpeechRecognitionAd.TAG4, "RmsChanged: " + rmsdB);
        }

        @Override
        public final void onBufferReceived(byte[] buffer) {
            Logger.log(LoggingBehavior.INFORMATIONAL, SpeechRecognitionAd.TAG4, "onBufferReceived");
        }

        @Override
        public final void onPartialResults(Bundle partialResults) {
            // Any throwable is swallowed here, whether from an interrupted acquire or from the
            // matching, so nothing escapes into the recognizer callback.
            try {
                SpeechRecognitionAd.this.resultsSemaphore.acquire();
                try {
                ArrayList<String> results = partialResults.getStringArrayList("results_recognition");
                // The keywordDetected check stops further matching once a keyword is found; the
                // permit is released even if this block throws, so later partial results proceed.
                if (!keywordDetected && detectKeyword(results)) {
                    if (SpeechRecognitionAd.this.recording) {
                        SpeechRecognitionAd.this.recording = false;
                        SpeechRecognitionAd.this.sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_ENDED);
                    }
                    SpeechRecognitionAd.this.finishDetection();
                }
                } finally {
                    SpeechRecognitionAd.this.resultsSemaphore.release();
                }
            } catch (Throwable te) {
                /**/
            }
        }

        @Override
        public final void onResults(Bundle results) {
            if (SpeechRecognitionAd.this.recording) {
                SpeechRecognitionAd.this.recording = false;
                SpeechRecognitionAd.this.sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_ENDED);
            }
            ArrayList<String> r = results.getStringArrayList("results_recognition");
            // The match outcome is not checked, because detection ends here whether or not a
            // keyword was found.
            detectKeyword(r);
            SpeechRecognitionAd.this.finishDetection();
        }

        @Override
        public final void onError(int error) {

            Logger.log(LoggingBehavior.ERRORS, SpeechRecognitionAd.TAG4, String.valueOf(error));

            if (SpeechRecognitionAd.this.recording) {
                SpeechRecognitionAd.this.recording = false;
                SpeechRecognitionAd.this.sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_ENDED);
            }

            // 6 = SpeechRecognizer.ERROR_SPEECH_TIMEOUT
            if (error == 6) {
                // A speech timeout counts as the user saying nothing: the no-speech keyword is
                // handled and detection ends. Every other code goes to reportError without calling
                // finishDetection here.
                SpeechRecognitionAd.this.handleKeyword(noSpeechKeyword);
                SpeechRecognitionAd.this.finishDetection();
            } else {
                SpeechRecognitionAd.this.reportError("Error code: " + String.valueOf(error));
            }
        }

        @Override
        public final void onEvent(int eventType, Bundle params) {

        }

        @Override
        public final void onBeginningOfSpeech() {
            Logger.log(LoggingBehavior.INFORMATIONAL, SpeechRecognitionAd.TAG4, "onBeginningOfSpeech");
        }

        @Override
        public final void onEndOfSpeech() {
            Logger.log(LoggingBehavior.INFORMATIONAL, SpeechRecognitionAd.TAG4, "onEndOfSpeech");
        }

        @Override
        public final void onReadyForSpeech(Bundle params) {

                // STARTED is sent before the flag is set, so ENDED can only come from a path that
                // runs after this point.
                SpeechRecognitionAd.this.sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_STARTED);

            SpeechRecognitionAd.this.recording = true;
            SpeechRecognitionAd.this.speechReady.set(true);

            Logger.log(LoggingBehavior.INFORMATIONAL, SpeechRecognitionAd.TAG4, "onReadyForSpeech");
        }
    };

    /**
     * Sent the ordered language-details broadcast only when INFORMATIONAL logging is on, and it
     * only logs. Its fields keep values from an earlier broadcast when a later one lacks the key.
     */
    BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        private List<String> supportedLanguages;
        private String languagePreference;

        @Override
        public final void onReceive(Context context, Intent intent) {
            // With true, getResultExtras returns an empty bundle rather than null, so the key
            // checks below need no null test.
            Bundle results = getResultExtras(true);
            if (results.containsKey(android.speech.RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {

                languagePreference =
                        results.getString(android.speech.RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }
            if (results.containsKey(android.speech.RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                supportedLanguages =
                        results.getStringArrayList(android.speech.RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }
            StringBuilder sb = new StringBuilder();
            if (supportedLanguages != null) {
                for (String data : supportedLanguages) {
                    // Each entry gets a trailing comma, e.g. [en-US, fr-FR] logs as "en-US, fr-FR,
                    // ".
                    sb.append(data).append(", ");
                }
            }
            Logger.log(LoggingBehavior.INFORMATIONAL, SpeechRecognitionAd.TAG4, "languagePreference= " + languagePreference + " supportedLanguages= " + sb.toString());
        }
    };
    SpeechRecognizer speechRecognizer;
    Intent recognizerIntent;

    /**
     * Any failure while reading parameters or building the recognizer goes to reportError instead
     * of being thrown, leaving later fields unset. startRecording and release tolerate a null
     * recognizer.
     */
    SpeechRecognitionAd(Context context, InteractiveEvent interactionInfo, int secondsDelayStart, int silenceTimeout) {
        super(context, interactionInfo, secondsDelayStart, silenceTimeout);
        try {
            Map<String, String> params = interactiveEvent.action.params;
            if (Logger.getLoggingBehaviors().contains(LoggingBehavior.INFORMATIONAL)) {
                Intent intent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
                this.appContext.sendOrderedBroadcast(intent, null, languageReceiver, null, Activity.RESULT_OK, null, null);
            }
            this.language = params.get("language");
            // Converts underscore locales to hyphenated tags, e.g. en_US becomes en-US. Without a
            // language entry, get returns null and replace throws, so control reaches the catch
            // before the recognizer is created.
            this.language = this.language.replace("_","-" );
            this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.appContext);
            this.speechRecognizer.setRecognitionListener(this.recognitionListener);
            this.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.appContext.getPackageName());
            // Up to 10 candidate transcriptions; the whole list is passed to detectKeyword.
            this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
            // One inherited value sets the minimum input length and both silence thresholds.
            this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, speechInputLengthMillis);
            this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, speechInputLengthMillis);
            this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, speechInputLengthMillis);

            if (this.language == null || this.language.isEmpty()) {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Invalid language");
            } else {
                this.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, this.language);
                this.recognizerIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{this.language});
            }

        }
        catch ( Throwable te)
        {
            reportError(te.getMessage());
        }
    }

    /**
     * True only when the base check passes and a language entry exists. The value itself is not
     * checked, so an empty language passes here and is only logged as invalid in the constructor.
     */
    static boolean parseKeywords(Map<String, String> params) {
        return SpeechDetector.hasRequiredParams(params) && params.containsKey("language");
    }

    @Override
    public final void release() {
        // Stops listening and sends the end event first, then cancels timers, and destroys the
        // recognizer last.
        finishRecording();
        cancelTimers();
        if (this.speechRecognizer != null) {
            this.speechRecognizer.destroy();
        }
    }

    @Override
    final void startRecording() {
        // The silence timer starts as soon as listening is requested, not when the recognizer
        // reports ready.
        if (this.speechRecognizer != null) {
            this.speechRecognizer.startListening(this.recognizerIntent);
            startSilenceTimer();
        }
    }

    @Override
    final void finishRecording() {
        if (this.speechRecognizer != null) {
            // stopListening ends capture, but speech heard so far may still arrive through
            // onResults.
            this.speechRecognizer.stopListening();
        }
        if (this.recording) {
            this.recording = false;
            sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_ENDED);
        }
    }
}
