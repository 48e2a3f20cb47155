/*
 * An item decoration that gives every item the same vertical inset above and below, and no
 * horizontal inset. The inset is in pixels, either given directly or read from a dimension
 * resource.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public class RPHomeItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public RPHomeItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public RPHomeItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize rounds the dimension to a whole pixel count, and gives at least 1
        // for a non-zero value.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set; two adjacent items end up 2 × mItemOffset apart, for
        // example 16 px for an offset of 8.
        outRect.set(0, mItemOffset, 0, mItemOffset);
    }
}
