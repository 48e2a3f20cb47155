package uk.co.eldavan.base.tv.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import uk.co.eldavan.base.R;

/**
 * Orb view that allows us to add a bespoke play pause button.
 */

public class RPPlaybackButton extends FrameLayout implements View.OnClickListener {
    /**
     * Zoom, durations and Z depths come from the leanback search orb resources so this button
     * moves and lifts like the standard orb.
     */
    private final float mFocusedZoom;
    private final int mPulseDurationMs;
    private final int mScaleDurationMs;
    private final float mFocusedZ;
    private final float mUnfocusedZ;
    private View mRootView;
    private ImageView mIcon;
    private ValueAnimator mColorAnimator;
    private final ArgbEvaluator mColorEvaluator = new ArgbEvaluator();
    private boolean mColorAnimationEnabled;
    private boolean mAttachedToWindow;
    private Drawable mIconDrawable;
    private View mPlaybackOrbView;
    private View.OnClickListener mListener;

    private ValueAnimator mShadowFocusAnimator;

    private Colors mColors;

    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            Integer animatedValue = (Integer) animator.getAnimatedValue();
            setOrbViewColor(animatedValue);
        }
    };

    private final ValueAnimator.AnimatorUpdateListener mFocusUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setSearchOrbZ(animation.getAnimatedFraction());
        }
    };

    public RPPlaybackButton(Context context) {
        this(context, null);
    }

    public RPPlaybackButton(Context context, AttributeSet attrs) {
        // Defaults to the leanback search orb style so the lbSearchOrbView attributes below
        // resolve from the theme.
        this(context, attrs, androidx.leanback.R.attr.searchOrbViewStyle);
    }

    public RPPlaybackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources res = context.getResources();
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view; the orb and icon lookups below depend on ids in that
        // layout.
        mRootView = inflater.inflate(getLayoutResourceId(), this, true);
        mPlaybackOrbView = mRootView.findViewById(R.id.playback_orb);
        // setOrbViewColor only tints a GradientDrawable background, so this background must be one
        // for colors to show.
        mPlaybackOrbView.setBackgroundDrawable(getResources().getDrawable(R.drawable.simple_gradient));

        mIcon = (ImageView) mRootView.findViewById(R.id.icon);

        mFocusedZoom = context.getResources().getFraction(
                androidx.leanback.R.fraction.lb_search_orb_focused_zoom, 1, 1);
        mPulseDurationMs = context.getResources().getInteger(
                androidx.leanback.R.integer.lb_search_orb_pulse_duration_ms);
        mScaleDurationMs = context.getResources().getInteger(
                androidx.leanback.R.integer.lb_search_orb_scale_duration_ms);
        mFocusedZ = context.getResources().getDimensionPixelSize(
                androidx.leanback.R.dimen.lb_search_orb_focused_z);
        mUnfocusedZ = context.getResources().getDimensionPixelSize(
                androidx.leanback.R.dimen.lb_search_orb_unfocused_z);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, androidx.leanback.R.styleable.lbSearchOrbView, defStyleAttr, 0);

        // The icon must be set after mIcon is found, and colors after both, since setOrbColors
        // filters mIcon.
        setOrbIcon(res.getDrawable(R.drawable.play_button));
        int defaultColor = res.getColor(androidx.leanback.R.color.lb_default_search_color);
        int color = a.getColor(androidx.leanback.R.styleable.lbSearchOrbView_searchOrbColor, defaultColor);
        // Bright color defaults to the base color; Colors then derives a lighter shade when the
        // two are equal.
        int brightColor = a.getColor(androidx.leanback.R.styleable.lbSearchOrbView_searchOrbBrightColor, color);
        int iconColor = a.getColor(androidx.leanback.R.styleable.lbSearchOrbView_searchOrbIconColor, Color.TRANSPARENT);
        setOrbColors(new Colors(color, brightColor, iconColor));
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();

        setFocusable(true);
        setClipChildren(false);

        setOnClickListener(this);

        setSoundEffectsEnabled(false);

        // Starts at the unfocused depth; the icon sits at the focused depth so it stays above the
        // orb.
        setSearchOrbZ(0f);
        ShadowHelper.getInstance().setZ(mIcon, mFocusedZ);
    }

    int getLayoutResourceId() {
        return R.layout.rp_play_pause_orb;
    }

    void scaleOrbViewOnly(float scale) {
        mPlaybackOrbView.setScaleX(scale);
        mPlaybackOrbView.setScaleY(scale);
    }

    float getFocusedZoom() {
        return mFocusedZoom;
    }

    @Override
    public void onClick(View v) {

        if (mListener != null) mListener.onClick(v);

    }

    /**
     * One animator is reused: start runs 0 to 1 on focus, reverse runs back to 0 on blur.
     */
    private void startShadowFocusAnimation(boolean gainFocus, int duration) {
        if (mShadowFocusAnimator == null) {
            mShadowFocusAnimator = ValueAnimator.ofFloat(0f, 1f);
            mShadowFocusAnimator.addUpdateListener(mFocusUpdateListener);
        }
        if (gainFocus) mShadowFocusAnimator.start();
        else mShadowFocusAnimator.reverse();
        // The duration is set after start or reverse, so it may only take effect from the next
        // run.
        mShadowFocusAnimator.setDuration(duration);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        animateOnFocus(gainFocus);
    }

    void animateOnFocus(boolean hasFocus) {
        final float scale = hasFocus ? mFocusedZoom : 1f;
        mRootView.animate().scaleX(scale).scaleY(scale)
                .setDuration(mScaleDurationMs)
                .start();
        startShadowFocusAnimation(hasFocus, mScaleDurationMs);
        enableOrbColorAnimation(hasFocus);
    }

    /**
     * Linear interpolation: fraction 0 gives mUnfocusedZ, 1 gives mFocusedZ, 0.5 the midpoint.
     */
    void setSearchOrbZ(float fraction) {
        ShadowHelper.getInstance().setZ(mPlaybackOrbView,
                mUnfocusedZ + fraction * (mFocusedZ - mUnfocusedZ));
    }

    /**
     * Sets the image drawable for the play pause button.
     */
    public void setOrbIcon(Drawable icon) {

        mIconDrawable = icon;
        mIcon.setImageDrawable(icon);
    }

    /**
     * Returns the drawable set for the play / pause state image.
     */
    public Drawable getOrbIcon() {

        return mIconDrawable;
    }


    /**
     * Sets the click listener for the button.
     * @param listener listener called when the button is clicked
     */
    public void setOnOrbClickedListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Static with a view as first argument so it can be used as a data binding adapter.
     */
    public static void setViewPager(RPPlaybackButton searchOrbView, OnClickListener listener) {

        searchOrbView.setOnOrbClickedListener(listener);
    }

    /**
     * Sets the color for the icon pane. The argument must be a color integer,
     * such as <code>0xFF0000FF</code>, not a color resource id.
     *
     * @param color The color int for the orb.
     */
    public void setOrbColor(int color) {
        setOrbColors(new Colors(color, color, Color.TRANSPARENT));
    }

    /**
     * Sets the colors for the Orb. The color must be a color integer, such as
     * <code>0xFF0000FF</code>, not a color resource id. The brightColor must be
     * provided and is the brighter color that the Orb will pulse to for certain UI
     * states.
     *
     * @param color       The color int used for the Orb
     * @param brightColor The bright color int used for the Orb.
     * @deprecated
     */
    @Deprecated
    public void setOrbColor(int color, int brightColor) {
        setOrbColors(new Colors(color, brightColor, Color.TRANSPARENT));
    }

    /**
     * Returns the color for the Orb.
     */
    public int getOrbColor() {
        return mColors.color;
    }

    /**
     * Sets the colors for the Orb. The color must be a color integer, such as
     * <code>0xFF0000FF</code>, not a color resource id. The brightColor must be
     * provided and is the brighter color that the Orb will pulse to for certain
     * UI states.
     *
     * @param colors The Colors object that contains the color, brightColor and
     *               orb icon color.
     */
    public void setOrbColors(Colors colors) {
        mColors = colors;
        mIcon.setColorFilter(mColors.iconColor);

        // With no pulse running the color is applied at once; otherwise the pulse is restarted
        // with the new colors.
        if (this.mColorAnimator == null) {
            setOrbViewColor(mColors.color);
        } else {
            enableOrbColorAnimation(true);
        }
    }

    /**
     * Returns the colors for the Orb.
     */
    public Colors getOrbColors() {
        return mColors;
    }

    /**
     * Enables animating the Orb color.
     */
    public void enableOrbColorAnimation(boolean enable) {
        mColorAnimationEnabled = enable;
        updateColorAnimator();
    }

    /**
     * Any running pulse is ended and dropped first so at most one animator updates the orb.
     */
    private void updateColorAnimator() {
        if (mColorAnimator != null) {
            mColorAnimator.end();
            mColorAnimator = null;
        }
        // The pulse runs only when enabled and attached, so a detached view keeps no endless
        // animator.
        if (mColorAnimationEnabled && mAttachedToWindow) {
            // Goes color, bright, color and repeats forever; each half lasts mPulseDurationMs,
            // hence the doubled duration.
            mColorAnimator = ValueAnimator.ofObject(mColorEvaluator,
                    mColors.color, mColors.brightColor, mColors.color);
            mColorAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mColorAnimator.setDuration(mPulseDurationMs * 2);
            mColorAnimator.addUpdateListener(mUpdateListener);
            mColorAnimator.start();
        }
    }

    void setOrbViewColor(int color) {
        if (mPlaybackOrbView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) mPlaybackOrbView.getBackground()).setColor(color);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        updateColorAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before updateColorAnimator so the pulse is stopped and not recreated
        // on detach.
        mAttachedToWindow = false;
        updateColorAnimator();
        super.onDetachedFromWindow();
    }

    public static class Colors {
        public int color;
        public int brightColor;
        public int iconColor;
        private static final float sBrightnessAlpha = 0.15f;

        /**
         * Blends each channel 15% toward 255, alpha included; e.g. red 100 becomes
         * 100*0.85+255*0.15 = 123.
         */
        public static int getBrightColor(int color) {
            int r = (int) (Color.red(color) * (1f - sBrightnessAlpha) + 255 * sBrightnessAlpha);
            int g = (int) (Color.green(color) * (1f - sBrightnessAlpha) + 255 * sBrightnessAlpha);
            int b = (int) (Color.blue(color) * (1f - sBrightnessAlpha) + 255 * sBrightnessAlpha);
            int a = (int) (Color.alpha(color) * (1f - sBrightnessAlpha) + 255 * sBrightnessAlpha);
            return Color.argb(a, r, g, b);
        }

        public Colors(int color) {
            this(color, color);
        }

        public Colors(int color, int brightColor) {
            this(color, brightColor, Color.TRANSPARENT);
        }

        public Colors(int color, int brightColor, int iconColor) {
            this.color = color;
            // An equal bright color means none was given, so a lighter one is derived to keep the
            // pulse visible.
            this.brightColor = brightColor == color ? getBrightColor(color) : brightColor;
            this.iconColor = iconColor;
        }
    }
}
