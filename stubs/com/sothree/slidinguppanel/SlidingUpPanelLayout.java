// Stand-in for com.sothree.slidinguppanel's SlidingUpPanelLayout: the served 3.4.0 is built on the
// old support library (android.support.*), which the androidx app can't hand it. A small working
// replacement: the first child is the main content, the second the panel, which shows panelHeight
// pixels when collapsed and slides over the content when expanded, by drag or by setPanelState.
package com.sothree.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final int SETTLE_DURATION_MS = 300;

    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private final Paint coveredFadePaint = new Paint();
    private final int touchSlop;
    private int panelHeight;
    private int coveredFadeColor = 0x99000000;
    private boolean slidingUp = true;
    private PanelState state = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded, below 0 hidden. */
    private float slideOffset;
    private ValueAnimator settleAnimator;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setGravity(int gravity) {
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("gravity must be set to either top or bottom");
        }
        slidingUp = gravity == Gravity.BOTTOM;
        requestLayout();
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public int getCoveredFadeColor() {
        return coveredFadeColor;
    }

    public void setPanelHeight(int height) {
        if (panelHeight == height) {
            return;
        }
        panelHeight = height;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Slides the panel to the state (at once before the first layout); DRAGGING can't be set. */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state can't be null or DRAGGING");
        }
        if (newState == state && (settleAnimator == null || !settleAnimator.isRunning())) {
            return;
        }
        float target = offsetFor(newState);
        if (!isLaidOut() || getSlideableView() == null) {
            applyOffset(target);
            setStateInternal(newState);
        } else {
            settleTo(target, newState);
        }
    }

    private static float offsetFor(PanelState state) {
        switch (state) {
            case EXPANDED:
            case ANCHORED:
                return 1f;
            case HIDDEN:
                return -1f;
            default:
                return 0f;
        }
    }

    private View getSlideableView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        View panel = getSlideableView();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    /** The panel's top for a slide offset. */
    private int panelTop(float offset) {
        View panel = getSlideableView();
        int panelH = panel != null ? panel.getMeasuredHeight() : 0;
        int hiddenShift = offset < 0 ? Math.round(-offset * panelHeight) : 0;
        int slide = Math.round(Math.max(0f, offset) * slideRange());
        if (slidingUp) {
            return getMeasuredHeight() - getPaddingBottom() - panelHeight - slide + hiddenShift;
        }
        return getPaddingTop() - panelH + panelHeight + slide - hiddenShift;
    }

    /**
     * Children get margin layout params, as the library's own LayoutParams are.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childHeight = i == 0 && state != PanelState.HIDDEN ? innerHeight - panelHeight : innerHeight;
            int heightSpec;
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);
            } else if (lp.height >= 0 && i > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 1 ? panelTop(slideOffset)
                    : (slidingUp ? getPaddingTop() : getPaddingTop() + (state != PanelState.HIDDEN ? panelHeight : 0));
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private void applyOffset(float offset) {
        slideOffset = offset;
        View panel = getSlideableView();
        if (panel != null && isLaidOut()) {
            panel.offsetTopAndBottom(panelTop(offset) - panel.getTop());
            invalidate();
        }
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, offset);
        }
    }

    private void setStateInternal(PanelState newState) {
        if (state == newState) {
            return;
        }
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(getSlideableView(), previous, newState);
        }
    }

    private void settleTo(float target, final PanelState endState) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        setStateInternal(PanelState.DRAGGING);
        settleAnimator = ValueAnimator.ofFloat(slideOffset, target);
        settleAnimator.setDuration(SETTLE_DURATION_MS);
        settleAnimator.addUpdateListener(animation -> applyOffset((float) animation.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    applyOffset(target);
                    setStateInternal(endState);
                    requestLayout();
                }
            }
        });
        settleAnimator.start();
    }

    private boolean isOnPanel(MotionEvent event) {
        View panel = getSlideableView();
        return panel != null && event.getY() >= panel.getTop() && event.getY() < panel.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isOnPanel(event) && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    setStateInternal(PanelState.DRAGGING);
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int range = slideRange();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = slideOffset;
                return isOnPanel(event);
            case MotionEvent.ACTION_MOVE:
                if (range > 0) {
                    float delta = (slidingUp ? downY - event.getY() : event.getY() - downY) / range;
                    if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                        dragging = true;
                        setStateInternal(PanelState.DRAGGING);
                    }
                    if (dragging) {
                        applyOffset(Math.max(0f, Math.min(1f, downOffset + delta)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean expand = slideOffset > 0.5f;
                    settleTo(expand ? 1f : 0f, expand ? PanelState.EXPANDED : PanelState.COLLAPSED);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isOnPanel(event)
                        && state == PanelState.COLLAPSED) {
                    setPanelState(PanelState.EXPANDED);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0) && slideOffset > 0 && coveredFadeColor != Color.TRANSPARENT) {
            int alpha = Math.round(Color.alpha(coveredFadeColor) * slideOffset);
            coveredFadePaint.setColor((alpha << 24) | (coveredFadeColor & 0xffffff));
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), coveredFadePaint);
        }
        return result;
    }
}
