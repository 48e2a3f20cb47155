/*
 * Acts as play or pause-toggle from the watch. An on-demand item is paused or resumed, with its
 * position and duration held in settings only while paused. Any other current service is told to
 * play. Nothing happens without both a context and a current service.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;

public class PlayMediaHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        Services.Service service = app.getCurrentService();

        if (null != context && null != service) {

            if (service.getServiceType() == Services.ServiceType.OD) {
                // While playing the position and duration are saved before pausing; when paused they
                // are deleted before resuming, so the stored values exist only while paused.
                if(!app.isOnDemandPaused())
                {
                    app.settings.set("OnDemandPausePosition", app.getOnDemandPosition());
                    app.settings.set("OnDemandDuration", app.getOnDemandDuration());
                }
                else
                {
                    app.settings.delete("OnDemandPausePosition");
                    app.settings.delete("OnDemandDuration");
                }
                // Settings are saved before the toggle, so the stored values already match the
                // state the on-demand item is about to enter.
                app.settings.save();
                app.pauseResumeOnDemand();
            } else
                service.play(RPPlaybackManager.getInstance(app));
        }
    }
}
