/*
 * A linear layout whose content is the rp_controls_live layout, inflated into itself from every
 * constructor.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import uk.co.eldavan.base.R;

public class RPBackToLiveView extends LinearLayout {

    public RPBackToLiveView(Context context) {
        super(context);
        init();
    }

    public RPBackToLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPBackToLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views as children of this layout.
        inflate(getContext(), R.layout.rp_controls_live, this);
    }
}
