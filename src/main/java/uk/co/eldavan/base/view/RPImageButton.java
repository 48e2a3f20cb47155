/*
 * An AppCompat image button subclass that adds a buttonIconColor binding attribute. That attribute
 * passes the bound colour and the button's current drawable to RPViewUtils.colorDrawable. The
 * adapter accepts any ImageButton, so the attribute works on plain buttons too.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.BindingAdapter;

import uk.co.eldavan.base.utils.RPViewUtils;

@SuppressWarnings("unused")
public class RPImageButton extends AppCompatImageButton {
    public RPImageButton(Context context) {
        super(context);
    }

    public RPImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* Data Binding methods */

    @BindingAdapter({"buttonIconColor"})
    public static void setButtonIconColor(ImageButton imageButton, Integer incomingColor) {

        // Only the drawable present when the binding runs is passed; the Integer may be null and
        // is passed on unchanged.
        RPViewUtils.colorDrawable(incomingColor, imageButton.getDrawable());
    }

}
