// Stand-in for ryanharter's android-tooltips ToolTipLayout (not served here). A small working
// replacement: a layer that shows each added tooltip's content in a coloured box beside its anchor
// (below for Gravity.BOTTOM, else above), with a triangular pointer at the anchor; a touch anywhere
// dismisses it and goes on to the views beneath, as the library's does.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ToolTipLayout extends FrameLayout {
    private final List<ToolTip> toolTips = new ArrayList<>();
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private final int[] location = new int[2];

    public ToolTipLayout(Context context) {
        this(context, null);
    }

    public ToolTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolTipLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void addTooltip(ToolTip toolTip) {
        addTooltip(toolTip, true);
    }

    public void addTooltip(ToolTip toolTip, boolean animate) {
        View content = toolTip.contentView;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        GradientDrawable box = new GradientDrawable();
        box.setColor(toolTip.color);
        box.setCornerRadius(toolTip.pointerSize / 3f);
        content.setBackground(box);
        toolTips.add(toolTip);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (animate) {
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(200).start();
        }
        requestLayout();
    }

    public boolean hasToolTips() {
        return !toolTips.isEmpty();
    }

    public void dismiss(boolean animate) {
        for (ToolTip toolTip : toolTips) {
            removeView(toolTip.contentView);
        }
        toolTips.clear();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getLocationInWindow(location);
        int ownX = location[0];
        int ownY = location[1];
        for (ToolTip toolTip : toolTips) {
            View content = toolTip.contentView;
            toolTip.anchor.getLocationInWindow(location);
            int anchorCentreX = location[0] - ownX + toolTip.anchor.getWidth() / 2;
            int anchorTop = location[1] - ownY;
            int x = Math.max(0, Math.min(getWidth() - content.getMeasuredWidth(), anchorCentreX - content.getMeasuredWidth() / 2));
            int y = toolTip.gravity == Gravity.BOTTOM
                    ? anchorTop + toolTip.anchor.getHeight() + toolTip.pointerSize
                    : anchorTop - toolTip.pointerSize - content.getMeasuredHeight();
            content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ToolTip toolTip : toolTips) {
            View content = toolTip.contentView;
            float tipX = Math.max(content.getLeft(), Math.min(content.getRight(), content.getLeft() + content.getWidth() / 2f));
            boolean below = toolTip.gravity == Gravity.BOTTOM;
            float baseY = below ? content.getTop() : content.getBottom();
            float tipY = below ? baseY - toolTip.pointerSize : baseY + toolTip.pointerSize;
            pointer.reset();
            pointer.moveTo(tipX - toolTip.pointerSize / 2f, baseY);
            pointer.lineTo(tipX, tipY);
            pointer.lineTo(tipX + toolTip.pointerSize / 2f, baseY);
            pointer.close();
            pointerPaint.setColor(toolTip.color);
            pointerPaint.setAlpha(Math.round(255 * content.getAlpha()));
            canvas.drawPath(pointer, pointerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!toolTips.isEmpty()) {
            dismiss(true);
        }
        return false;
    }
}
