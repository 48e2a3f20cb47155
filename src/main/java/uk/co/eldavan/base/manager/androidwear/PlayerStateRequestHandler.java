/*
 * Reports the phone player's state to the watch. The state is read from RPPlaybackManager when the
 * request is handled, a new phone connection is opened, and on connect the state is mapped to one
 * of three message paths. The phoneConnection and message id passed in are not used. A failed or
 * suspended connection sends nothing.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.utilsandroidwear.AimAndroidWear;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;

class PlayerStateRequestHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        RPPlaybackManager playbackManager = RPPlaybackManager.getInstance(RPMainApplication.getInstance());
        setWearableState(context, playbackManager.getCurrentState());
    }

    /**
     * The state is captured before connecting, so the message reflects playback at request time
     * even if it changes while the connection is made.
     */
    private void setWearableState(Context context, final StreamingApplication.PlayerState state) {
        AimAndroidWearPhone.connect(context, new AimAndroidWear.AimAndroidWearConnectionStatusCallback() {
            @Override
            public void onConnected(AimAndroidWear client) {
                AimAndroidWearPhone phone = (AimAndroidWearPhone) client;
                // Pre-roll states count as playing; for example PRE_ROLL_STARTED sends
                // "/media_playing". A state outside the three groups sends no message at all.
                if (state == StreamingApplication.PlayerState.PLAYING || state == StreamingApplication.PlayerState.METADATA || isOnPreRoll(state))
                    sendWearableMessage(phone, "/media_playing");
                else if (state == StreamingApplication.PlayerState.PAUSED || state == StreamingApplication.PlayerState.STOPPED || state == StreamingApplication.PlayerState.ERROR)
                    sendWearableMessage(phone, "/media_pause");
                else if (state == StreamingApplication.PlayerState.BUFFERING) {
                    sendWearableMessage(phone, "/media_buffering");
                }
            }

            @Override
            public void onConnectionFailed(ConnectionResult result) {

            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });
    }

    /**
     * True only for the four pre-roll phases: started, first quartile, third quartile and
     * complete.
     */
    private boolean isOnPreRoll(StreamingApplication.PlayerState state) {
        return state == StreamingApplication.PlayerState.PRE_ROLL_1ST_QUARTILE
                || state == StreamingApplication.PlayerState.PRE_ROLL_3RD_QUARTILE
                || state == StreamingApplication.PlayerState.PRE_ROLL_COMPLETE
                || state == StreamingApplication.PlayerState.PRE_ROLL_STARTED;
    }
}
