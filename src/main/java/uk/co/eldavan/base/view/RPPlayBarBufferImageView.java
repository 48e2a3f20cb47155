/*
 * An image view that shows an AnimationDrawable from RPViewUtils and lets a binding start or stop
 * it. Each constructor calls the overridable init after the superclass is built, which is how
 * subclasses put in a different animation. The drawable is kept in a public field so the
 * imageAnimationSelected adapter can reach it.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import uk.co.eldavan.base.utils.RPViewUtils;

@SuppressWarnings("unused")
public class RPPlayBarBufferImageView extends AppCompatImageView {
    /**
     * Set by init; the adapter dereferences it directly.
     */
    public AnimationDrawable animationDrawable;

    public RPPlayBarBufferImageView(Context context) {
        super(context);
        init();
    }

    public RPPlayBarBufferImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPPlayBarBufferImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        animationDrawable = RPViewUtils.getPlayBarBufferAnimationDrawable(getContext());
        setImageDrawable(animationDrawable);
    }

    /************************************ Data-Binding Methods *********************************************************/

    @BindingAdapter({"imageAnimationSelected"})
    public static void setImageIconColor(RPPlayBarBufferImageView imageView, boolean animating) {
        // true starts the frame sequence; false stops it on the current frame.
        if (animating) {
            imageView.animationDrawable.start();
        } else {
            imageView.animationDrawable.stop();
        }
    }


}
