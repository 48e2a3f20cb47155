/*
 * Pads the outer side of the first and last list items by widthPixels / 2 minus 0.83 times the
 * card width, leaving other offsets as outRect already holds them. For example, a width of 1920
 * and a card of 400 give 960 − 332 = 628 pixels.
 */
package uk.co.eldavan.base.tv.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RPPlaybackListItemDecoration extends RecyclerView.ItemDecoration {

    private final float stationCardWidth;
    private final int widthPixels;

    public RPPlaybackListItemDecoration(int widthPixels, float stationCardWidth) {
        this.widthPixels = widthPixels;
        this.stationCardWidth = stationCardWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float scaleX = 0.83f;
        int position = parent.getChildAdapterPosition(view); // item position
        RecyclerView.Adapter adapter = parent.getAdapter();

        outRect.left = position == 0
                ? Math.round(widthPixels / 2f - scaleX * stationCardWidth)
                : outRect.left;

        // A one-item list gets padding on both sides; with a null adapter, the right offset is
        // left unchanged.
        outRect.right = adapter != null && position == adapter.getItemCount() - 1
                ? Math.round(widthPixels / 2f - scaleX * stationCardWidth)
                : outRect.right;
    }
}
