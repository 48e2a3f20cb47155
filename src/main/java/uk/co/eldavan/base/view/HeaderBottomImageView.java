/*
 * An image view with no behaviour of its own beyond the superclass. It carries two data-binding
 * adapters: one sets any view's layout height from a float, and one tints this view's current
 * drawable through RPViewUtils.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import uk.co.eldavan.base.utils.RPViewUtils;

public class HeaderBottomImageView extends AppCompatImageView {

    public HeaderBottomImageView(Context context) {
        super(context);
    }

    public HeaderBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderBottomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter(value = "layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The fraction is truncated, e.g. 48.7 becomes 48; the view must already hold layout
        // params for this to work.
        params.height = (int) height;
        // Reassigning the params makes the view request a new layout; changing the field alone
        // would not.
        view.setLayoutParams(params);
    }

    @BindingAdapter("image_icon_color")
    public static void setImageIconColor(HeaderBottomImageView view, Integer color) {
        // A null colour leaves the drawable as it is.
        if (color == null) return;
        // Only the drawable shown at binding time is coloured; a drawable set afterwards is not
        // touched by this call.
        RPViewUtils.colorDrawable(color, view.getDrawable());
    }
}
