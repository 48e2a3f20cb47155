package com.renvolia.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The framework's text view that the layouts name; it behaves as an AppCompat TextView.
 */
public class AimTextView extends AppCompatTextView {

    public AimTextView(Context context) {
        super(context);
    }

    public AimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
