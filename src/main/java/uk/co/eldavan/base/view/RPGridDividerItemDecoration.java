/*
 * An item decoration that reserves the divider's height under every item. After the children are
 * drawn, it paints a full-width divider under the first child of each group of rows children.
 * onDrawOver picks the horizontal extent, clipping to the padding box when the parent clips to
 * padding on API 21 and later, and then walks the attached children in layout order.
 * getItemOffsets provides the space the line is drawn into.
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
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;

/**Draws the line under each grid row without the need to set the translation z*/
public class RPGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final @NonNull Rect mBounds = new Rect();
    /**
     * Loaded once from R.drawable.divider_grid; its intrinsic height sets both the reserved gap
     * and the line thickness.
     */
    private Drawable mDivider;
    /**
     * Number of children per grid row; it must be at least 1.
     */
    private int rows;

    public RPGridDividerItemDecoration(Context incomingContext, int rows) {
        mDivider = ContextCompat.getDrawable(incomingContext, R.drawable.divider_grid);
        this.rows = rows;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView incomingParent, RecyclerView.State incomingState) {
        int left;
        int right;

        canvas.save();

        // getClipToPadding is only available from API 21, so older devices always draw across the
        // full width.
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
            // Only every rows-th child (indices 0, rows, 2*rows, ...) gets a line, one per row,
            // since each line spans the width. With rows 3 and 9 children, lines go under 0, 3 and
            // 6. rows == 1 draws nothing, and rows 0 makes the modulo throw once a child exists.
            if (i % rows > 0 || rows == 1) {
                continue;
            }

            final View child = incomingParent.getChildAt(i);
            incomingParent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the line attached to a child that an item animation is
            // moving.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            // The line fills the bottom divider-height pixels of the decorated bounds, which is
            // exactly the gap getItemOffsets reserved.
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, gets a bottom inset equal to the divider height.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
