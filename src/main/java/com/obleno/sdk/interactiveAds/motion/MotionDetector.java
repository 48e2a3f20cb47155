package com.obleno.sdk.interactiveAds.motion;

import android.content.Context;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAd;

/**
 * A detector fed by the motion sensors; the subclass calls onInteractionDetected on a match.
 */
public abstract class MotionDetector extends InteractiveAd {

    MotionDetector(Context context, InteractiveEvent event) {
        super(context, event);
    }

    protected final void onInteractionDetected() {
        onShakeDetected();
    }
}
