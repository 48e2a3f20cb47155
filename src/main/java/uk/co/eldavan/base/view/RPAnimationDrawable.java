/*
 * Wraps an AnimationDrawable with start and finish callbacks. start notifies the listener, then
 * posts an AnimationRunnable 300 ms ahead and starts the wrapped one-shot animation. Each run of
 * the runnable compares the wrapped drawable's current frame with its last frame by reference. If
 * they match, it reports finish; if not, it posts itself again through checkIfAnimationDone. The
 * listener is held only weakly, and callbacks whose listener is gone are skipped.
 */
package uk.co.eldavan.base.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Class that wraps an {@link AnimationDrawable} with a listener interface for watching when the
 * wrapped animation starts and finishes. There's no direct support from the AnimationDrawable for
 * knowing when the animation is finished so check periodically instead.
 */

public class RPAnimationDrawable extends AnimationDrawable {

    /**
     * The animation that actually plays; start on this wrapper starts only this drawable.
     */
    public final AnimationDrawable animDrawable;
    /**
     * Weak, so a pending poll or stored drawable does not keep the listening view alive.
     */
    private WeakReference<AnimationListener> animationListener;
    /**
     * Created on the first poll; a Handler made with no looper posts to the looper of the thread
     * that created it.
     */
    private AnimationHandler handler;

    public RPAnimationDrawable(AnimationDrawable animDrawable) {
        this.animDrawable = animDrawable;
        // One-shot play stops on the final frame and stays there, which is the state the poll
        // detects.
        animDrawable.setOneShot(true);
    }

    private void checkIfAnimationDone() {
        if (handler == null) {
            handler = new AnimationHandler();
        }
        // Each poll captures the listener reference current at scheduling time; finish is reported
        // up to 300 ms after the last frame appears.
        handler.postDelayed(new AnimationRunnable(this, animationListener), 300);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = new WeakReference<>(animationListener);
    }

    @Override
    public void start() {
        // The listener hears about the start before the first poll is scheduled and before the
        // animation begins.
        if (animationListener != null) {
            AnimationListener listener = animationListener.get();
            if (listener != null) {
                listener.onAnimationStart();
            }
        }
        checkIfAnimationDone();
        animDrawable.start();
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationFinish();
    }

    private static class AnimationHandler extends Handler {
    }

    public static class AnimationRunnable implements Runnable {

        private final RPAnimationDrawable rpAnimationDrawable;
        private final WeakReference<AnimationListener> animationListener;

        public AnimationRunnable(RPAnimationDrawable RPAnimationDrawable, WeakReference<AnimationListener> animationListener) {
            this.rpAnimationDrawable = RPAnimationDrawable;
            this.animationListener = animationListener;
        }

        @Override
        public void run() {
            // A missing drawable is treated as a finished animation, so the listener still gets
            // its finish callback.
            if (rpAnimationDrawable == null || rpAnimationDrawable.animDrawable == null) {
                finished();
                return;
            }
            Drawable finalFrame = rpAnimationDrawable.animDrawable.getFrame(rpAnimationDrawable.animDrawable.getNumberOfFrames() - 1);
            // Reference comparison: the drawable currently shown must be the very frame object
            // stored as the last frame.
            if (rpAnimationDrawable.animDrawable.getCurrent() == finalFrame) {
                finished();
            } else {
                // Not finished yet, so another poll is posted 300 ms later, carrying the
                // drawable's current listener.
                rpAnimationDrawable.checkIfAnimationDone();
            }
        }

        private void finished() {
            // No callback is made when no listener was set or the listener has been collected.
            if (animationListener != null) {
                AnimationListener listener = animationListener.get();
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        }
    }
}
