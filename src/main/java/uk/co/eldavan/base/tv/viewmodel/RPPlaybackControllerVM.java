package uk.co.eldavan.base.tv.viewmodel;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;

/**
 * Represents the ViewModel for the TV Playback Controller.
 */
public class RPPlaybackControllerVM extends RPTitleBarVM {

    @Bindable
    public boolean favouritingEnabled;

    public RPPlaybackControllerVM(RPMainApplication app) {
        // Passes false so the now-playing entry in the title bar cannot take focus on the playback
        // controller screen.
        super(app, false);
    }
}
