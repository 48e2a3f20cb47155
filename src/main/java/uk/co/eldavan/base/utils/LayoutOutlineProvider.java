package uk.co.eldavan.base.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines a view as a rectangle with rounded corners of the given radius (its shadow and, with
 * clipToOutline, its clip).
 */
public class LayoutOutlineProvider extends ViewOutlineProvider {

    private final float cornerRadius;

    public LayoutOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
