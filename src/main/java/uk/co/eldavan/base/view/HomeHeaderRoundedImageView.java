/*
 * Rounds the corners of bitmap images shown in this view. Each BitmapDrawable passed to
 * setImageDrawable is wrapped in a RoundedBitmapDrawable that uses the same bitmap. Its corner
 * radius is the home header corner radius dimension. Any other drawable is shown as given.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import uk.co.eldavan.base.R;

public class HomeHeaderRoundedImageView extends AppCompatImageView {

    public HomeHeaderRoundedImageView(Context context) {
        super(context);
    }

    public HomeHeaderRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeaderRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // A null drawable, or one that is not a bitmap (a colour, shape or vector), is passed
        // through unchanged.
        if (drawable instanceof BitmapDrawable) {
            Resources rs = getResources();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            // getDimension returns the dimension resource already converted to pixels.
            roundedDrawable.setCornerRadius(rs.getDimension(R.dimen.home_header_item_corner_radius));
            // Calling super here rather than this method hands over the rounded drawable without
            // passing it through the BitmapDrawable check again.
            super.setImageDrawable(roundedDrawable);
        } else {
            super.setImageDrawable(drawable);
        }
    }
}
