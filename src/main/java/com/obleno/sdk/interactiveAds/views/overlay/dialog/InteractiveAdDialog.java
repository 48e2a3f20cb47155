/*
 * A dialog whose dismiss closes it only after its playback window has run out, and whose fadeOut
 * animates the content away before closing.
 */
package com.obleno.sdk.interactiveAds.views.overlay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obleno.sdk.csapi.adinfo.vo.actions.DetectedMethod;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorListener;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAdInstance;
import com.obleno.sdk.player.OblenoSimpleMediaPlayer;

import org.json.JSONArray;

public final class InteractiveAdDialog extends Dialog {
    protected InteractiveAdDialog(Context context) {
        super(context);
    }
    public JSONArray actions;
    private OblenoSimpleMediaPlayer player;
    private long startPositionMs;
    private long durationMs;
    private DetectorListener listener;

    public final void fadeOut() {
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) { /* nop */ }
            @Override
            public final void onAnimationEnd(Animation animation) { InteractiveAdDialog.super.dismiss(); }
            @Override
            public final void onAnimationRepeat(Animation animation) { /* nop */ }
        });
        ((ViewGroup) getWindow().getDecorView()).getChildAt(0).startAnimation(fadeOut);
    }

    @Override
    public final void dismiss() {
        long durationMs = this.durationMs;
        OblenoSimpleMediaPlayer player = this.player;
        // Counts the whole seconds left. With durationMs 5000, startPositionMs 2000 and a position
        // of 6500, (5000 - 4500) / 1000 is 0, so the dialog closes; at a position of 5000 the
        // result is 2 and the call does nothing. Integer division counts anything under one second
        // left as 0.
        long remainingS = (durationMs - (player.getCurrentPosition() - this.startPositionMs)) / 1000L;
        if (remainingS <= 0) {
            listener.onInteractionEvent((InteractiveAdInstance) null, "dismissed", (DetectedMethod) null);
            fadeOut();
        }
    }

    @Override
    public final void show() {
    }
};
