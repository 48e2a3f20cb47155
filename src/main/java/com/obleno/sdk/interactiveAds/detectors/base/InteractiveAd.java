package com.obleno.sdk.interactiveAds.detectors.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the detectors (shake, speech, overlay): holds the event it listens for and turns what
 * the detector finds into listener calls. start runs onStart after delayMs; stop runs onStop and
 * reports the detector finished.
 */
public abstract class InteractiveAd extends InteractiveAdInstance {
    protected final Context context;
    protected final Context appContext;
    protected final InteractiveEvent event;
    protected final InteractiveEvent interactiveInfo;
    protected final InteractiveEvent interactiveEvent;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** How far into the ad the detector was started. */
    protected long elapsedTimeMs;
    /** Wait before onStart runs. */
    protected long delayMs;
    protected int speechInputLengthMillis = 2000;
    protected boolean keywordDetected;
    protected final AtomicBoolean speechReady = new AtomicBoolean(false);
    protected final AtomicBoolean interactionStarted = new AtomicBoolean(false);
    private boolean finished;
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            onStart();
        }
    };

    protected InteractiveAd(Context context, InteractiveEvent event) {
        this.context = context;
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.event = event;
        this.interactiveInfo = event;
        this.interactiveEvent = event;
    }

    @Override
    public InteractiveEvent getInteractiveAd() {
        return event;
    }

    /** Milliseconds the detector may run; 0 for no limit of its own. */
    public int getTimeout() {
        return 0;
    }

    @Override
    public void start() {
        finished = false;
        handler.postDelayed(startRunnable, delayMs);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(startRunnable);
        onStop();
        finishDetection();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    protected void recreateDialog() {
        start();
    }

    /** The interaction was detected: the listener runs the action. */
    protected void onShakeDetected() {
        trackEvent("detected", null);
    }

    protected void onEvent(String eventName) {
        if (listener != null) {
            listener.onInteractionEvent(this, eventName, event.method);
            listener.onDetectorEvent(this, eventName, event.method);
        }
    }

    /** "detected" reports the detection (with its parameters); other names are tracked only. */
    protected void trackEvent(String eventName, Map<String, String> params) {
        if (listener == null) {
            return;
        }
        if ("detected".equals(eventName)) {
            keywordDetected = true;
            listener.onDetected(this, eventName, params);
        } else {
            listener.onDetectorEvent(this, eventName, event.method);
        }
    }

    protected void handleKeyword(String keyword) {
        trackEvent(keyword, null);
    }

    protected void sendEvent(OblenoAdEvent.AdEventType type) {
        if (listener != null) {
            listener.onAdEvent(this, type);
        }
    }

    protected void reportError(String message) {
        if (listener != null) {
            listener.onDetectorError(this, new Error(message));
        }
    }

    protected void fail(String message) {
        reportError(message);
        finishDetection();
    }

    /** Reports the detector finished, once per start. */
    protected void finishDetection() {
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onDetectorFinished(this);
            }
        }
    }
}
