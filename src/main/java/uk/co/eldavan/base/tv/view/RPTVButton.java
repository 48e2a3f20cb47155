/*
 * Button that grows and rises when it gains focus, and shrinks and sinks when it loses it. A focus
 * listener set at construction animates the scale to 1.1, or back to 1.0, over 500 ms. It also
 * drives a lazily created 0-to-1 animator whose update callback turns its fraction into a Z
 * elevation through ShadowHelper. Losing focus reverses that animator. The effect runs only on
 * Lollipop and later.
 */
package uk.co.eldavan.base.tv.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.renvolia.framework.view.AimButton;

public class RPTVButton extends AimButton {

    private float mFocusedZ;
    private float mUnfocusedZ;
    private ValueAnimator mShadowFocusAnimator;

    public RPTVButton(Context context) {
        super(context);
        init();
    }

    public RPTVButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPTVButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        // The same 1.1 serves as the focused scale and as the top Z elevation.
        mFocusedZ = 1.1f;
        mUnfocusedZ = 0;
        setOnFocusChangeListener(buttonFocusListener);
    }

    private View.OnFocusChangeListener buttonFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animateOnFocus(v, hasFocus);
            }
        }
    };

    private void animateOnFocus(View v,boolean hasFocus) {
        float endScale = hasFocus ? mFocusedZ : 1.0f;
        v.animate().scaleX(endScale)
                .scaleY(endScale)
                .setDuration(500).start();
        startShadowFocusAnimation(hasFocus, 500);
    }




    private final ValueAnimator.AnimatorUpdateListener mFocusUpdateListener = new ValueAnimator.
            AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setButtonZ(animation.getAnimatedFraction());
        }
    };
    void setButtonZ(float fraction) {

        // Linear interpolation between the two Z values; with these constants, fraction 0.5 gives
        // 0 + 0.5 × 1.1 = 0.55.
        ShadowHelper.getInstance().setZ(this, mUnfocusedZ + fraction * (mFocusedZ -
                mUnfocusedZ));
    }

    private void startShadowFocusAnimation(boolean hasFocus, int delay) {
        // Created on the first focus change and reused, so start and reverse act on one animator.
        if (mShadowFocusAnimator == null) {
            mShadowFocusAnimator = ValueAnimator.ofFloat(0f, 1f);
            mShadowFocusAnimator.addUpdateListener(mFocusUpdateListener);
        }
        if (hasFocus) {
            mShadowFocusAnimator.start();
        } else {
            mShadowFocusAnimator.reverse();
        }
        mShadowFocusAnimator.setDuration(delay);
    }

}
