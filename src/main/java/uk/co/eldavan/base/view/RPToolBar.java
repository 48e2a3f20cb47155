/*
 * Adds data binding setters to a Toolbar for each single margin and padding side. Each takes a
 * float pixel value and rounds it to whole pixels. Each setter changes one side and copies the
 * other three from the current values, so several of these attributes can be combined on one view.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.BindingAdapter;

public class RPToolBar extends Toolbar {

    public RPToolBar(final Context context) {
        super(context);
    }

    public RPToolBar(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public RPToolBar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter("layoutMarginBottom")
    public static void setLayoutMarginBottom(final RPToolBar rpToolBar, final float paddingPixels) {
        // The cast requires the parent to supply margin-aware layout params. Assigning them back
        // with setLayoutParams makes the new margin apply on the next layout. Math.round turns
        // 12.5 into 13 and 12.4 into 12.
        final MarginLayoutParams layoutParams = (MarginLayoutParams) rpToolBar.getLayoutParams();
        layoutParams.bottomMargin = Math.round(paddingPixels);
        rpToolBar.setLayoutParams(layoutParams);
    }

    @BindingAdapter("layoutMarginTop")
    public static void setLayoutMarginTop(final RPToolBar rpToolBar, final float paddingPixels) {
        final MarginLayoutParams layoutParams = (MarginLayoutParams) rpToolBar.getLayoutParams();
        layoutParams.topMargin = Math.round(paddingPixels);
        rpToolBar.setLayoutParams(layoutParams);
    }

    @BindingAdapter("layoutMarginStart")
    public static void setLayoutMarginStart(final RPToolBar rpToolBar, final float paddingPixels) {
        final MarginLayoutParams layoutParams = (MarginLayoutParams) rpToolBar.getLayoutParams();
        // setMarginStart stores a relative margin, resolved against the layout direction, unlike
        // the absolute top and bottom margins above.
        layoutParams.setMarginStart(Math.round(paddingPixels));
        rpToolBar.setLayoutParams(layoutParams);
    }

    @BindingAdapter("layoutMarginEnd")
    public static void setLayoutMarginEnd(final RPToolBar rpToolBar, final float paddingPixels) {
        final MarginLayoutParams layoutParams = (MarginLayoutParams) rpToolBar.getLayoutParams();
        layoutParams.setMarginEnd(Math.round(paddingPixels));
        rpToolBar.setLayoutParams(layoutParams);
    }

    @BindingAdapter("paddingBottom")
    public static void setPaddingBottom(final RPToolBar rpToolBar, final float paddingPixels) {
        rpToolBar.setPadding(rpToolBar.getPaddingLeft(), rpToolBar.getPaddingTop(), rpToolBar.getPaddingRight(), Math.round(paddingPixels));
    }

    @BindingAdapter("paddingTop")
    public static void setPaddingTop(final RPToolBar rpToolBar, final float paddingPixels) {
        rpToolBar.setPadding(rpToolBar.getPaddingLeft(), Math.round(paddingPixels), rpToolBar.getPaddingRight(), rpToolBar.getPaddingBottom());
    }

    @BindingAdapter("paddingStart")
    public static void setPaddingStart(final RPToolBar rpToolBar, final float paddingPixels) {
        // setPadding takes left, top, right and bottom in that order; here the rounded value goes
        // into the left slot, and paddingEnd below uses the right slot.
        rpToolBar.setPadding(Math.round(paddingPixels), rpToolBar.getPaddingTop(), rpToolBar.getPaddingRight(), rpToolBar.getPaddingBottom());
    }

    @BindingAdapter("paddingEnd")
    public static void setPaddingEnd(final RPToolBar rpToolBar, final float paddingPixels) {
        rpToolBar.setPadding(rpToolBar.getPaddingLeft(), rpToolBar.getPaddingTop(), Math.round(paddingPixels), rpToolBar.getPaddingBottom());
    }

}
