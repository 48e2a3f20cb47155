/*
 * Base for shake detectors: passes the context and event up to InteractiveAd and reports one fixed
 * timeout of 10000 for every subclass.
 */
package com.obleno.sdk.interactiveAds.motion;

import android.content.Context;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAd;

public abstract class ShakeDetectorBase extends InteractiveAd {
    ShakeDetectorBase(Context context, InteractiveEvent event) {
        super(context, event);
    }

    @Override
    public final int getTimeout() {
        return 10000;
    }
}
