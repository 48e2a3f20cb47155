/*
 * A vertical DividerItemDecoration that draws a list divider under the first range attached
 * children only, and reserves no space for it. The empty onDraw and getItemOffsets overrides
 * switch off the base class's own drawing and offsets. The line is painted by onDrawOver over the
 * bottom of each child's decorated bounds, on top of its content. Its horizontal extent follows
 * the parent's padding when the parent clips to padding on API 21 and later.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;

public class RPLinearDividerItemDecoration extends DividerItemDecoration {
    /**
     * Number of leading child views, in layout order, that get a divider; a value of 0 or less
     * draws none.
     */
    private final int range;
    private final @NonNull
    Rect mBounds = new Rect();
    private final Drawable mRPDivider;

    public RPLinearDividerItemDecoration(Context incomingContext, int range) {
        super(incomingContext, DividerItemDecoration.VERTICAL);

        mRPDivider = ContextCompat.getDrawable(incomingContext, R.drawable.divider_list);
        // Also handed to the base class, although the base drawing path is turned off below.
        setDrawable(mRPDivider);
        this.range = range;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView incomingParent, RecyclerView.State incomingState) {
        int left;
        int right;

        canvas.save();

        if (Build.VERSION.SDK_INT >= 21) {
            if (incomingParent.getClipToPadding()) {
                left = incomingParent.getPaddingLeft();
                right = incomingParent.getWidth() - incomingParent.getPaddingRight();
                canvas.clipRect(left, incomingParent.getPaddingTop(), right,
                    incomingParent.getHeight() - incomingParent.getPaddingBottom());
            } else {
                left = 0;
                right = incomingParent.getWidth();
            }
        } else {
            left = 0;
            right = incomingParent.getWidth();
        }

        final int childCount = incomingParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Counts attached child views, not adapter positions: with range 3 and ten children on
            // screen, lines go under children 0, 1 and 2, whichever items those are after
            // scrolling.
            if (i >= range) {
                continue;
            }

            final View child = incomingParent.getChildAt(i);
            incomingParent.getDecoratedBoundsWithMargins(child, mBounds);
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            // The line takes the last divider-height pixels of the child's bounds and overlaps the
            // child, since no offset was reserved.
            final int top = bottom - mRPDivider.getIntrinsicHeight();
            mRPDivider.setBounds(left, top, right, bottom);
            mRPDivider.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * Left empty so the base class does not also draw its dividers beneath the children.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Left empty, so the outRect RecyclerView passes in, which is already zeroed, gives items no
     * extra spacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
