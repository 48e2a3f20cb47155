/*
 * Extends a sliding-up panel layout with its own touch gate, data binding hooks and a bounce
 * animation. One flag, mRPTouchEnabled, decides whether touch events reach the base layout. Panel
 * state changes, touches on the collapsed header, the showPlayer delay and setRPTouchEnabled all
 * set it. The shared slidingPanelListener logs events, updates that flag and forwards slide
 * offsets and state changes to the bound listeners. onMeasure caches the second child as the
 * slideable view, which both the touch gate and the bounce animation read.
 */
package uk.co.eldavan.base.view;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;

public class RPSlidingUpPanelLayout extends SlidingUpPanelLayout {
    /**
     * Panel height in pixels while the player is shown; init sets it from 58dp.
     */
    public int slidingMenuHeight;
    /**
     * True only when gravity was last set to Gravity.BOTTOM through setGravity.
     */
    public boolean rpIsSlidingUp;
    private View rpSlideableView;
    private OnPanelSlide onPanelSlideListener;
    private OnPanelStateChanged onPanelStateChangedListener;
    /**
     * setPanelListeners registers this listener. The bounce animation also calls its onPanelSlide
     * directly, so bound slide listeners see the animated offsets.
     */
    public PanelSlideListener slidingPanelListener = new PanelSlideListener() {
        @Override
        public void onPanelSlide(final View panel, final float slideOffset) {
            Log.d("Panel Slide Offset: " + slideOffset);
            if (onPanelSlideListener != null) onPanelSlideListener.onPanelSlide(slideOffset);
        }

        @Override
        public void onPanelStateChanged(final View panel, final PanelState previousState, final PanelState newState) {
            Log.d("Previous Panel Slide State: " + previousState.toString());
            Log.d("New Panel Slide State: " + newState.toString());
            // Only a move into COLLAPSED or EXPANDED changes the gate. Collapsing closes it until
            // a touch lands on the header, expanding opens it, and other states leave it
            // unchanged.
            if (previousState != PanelState.COLLAPSED && newState == PanelState.COLLAPSED) {
                mRPTouchEnabled = false;
            } else if (previousState != PanelState.EXPANDED && newState == PanelState.EXPANDED) {
                mRPTouchEnabled = true;
            }

            if (onPanelStateChangedListener != null)
                onPanelStateChangedListener.onPanelStateChanged(previousState, newState);
        }
    };
    /**
     * Starts closed, so no touch reaches the base layout until a state change, a header touch or
     * setRPTouchEnabled opens it.
     */
    private boolean mRPTouchEnabled = false;

    public RPSlidingUpPanelLayout(Context context) {
        super(context);
        init();
    }

    public RPSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindingAdapter(value = "panelExpanded", requireAll = false)
    public static void setPanelExpanded(final RPSlidingUpPanelLayout panel, final boolean expanded) {

        if (expanded) {
            panel.setPanelState(PanelState.EXPANDED);
        } else {
            panel.setPanelState(PanelState.COLLAPSED);
        }
    }

    @BindingAdapter(value = {"onPanelSlide", "onPanelState"}, requireAll = false)
    public static void setPanelListeners(final RPSlidingUpPanelLayout panel, final OnPanelSlide onPanelSlideListener, final OnPanelStateChanged onPanelStateChangedListener) {
        panel.onPanelSlideListener = onPanelSlideListener;
        panel.onPanelStateChangedListener = onPanelStateChangedListener;
        panel.addPanelSlideListener(panel.slidingPanelListener);
    }

    @BindingAdapter(value = "showPlayer", requireAll = false)
    public static void setShowPlayer(final RPSlidingUpPanelLayout panel, final boolean showPlayer) {
        Log.d("showPLayer: " + showPlayer);

        // Going from another height to the shown height closes the gate and reopens it 375 ms
        // later. If the height already equals slidingMenuHeight, no delay applies. At density 2.0,
        // shown is 116 px and hidden is 0.
        if (showPlayer && panel.getPanelHeight() != panel.slidingMenuHeight) {
            panel.setRPTouchEnabled(false);
            panel.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (panel == null) return;
                    panel.setRPTouchEnabled(true);
                }
            }, 375);
        }

        panel.setPanelHeight(showPlayer ? panel.slidingMenuHeight : 0);
    }

    public boolean isRPTouchEnabled() {
        return mRPTouchEnabled;
    }

    public void setRPTouchEnabled(final boolean overrideTouch) {
        mRPTouchEnabled = overrideTouch;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // While collapsed, an ACTION_DOWN inside the slideable view's hit rect opens the gate. An
        // ACTION_UP closes it again after still delivering that event, so a gesture started on the
        // header passes through whole and touches elsewhere are dropped. In every other state,
        // events pass only while the gate is open.
        final PanelState currentState = getPanelState();

        Log.d("pannelState: " + currentState.name());
        if (currentState == PanelState.COLLAPSED) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            Log.d("x: " + x);
            Log.d("y: " + y);

            final Rect rpSlidingHeaderRect = new Rect();
            // getHitRect gives the child's bounds in this layout's coordinates, the same space as
            // the event's x and y.
            rpSlideableView.getHitRect(rpSlidingHeaderRect);

            Log.d("Left: " + rpSlidingHeaderRect.left);
            Log.d("Right: " + rpSlidingHeaderRect.right);
            Log.d("Top: " + rpSlidingHeaderRect.top);
            Log.d("Bottom: " + rpSlidingHeaderRect.bottom);

            final boolean inBounds = rpSlidingHeaderRect.contains(x, y);
            Log.d("In bounds: " + inBounds);

            if (event.getAction() == MotionEvent.ACTION_DOWN && inBounds) {
                mRPTouchEnabled = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP && mRPTouchEnabled) {
                mRPTouchEnabled = false;
                return super.dispatchTouchEvent(event);
            }

            return mRPTouchEnabled && super.dispatchTouchEvent(event);
        } else {
            return mRPTouchEnabled && super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onMeasure(final int wMS, final int hMS) {
        try {
            // Caches the second child before measuring; an IllegalArgumentException from the base
            // measure is printed and not rethrown.
            rpSlideableView = getChildAt(1);
            super.onMeasure(wMS, hMS);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the view initialization
     */
    protected void init() {
        // Converts 58dp to whole pixels; for example, density 3.0 gives 174.
        slidingMenuHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58, getResources().getDisplayMetrics()));
        setCoveredFadeColor(Color.TRANSPARENT);
    }

    @BindingAdapter(value = {"bounce"})
    public static void bounce(final RPSlidingUpPanelLayout panel, final boolean bounce) {
        if (panel == null) return;
        // Only a true binding value starts a bounce. Each run inflates a fresh animator that
        // begins after 1000 ms.
        if (!bounce) return;
        final ValueAnimator mPanelValueAnimator = (ValueAnimator) AnimatorInflater.loadAnimator(panel.getContext(), R.animator.sliding_panel_bounce);
        mPanelValueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                        if (panel == null) return;
                        final float scrollToValue;
                        final float floatValue = (float) valueAnimator.getAnimatedValue();
                        if (panel.rpSlideableView != null) {
                            // Moves the slideable view up from its laid-out top by the animated
                            // fraction of the panel height. For example, top 1000, height 1200 and
                            // value 0.1 give Y 880.
                            scrollToValue = panel.rpSlideableView.getTop() - (panel.getHeight() * floatValue);
                            Log.d("scrollToValue : " + scrollToValue);
                            panel.rpSlideableView.setY((int) scrollToValue);
                            panel.slidingPanelListener.onPanelSlide(panel, floatValue);
                        }
                    }
                }
        );
        mPanelValueAnimator.setStartDelay(1000);
        mPanelValueAnimator.start();
    }

    @Override
    public void setGravity(final int gravity) {
        super.setGravity(gravity);
        rpIsSlidingUp = (gravity == Gravity.BOTTOM);
    }

    public interface OnPanelSlide {
        void onPanelSlide(float slideOffset);
    }

    @SuppressWarnings("UnusedParameters")
    public interface OnPanelStateChanged {
        void onPanelStateChanged(PanelState previousState, PanelState newState);
    }

}
