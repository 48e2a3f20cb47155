package com.obleno.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the SDK's ad views: a transparent frame the ad's own views are added to; setup runs
 * once it is constructed.
 */
public abstract class OblenoBaseView extends FrameLayout {

    protected OblenoBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public void setup() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
