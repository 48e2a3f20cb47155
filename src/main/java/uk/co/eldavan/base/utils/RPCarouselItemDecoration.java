/*
 * Holds carousel geometry for a RecyclerView item decoration: the screen width and its centre, the
 * station card size and a snap helper. It leaves the item offsets as it receives them.
 */
package uk.co.eldavan.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RPCarouselItemDecoration extends RecyclerView.ItemDecoration {

    private final int widthPixels;
    private final float screenCenter;
    private final float stationCardWidth;
    private final float stationCardHeight;
    private final SnapHelper snapHelper;

    public RPCarouselItemDecoration(int widthPixels, float stationCardWidth, float stationCardHeight, SnapHelper snapHelper) {
        this.widthPixels = widthPixels;
        // The centre is half the width as a float, for example 960.0 for a width of 1920.
        this.screenCenter = widthPixels / 2.0F;
        this.stationCardWidth = stationCardWidth;
        this.stationCardHeight = stationCardHeight;
        this.snapHelper = snapHelper;
    }

    /**
     * Nothing is written to outRect, so the items get no extra spacing from this decoration.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
