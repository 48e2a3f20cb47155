/*
 * Switches playback to the live station whose id is the wear message payload. The current service
 * is stopped first, then the new one is played and any on-demand item is cleared.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;

public class PlayNewStationHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        byte[] payload = data.getByteArray("message payload");
        String string_payload = new String(payload);

        Services.Service oldService = app.getCurrentService();
        // Stopping happens before the lookup, so an unknown id leaves the old station stopped and
        // nothing playing.
        if (null != oldService)
            oldService.stop(RPPlaybackManager.getInstance(app));

        Services.Service service = Services.getInstance().getLiveServiceById(string_payload);

        if (null != service) {
            service.play(RPPlaybackManager.getInstance(app));
            // Cleared only after a live station starts, so a failed lookup keeps any on-demand
            // selection.
            app.currentOnDemand = null;
        }
    }
}
