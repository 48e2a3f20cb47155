package uk.co.eldavan.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

/**
 * A LinearLayout that hands the touches it gets on to another view (e.g. a carousel behind it),
 * with the coordinates moved into that view's frame.
 */
public class RPTouchForwardingLinearLayout extends LinearLayout {

    private View viewToForwardTo;

    public RPTouchForwardingLinearLayout(Context context) {
        super(context);
    }

    public RPTouchForwardingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPTouchForwardingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (viewToForwardTo == null) {
            return handled;
        }
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationOnScreen(mine);
        viewToForwardTo.getLocationOnScreen(theirs);
        MotionEvent forwarded = MotionEvent.obtain(event);
        forwarded.offsetLocation(mine[0] - theirs[0], mine[1] - theirs[1]);
        handled |= viewToForwardTo.dispatchTouchEvent(forwarded);
        forwarded.recycle();
        return handled;
    }

    @BindingAdapter("viewToForwardTo")
    public static void setViewToForwardTo(RPTouchForwardingLinearLayout layout, View view) {
        layout.viewToForwardTo = view;
    }
}
