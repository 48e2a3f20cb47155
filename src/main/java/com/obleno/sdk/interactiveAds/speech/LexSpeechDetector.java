/*
 * Streams microphone audio to an Amazon Lex bot and matches the returned transcript against the
 * keywords held by SpeechDetector. The constructor builds the credentials, runtime client, audio
 * encoder, timeouts and voice-activity settings once. startRecording creates a recorder, wraps its
 * output in a buffered stream, builds the post request on a background thread, runs the recording
 * task and starts the silence timer. finishRecording posts that request at most once on another
 * thread, turns the transcript into a keyword match or the no-speech keyword, and finishes
 * detection; onStop cancels the recorder, the task and the timers.
 */
package com.obleno.sdk.interactiveAds.speech;

import android.content.Context;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.amazon.blueshift.bluefront.android.audio.encoder.OpusEncoder;
import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.lex.interactionkit.config.InteractionConfig;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.AudioRecordingTask;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.AudioRecordingTaskListener;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.AudioTimeouts;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.LexAudioRecorder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.LexAudioRecorderBuilder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.BufferedAudioEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.L16PcmEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.vad.config.DnnVADConfig;
import com.amazonaws.mobileconnectors.lex.interactionkit.utils.AudioEncoding;
import com.amazonaws.mobileconnectors.lex.interactionkit.utils.CreateLexServiceRequest;
import com.amazonaws.mobileconnectors.lex.interactionkit.utils.ResponseType;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.lexrts.AmazonLexRuntime;
import com.amazonaws.services.lexrts.AmazonLexRuntimeClient;
import com.amazonaws.services.lexrts.model.PostContentRequest;
import com.amazonaws.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LexSpeechDetector extends SpeechDetector {
    static String TAG3 = "b";
    final InteractionConfig interactionConfig;
    final CognitoCredentialsProvider credentialsProvider;
    final ClientConfiguration clientConfig;
    final AmazonLexRuntime lexRuntime;
    final AudioEncoder audioEncoder;
    InputStream audioStream;
    PostContentRequest contentRequest;
    AudioRecordingTask recordingTask;
    private LexAudioRecorder recorder;
    /**
     * Set before posting, so finishRecording sends the request at most once.
     */
    private boolean requestSent = false;
    private Regions region = Regions.US_EAST_1;
    /**
     * Becomes true only when the recorder reports that it is ready, and it controls whether the
     * recording-ended event is sent.
     */
    private boolean speechStarted = false;
    private Thread postThread;
    private AudioTimeouts timeouts;
    private final DnnVADConfig vadConfig;

    LexSpeechDetector(Context context, InteractiveEvent interactiveInfo, String botName, String botAlias,
                      String identityPoolId, String regionType, int startNoSpeechDetection, int maxListeningDuration) {
        super(context, interactiveInfo, startNoSpeechDetection, maxListeningDuration);
        interactionConfig = new InteractionConfig(botName, botAlias);
        try {
            // If the name cannot be resolved, the exception is logged and region keeps US_EAST_1.
            region = Regions.fromName(regionType);
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS,
                    TAG3,
                    "Invalid region for LexSpeechDetector: " + e.getMessage() + ". Switching to default region: " + region.getName());
        }

        credentialsProvider = new CognitoCredentialsProvider(identityPoolId, region);

        clientConfig = new ClientConfiguration();
        // Prepends INTERACTION_CLIENT to any user agent already present in the fresh
        // configuration.
        String userAgent = "INTERACTION_CLIENT" + (StringUtils.isBlank(clientConfig.getUserAgent()) ? "" :
                "" + clientConfig.getUserAgent());
        clientConfig.setUserAgent(userAgent);

        // create AmazonLexRuntimeClient using credentials and client configuration
        lexRuntime = new AmazonLexRuntimeClient(credentialsProvider, clientConfig);

        // LPCM is encoded as 16-bit PCM; every other encoding setting falls through to Opus.
        audioEncoder = AudioEncoding.LPCM.equals(interactionConfig.getAudioEncoding())
                ? new BufferedAudioEncoder(new L16PcmEncoder())
                : new BufferedAudioEncoder(new OpusEncoder());
        // Both the no-speech timeout and the maximum-speech timeout take maxListeningDuration.
        timeouts = new AudioTimeouts(maxListeningDuration, maxListeningDuration);
        vadConfig = new DnnVADConfig(interactionConfig.getLrtThreshold(),
                interactionConfig.getStartPointingThreshold(),
                interactionConfig.getEndPointingThreshold());
    }

    static boolean hasRequiredLexParams(Map<String, String> params) {
        return SpeechDetector.hasRequiredParams(params);
    }

    private void cancelRecorder() {
        // A recorder that already reports itself cancelled is left alone, and then no ended event
        // is sent.
        if (recorder != null && !recorder.isCancelled()) {
            recorder.cancel();

            // send the speech recording ended event only if speech recording had started
            if (speechStarted) {
                sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_ENDED);
            }
        }
    }

    @Override
    public final void onStop() {
        cancelRecorder();
        if (recordingTask != null) {
            recordingTask.cancel(true);
        }
        // Removes the pending permission and timeout callbacks so that finishRecording is not
        // triggered after stopping.
        cancelTimers();
    }

    @Override
    final void startRecording() {
        // Both timeouts equal maxListeningDuration, so 3000 ms gives 6000 ms in total; toSeconds
        // truncates this to 6, and the buffer becomes 6 × 16000 × 2 = 192000 bytes.
        int totalAllowedRecordingDurationInMs = timeouts.getNoSpeechTimeout() + timeouts.getMaxSpeechTimeout();
        // 16000 samples per second, 2 bytes per sample
        int bufferSize = (int) TimeUnit.MILLISECONDS.toSeconds(totalAllowedRecordingDurationInMs) * 16000 * 2;
        AudioRecordingTaskListener audioRecordingTaskListener;
        try {
            recorder = new LexAudioRecorderBuilder(context)
                    .audioEncoder(audioEncoder)
                    .audioTimeouts(timeouts)
                    .dnnVADConfig(vadConfig)
                    .build();
            audioStream = new BufferedInputStream(recorder.getConsumerStream(), bufferSize);
            // The request is built off the calling thread, and contentRequest stays null until it
            // completes; finishRecording only posts a non-null request.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        contentRequest = CreateLexServiceRequest.generatePostContentRequest(
                                null, interactionConfig, credentialsProvider,
                                ResponseType.TEXT, audioStream,
                                audioEncoder.getMediaType().toString());
                    } catch (Throwable e) {
                        Logger.log(LoggingBehavior.ERRORS,
                                TAG3,
                                "Amazon-Error: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                }
            }).start();
        } catch (Throwable e) {
            Logger.log(LoggingBehavior.ERRORS,
                    TAG3,
                    "Could not start " + LexSpeechDetector.class.getSimpleName() + " with reason: " + e.getMessage());
        }

        // nothing to record if neither the recorder nor the audio stream was created
        if (recorder == null && audioStream == null) {
            return;
        }

        try {
            audioRecordingTaskListener = new AudioRecordingTaskListener() {

                public final void onBeginningOfSpeech() {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG3, "onBeginningOfSpeech");
                }

                // Readiness, not onBeginningOfSpeech, is what marks the interaction as started and
                // sends the recording-started event.
                public final void onReadyForSpeech() {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG3, "readyForRecording");
                    speechStarted = true;
                    interactionStarted.set(true);
                    sendEvent(OblenoAdEvent.AdEventType.SPEECH_RECORDING_STARTED);
                }

                public final void onRmsChanged(float rmsdB) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG3, "onRmsChanged: " + rmsdB);
                }

                public final void onBufferReceived(byte[] buf) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG3, "onBufferReceived: " + buf.length);
                }

                public final void onSilenceDetected() {
                    Logger.log(LoggingBehavior.INFORMATIONAL, TAG3, "onSilenceDetected");
                }

                // Recorder errors end detection through fail rather than being retried.
                public final void onError(AmazonClientException error) {
                    fail("onMicrophoneError: AmazonClientException:" + error.getMessage());
                }

                // These timeout callbacks do nothing; ending the session is left to the silence
                // timer, which calls finishRecording after maxListeningDurationInMs.
                @Override
                public final void onMaxSpeechTimeout() {

                }

                @Override
                public final void onNoSpeechTimeout() {

                }

            };

            // The listener must exist before the task is created, and the silence timer starts
            // only after execute returns without throwing.
            recordingTask = new AudioRecordingTask(recorder, audioRecordingTaskListener);
            recordingTask.execute();
            startSilenceTimer();
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    @Override
    final void finishRecording() {
        // When no request was built, or it was already sent, detection finishes at once without a
        // network call.
        if (!requestSent && contentRequest != null) {
            requestSent = true;
            postThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {

                        // postContent blocks this worker thread until the service answers with the
                        // transcript.
                        String transcript = lexRuntime.postContent(contentRequest).getInputTranscript();
                        if (audioStream != null) {
                            audioStream.close();
                        }
                        // A missing or empty transcript is reported as noSpeechKeyword instead of
                        // being matched against the keywords.
                        if (transcript == null || transcript.isEmpty()) {
                            handleKeyword(noSpeechKeyword);
                        } else {
                            // The transcript is passed as a one-element list, so detectKeyword
                            // checks it against every keyword group.
                            detectKeyword(new ArrayList<String>() {{
                                this.add(transcript);
                            }});
                        }
                    } catch (Exception e) {
                        fail("postContent error: " + e.getMessage());
                    }
                    // Runs after both success and failure, since the catch block does not return.
                    finishDetection();
                }
            });
            postThread.start();
        } else {
            finishDetection();
        }

        // Called on both branches, so the recorder is cancelled whether or not a request is
        // posted; the post itself continues on its own thread.
        cancelRecorder();
    }
}
