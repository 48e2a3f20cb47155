/*
 * A LinePageIndicator subclass with a viewPager binding attribute that links the indicator to an
 * RPViewPager. The link is posted to the view's message queue, so it happens after the current
 * UI-thread work rather than inside the adapter call.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;

import com.viewpagerindicator.LinePageIndicator;

@SuppressWarnings("unused")
public class RPLinePageIndicator extends LinePageIndicator {

    public RPLinePageIndicator(Context context) {
        super(context);
    }

    public RPLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPLinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @BindingAdapter({"viewPager"})
    public static void setViewPager(final RPLinePageIndicator view, final RPViewPager viewPager) {
        if (view == null) {
            return;
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                // A null pager means no link is made, and the indicator is left as it was.
                if (view == null || viewPager == null) {
                    return;
                }
                view.setViewPager(viewPager);
            }
        });

    }
}
