/*
 * A variant of the buffer image view that shows the playing animation. It overrides init, which
 * every superclass constructor calls, so the playing drawable is loaded instead of the buffer one.
 * The inherited imageAnimationSelected adapter then starts and stops this drawable.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.eldavan.base.utils.RPViewUtils;

@SuppressWarnings("unused")
public class RPPlayAnimationImageView extends RPPlayBarBufferImageView {

    public RPPlayAnimationImageView(Context context) {
        super(context);
    }

    public RPPlayAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPPlayAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(){
        // Runs during the superclass constructor, before any field of this class would be
        // initialised.
        animationDrawable = RPViewUtils.getPlayingAnimationDrawable(getContext());
        setImageDrawable(animationDrawable);
    }

}
