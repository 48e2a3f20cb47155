/*
 * FrameLayout with static setters that each change one margin or one padding side from a float,
 * rounded to whole pixels. The margin setters edit the view's existing layout params and set them
 * again. They need params that are MarginLayoutParams and throw a ClassCastException otherwise.
 * The padding setters keep the other three sides as they are.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ContentFrame extends FrameLayout
{
    public ContentFrame(Context context)
    {
        super(context);
    }

    public ContentFrame(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ContentFrame(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ContentFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static void setLayoutMarginBottom(ContentFrame view, float margin)
    {
        MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();

        // Math.round maps 12.5 to 13 and 12.4 to 12.
        layoutParams.bottomMargin = Math.round(margin);

        // Setting the params back is what makes the parent apply the new margin; changing the
        // field alone does not request a layout.
        view.setLayoutParams(layoutParams);
    }

    public static void setLayoutMarginTop(ContentFrame view, float margin)
    {
        MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();

        layoutParams.topMargin = Math.round(margin);

        view.setLayoutParams(layoutParams);
    }

    public static void setLayoutMarginStart(ContentFrame view, float margin)
    {
        MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();

        // Start and end margins follow layout direction, so in a right-to-left layout start is the
        // right side.
        layoutParams.setMarginStart(Math.round(margin));

        view.setLayoutParams(layoutParams);
    }

    public static void setLayoutMarginEnd(ContentFrame view, float margin)
    {
        MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();

        layoutParams.setMarginEnd(Math.round(margin));

        view.setLayoutParams(layoutParams);
    }

    // Padding

    public static void setPaddingBottom(ContentFrame view, float padding)
    {
        view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        Math.round(padding));
    }

    public static void setPaddingTop(ContentFrame view, float padding)
    {
        view.setPadding(view.getPaddingLeft(),
                        Math.round(padding),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
    }

    public static void setPaddingStart(ContentFrame view, float padding)
    {
        // setPadding takes absolute sides, so the start value lands on the left and the end value
        // on the right whatever the layout direction.
        view.setPadding(Math.round(padding),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
    }

    public static void setPaddingEnd(ContentFrame view, float padding)
    {
        view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop(),
                        Math.round(padding),
                        view.getPaddingBottom());
    }
}
