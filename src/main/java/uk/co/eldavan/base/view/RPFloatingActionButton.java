package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * Floating button that shows a play icon or the playing animation, and hides itself when there is
 * no service to play.
 */
public class RPFloatingActionButton extends FloatingActionButton {

    public AnimationDrawable animationDrawable;

    public RPFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public RPFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // The same drawable is reused for every start and stop.
        animationDrawable = RPViewUtils.getPlayingAnimationDrawable(getContext());
    }

    /**
     * Modify the icon of the play button based on the provided button state. The button is hidden
     * if there is no service to play.
     *
     * @param button        to set the play icon on.
     * @param playButton    to set the correct play icon.
     * @param serviceToPlay service selected.
     * @param playingService service playing.
     */
    @BindingAdapter(value = { "playButton", "servicePlaying", "serviceToPlay" }, requireAll = false)
    public static void setPlayButton(RPFloatingActionButton button, RPPlayBarVM.PlayButton playButton,
                                     Services.Service serviceToPlay,
                                     Services.Service playingService) {

        if (serviceToPlay == null) { //We don't have a channel, hide and return
            // The button is shown again when a later binding sets a service.
            button.hide();
            return;
        }

        // Reference comparison: a different Service object counts as another service even if it
        // holds equal data.
        if (serviceToPlay != playingService) {
            button.animationDrawable.stop();
            button.setImageDrawable(button.getContext().getDrawable(R.drawable.rp_play_black));
            button.setScaleType(ImageView.ScaleType.CENTER);
            fabVisibilityWorkaround(button);
            return;
        }

        if (playButton != null) {
            switch (playButton) {
                case PLAY:
                    button.animationDrawable.stop();
                    button.setImageDrawable(button.getContext().getDrawable(R.drawable.rp_play_black));
                    button.setScaleType(ImageView.ScaleType.CENTER);
                    fabVisibilityWorkaround(button);
                    break;
                case PAUSE:
                case STOP:
                case BUFFER:
                    // Runs again on every binding in these states, setting the drawable and
                    // calling start() each time.
                    button.setImageDrawable(button.animationDrawable);
                    button.animationDrawable.start();
                    button.setScaleType(ImageView.ScaleType.CENTER);
                    fabVisibilityWorkaround(button);
                    break;
                default:
                    break;
            }
        }
    }

    //Makes sure the button is visible
    private static void fabVisibilityWorkaround(RPFloatingActionButton button) {
        button.show();
    }
}
