/*
 * Keeps the frame at a fixed width-to-height ratio, read from XML attributes with a default of
 * 1:1. It does this by rewriting both measure specs to EXACTLY sizes before the normal FrameLayout
 * measurement. The width comes from the parent's offered width, and the height is derived from it.
 * When the height is bounded and the derived height would not fit, the height is taken as the
 * bound and the width is derived from it instead.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import uk.co.eldavan.base.R;

public class FixedAspectRatioFrameLayout extends FrameLayout {

    /**
     * Built from code, both ratio fields keep their default of 1, giving a square.
     */
    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    /**
     * Field initialisers run after the super constructor but before init, so values read from XML
     * replace these defaults.
     */
    private float mAspectRatioWidth = 1f;
    private float mAspectRatioHeight = 1f;
    
    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only the two ratio attributes of this styleable are read, and each falls back to 1 when
        // absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        mAspectRatioWidth = a.getFloat(R.styleable.FixedAspectRatioFrameLayout_aspectRatioWidth, 1f);
        mAspectRatioHeight = a.getFloat(R.styleable.FixedAspectRatioFrameLayout_aspectRatioHeight, 1f);
        // The TypedArray must be recycled once read; no value is taken from it after this.
        a.recycle();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Ratio applied to the offered width, e.g. 1000 px at 16:9 gives 562.5 px.
        float calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        
        int finalWidth;
        int finalHeight;
        // An UNSPECIFIED height size carries no limit, so only AT_MOST or EXACTLY heights can cap
        // the result; e.g. width 1000, height limit 400, 16:9 gives 562.5 > 400, so the width
        // becomes 400 * 16 / 9 = 711.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && calculatedHeight > originalHeight) {
            //too tall for the available height, so derive the width from the height
            finalWidth = (int) (originalHeight * mAspectRatioWidth / mAspectRatioHeight);
            finalHeight = originalHeight;
        } else {
            //keep the width and derive the height from it
            finalWidth = originalWidth;
            finalHeight = (int) calculatedHeight;
        }

        // EXACTLY specs make FrameLayout measure itself and its children to exactly these sizes,
        // whatever the incoming modes were.
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }
}
