/*
 * A wrapped linear layout manager that tells RecyclerView to lay out extra off-screen space on
 * both sides, equal to the home header item width dimension. The width is read once per instance
 * in init, which every constructor calls after the superclass is built. calculateExtraLayoutSpace
 * then returns that width on every layout pass in place of the default.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;

@SuppressWarnings("unused")
public class RPHeaderLayoutManager extends RPWrappedLinearLayoutManager {
    private int extraSpace;

    public RPHeaderLayoutManager(Context context) {
        super(context);
        init(context);
    }

    public RPHeaderLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    public RPHeaderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // getDimension returns pixels as a float; rounding gives a whole-pixel count, so for
        // example 180.6 becomes 181.
        extraSpace = Math.round(context.getResources().getDimension(R.dimen.playable_grid_row_item_home_header_width));
    }

    /**
     * super is not called, so the default extra space is replaced by this fixed value in both
     * slots: index 0 is the start side and index 1 the end side.
     */
    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // Add extra layout space in both the forward and backward direction.
        extraLayoutSpace[0] = extraSpace;
        extraLayoutSpace[1] = extraSpace;
    }
}
