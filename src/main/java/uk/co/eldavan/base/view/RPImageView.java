/*
 * An AppCompat image view subclass whose static binding adapters set a view's layout width or
 * height, tint its drawable, or switch a greyscale colour filter on and off. The size adapters
 * take any View and rewrite its existing layout params. The view must therefore already have them,
 * as it does once it is inflated inside a parent.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import uk.co.eldavan.base.utils.RPViewUtils;

@SuppressWarnings("unused")
public class RPImageView extends AppCompatImageView {

    public RPImageView(Context context) {
        super(context);
    }

    public RPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* Data Binding methods */

    @BindingAdapter({"layoutHeight"})
    public static void setLayoutHeight(View imageView, int height) {
        // -1 and -2 are the framework's own values for MATCH_PARENT and WRAP_CONTENT, so those
        // sentinels act as the two modes; any other value is taken as pixels, for example 240
        // gives a 240 px tall view.
        if (height == -1) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (height == -2) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        // Setting the params back is what triggers a new layout; changing the field alone would
        // not.
        imageView.setLayoutParams(layoutParams);
    }

    @BindingAdapter({"layoutWidth"})
    public static void setLayoutWidth(View imageView, int width) {
        // Uses the same sentinel mapping as setLayoutHeight, applied to the width.
        if (width == -1) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (width == -2) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        imageView.setLayoutParams(layoutParams);
    }

    @BindingAdapter({"imageIconColor"})
    public static void setImageIconColor(AppCompatImageView imageView, Integer incomingColor) {
        // Passes the drawable present at binding time, and the colour, which may be null, to
        // RPViewUtils.colorDrawable.
        RPViewUtils.colorDrawable(incomingColor, imageView.getDrawable());
    }

    @BindingAdapter({"grayscale"})
    public static void setGrayscale(RPImageView imageView, Boolean isGrayscale) {
        // A null value leaves any current filter in place.
        if (isGrayscale == null) {
            return;
        }

        if (isGrayscale) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance, giving grey tones while keeping
            // alpha.
            colorMatrix.setSaturation(0.0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            // Removes the view's colour filter, whatever set it.
            imageView.setColorFilter(null);
        }
    }

}
