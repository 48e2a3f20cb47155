/*
 * Lowers the phone's music stream volume by one step when the watch asks for it.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

public class DecrementVolumeHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        AudioManager manager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volLevel = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // At level 0 nothing is set, so the volume never goes below zero; flags 0 changes it
        // without showing the system volume UI.
        if (volLevel > 0) {
            volLevel--;
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, volLevel, 0);
        }

    }
}
