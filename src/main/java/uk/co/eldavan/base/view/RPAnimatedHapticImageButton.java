/*
 * Image button that vibrates on touch down, sends clicks through itself to one external listener,
 * and enlarges its touch area with a TouchDelegate on its parent. When an RPAnimationDrawable is
 * bound, the button becomes that drawable's listener. onAnimationStart raises animationInProgress,
 * and while it is raised setImageDrawable only records the requested image. onAnimationFinish
 * clears the flag and applies the recorded image, so the animation is never cut short by a static
 * image change.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;

public class RPAnimatedHapticImageButton extends RPImageButton implements
        View.OnClickListener, RPAnimationDrawable.AnimationListener {

    /**
     * Held strongly here, while the drawable holds this button only through a weak reference.
     */
    private RPAnimationDrawable rpAnimationDrawable;
    private OnClickListener externalOnClickListener;
    /**
     * True between the start and finish callbacks of the bound animation.
     */
    private boolean animationInProgress;
    /**
     * The most recent drawable passed to setImageDrawable, including during animation, and
     * restored on finish.
     */
    private Drawable staticDrawable;
    /**
     * Set on the first measure so the touch delegate is installed only once per instance.
     */
    private boolean addedTouchDelegate;

    public RPAnimatedHapticImageButton(Context context) {
        super(context);
        init();
    }

    public RPAnimatedHapticImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPAnimatedHapticImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Enables the view's haptic feedback flag so that performHapticFeedback on touch down is
        // not ignored by it.
        setHapticFeedbackEnabled(true);
    }

    @BindingAdapter(value = { "animationDrawable" })
    public static void setAnimationDrawable(RPAnimatedHapticImageButton rpAnimatedHapticImageButton, RPAnimationDrawable animationDrawable) {
        // A null binding keeps any drawable and listener set earlier.
        if (animationDrawable == null) {
            return;
        }
        rpAnimatedHapticImageButton.rpAnimationDrawable = animationDrawable;
        // Registers this button, so the drawable's start and finish callbacks drive
        // animationInProgress.
        rpAnimatedHapticImageButton.rpAnimationDrawable.setAnimationListener(rpAnimatedHapticImageButton);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // During an animation the new image is only remembered, to be applied in
        // onAnimationFinish.
        if (!animationInProgress) {
            super.setImageDrawable(drawable);
        }
        staticDrawable = drawable;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // This button is always registered as the real listener, so the view becomes clickable
        // even when l is null; the external listener is only reached through onClick.
        super.setOnClickListener(this);
        externalOnClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers feedback, so each press gives one pulse however many move
        // events follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The return value tells whether feedback was actually performed; it is only logged.
            boolean hapticFeedback = performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            Log.d(hapticFeedback);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (externalOnClickListener != null) {
            // The button itself is passed on rather than the v argument.
            externalOnClickListener.onClick(this);
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        // From here until the finish callback, setImageDrawable only records images.
        animationInProgress = true;
    }

    @Override
    public void onAnimationFinish() {
        animationInProgress = false;
        // Goes through this class's setImageDrawable with the flag cleared, so the recorded image
        // is shown; if none was recorded, the image is cleared to null.
        setImageDrawable(staticDrawable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Later measure passes skip the delegate setup.
        if (addedTouchDelegate) {
            return;
        }

        addedTouchDelegate = true;
        // Amount added to each side of the hit area, rounded from the default_spacing dimension in
        // pixels, e.g. 8.4 becomes 8.
        final int hitAreaIncrease = Math.round(getContext().getResources().getDimension(R.dimen.default_spacing));
        View parent = (View) getParent();
        if (parent != null) {
            // Posted so the hit rect is read after the parent has laid the button out, rather than
            // during this first measure.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect hitRect = new Rect();
                    // The hit rect is in the parent's coordinates, which is what a TouchDelegate
                    // installed on the parent expects.
                    getHitRect(hitRect);
                    hitRect.top -= hitAreaIncrease;
                    hitRect.left -= hitAreaIncrease;
                    hitRect.bottom += hitAreaIncrease;
                    hitRect.right += hitAreaIncrease;
                    // A parent holds one touch delegate, so this replaces any delegate already set
                    // on it.
                    parent.setTouchDelegate(new TouchDelegate(hitRect, RPAnimatedHapticImageButton.this));
                }
            });
        }
    }
}
