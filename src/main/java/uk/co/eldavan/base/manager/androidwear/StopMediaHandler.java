package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;

/**
 * Toggles on-demand playback, or stops a live service. It is used for the pause path.
 */
public class StopMediaHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle bundle, AimAndroidWearPhone mConnection, String messageKey) {

        if (context == null) {
            return;
        }

        Services.Service service = app.getCurrentService();

        if (service != null) {
            if (service.getServiceType() == Services.ServiceType.OD) {

                // The paused check runs before pauseResumeOnDemand toggles the state, so the
                // position is saved when this toggle pauses and deleted when it resumes.
                if (!app.isOnDemandPaused()) {
                    //Save the on demand position in settings if pausing.
                    app.settings.set("OnDemandPausePosition", app.getOnDemandPosition());
                    app.settings.set("OnDemandDuration", app.getOnDemandDuration());

                } else {
                    //Delete the on demand position from settings if resuming.
                    app.settings.delete("OnDemandPausePosition");
                    app.settings.delete("OnDemandDuration");
                }
                // Saved before toggling, so the stored position matches the moment the message
                // arrived.
                app.settings.save();
                app.pauseResumeOnDemand();
            } else {
                service.stop(RPPlaybackManager.getInstance(app));
            }
        }
    }
}
