/*
 * Extended floating action button whose icon shows playback state through one data-binding
 * adapter. It shows the static play icon when the selected service is not the playing one or the
 * state is PLAY. For PAUSE, STOP and BUFFER it shows a fresh animated drawable from RPViewUtils.
 * startedAnim stays set while that animation is the icon, so repeated playing states leave it
 * running. The flag is cleared whenever the play icon is restored.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

public class RPExtendedFloatingActionButton extends ExtendedFloatingActionButton {

    /**
     * Replaced with a new drawable each time the animation starts; the one made in init is only
     * ever stopped.
     */
    public AnimationDrawable animationDrawable;
    /**
     * True while the animated drawable is the icon; cleared whenever the play icon is restored.
     */
    public boolean startedAnim = false;

    public RPExtendedFloatingActionButton(Context context) {
        super(context);
        init();
    }

    public RPExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPExtendedFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // Created up front so the stop calls in setPlayButton always have a drawable to act on.
        animationDrawable = RPViewUtils.getPlayingAnimationDrawable(getContext());
    }

    /**
     * Modify the icon of the play button based on the provided button state.
     *
     * @param button        to set the play icon on.
     * @param playButton    to set the correct play icon.
     * @param serviceToPlay service selected.
     * @param playingService service playing.
     */
    @BindingAdapter(value = { "playButton", "servicePlaying", "serviceToPlay" }, requireAll = true)
    public static void setPlayButton(RPExtendedFloatingActionButton button, RPPlayBarVM.PlayButton playButton, Services.Service serviceToPlay, Services.Service playingService) {

        // Services are compared by reference, not by equals; two nulls count as the same service.
        if (serviceToPlay != playingService) {
            // Stops the animation before the static icon replaces it, and clearing startedAnim
            // below lets the next playing state start a new one.
            button.animationDrawable.stop();
            button.setIcon(button.getContext().getDrawable(R.drawable.rp_play_black));
            fabVisibilityWorkaround(button);
            button.startedAnim = false;
            return;
        }

        // A null state leaves the current icon and flag unchanged.
        if (playButton == null) {
            return;
        }

        switch (playButton) {
            case PLAY:
                button.animationDrawable.stop();
                button.setIcon(button.getContext().getDrawable(R.drawable.rp_play_black));
                fabVisibilityWorkaround(button);
                button.startedAnim = false;
                break;
            case PAUSE:
            case STOP:
            case BUFFER:
                //Only start the animation once
                if (button.startedAnim) {
                    return;
                }
                // A fresh drawable each time, so the animation begins from its first frame.
                button.animationDrawable = RPViewUtils.getPlayingAnimationDrawable(button.getContext());
                button.setIcon(button.animationDrawable);
                // Started after being set as the icon, so the running animation is the one
                // displayed.
                button.animationDrawable.start();
                fabVisibilityWorkaround(button);
                button.startedAnim = true;
                break;
            default:
                // Any other state leaves the icon and flag unchanged.
                return; //Do nothing
        }
    }

    //Intentionally empty
    private static void fabVisibilityWorkaround(RPExtendedFloatingActionButton button) {
    }
}
