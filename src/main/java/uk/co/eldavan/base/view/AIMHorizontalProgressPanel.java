/*
 * Layout that shows only the left part of its content, sized by a progress percentage, by clipping
 * the canvas before its children draw; setProgress redraws only when the value changes.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AIMHorizontalProgressPanel extends RelativeLayout
{
    public AIMHorizontalProgressPanel(Context context)
    {
        super(context);
    }

    public AIMHorizontalProgressPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AIMHorizontalProgressPanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Static helper that only updates the view when the progress value changes
    public static void setProgress(AIMHorizontalProgressPanel view, int progress)
    {
        if (view.progress!=progress)
        {
            view.setProgress(progress);
        }
    }

    public void setProgress(int value)
    {
        if (value == progress)
        {
            return;
        }
        progress = value;

        requestLayout();
        invalidate();
    }

    // Clip the drawing to the part of the width given by the progress percentage
    @Override
    public void draw(Canvas canvas)
    {
        Rect r = canvas.getClipBounds();
        int left = r.left;
        int top = r.top;
        int width=getMeasuredWidth();

        // Progress is treated as a percentage of the measured width: with width 400 and progress
        // 25, the clip ends at x = 100. Values outside 0 to 100 are not clamped.
        rightRectangleBound = ((float)width/100f) * (float)progress;

        // Only the right edge moves; left, top and bottom keep the existing clip bounds.
        canvas.clipRect(left, top, rightRectangleBound, r.bottom);

        super.draw(canvas);
    }

    float rightRectangleBound = 0;
    int progress = 0;
}
