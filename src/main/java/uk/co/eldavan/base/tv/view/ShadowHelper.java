package uk.co.eldavan.base.tv.view;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Lifts TV views (buttons, orbs) by setting their Z, so the focused one casts a larger shadow.
 */
public class ShadowHelper {

    private static final ShadowHelper instance = new ShadowHelper();

    public static ShadowHelper getInstance() {
        return instance;
    }

    public void setZ(View view, float z) {
        ViewCompat.setZ(view, z);
    }
}
