package com.renvolia.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The framework's radio button that the layouts name; it behaves as an AppCompat RadioButton.
 */
public class AimRadioButton extends AppCompatRadioButton {

    public AimRadioButton(Context context) {
        super(context);
    }

    public AimRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AimRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
