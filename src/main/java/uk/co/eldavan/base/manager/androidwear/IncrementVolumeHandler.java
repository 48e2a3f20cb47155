/*
 * Raises the phone's music stream volume by one step when the watch asks for it.
 */
package uk.co.eldavan.base.manager.androidwear;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.renvolia.utilsandroidwear.AimAndroidWearPhone;

public class IncrementVolumeHandler extends RadioPlayerAndroidWearMessageHandler {

    @Override
    public void handle(Context context, Bundle data, AimAndroidWearPhone phoneConnection, String message_id) {
        AudioManager manager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volLevel = manager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Comparing against the stream's own maximum keeps the level in range, so a request at
        // full volume does nothing; flags 0 sets it without showing the volume UI.
        if (volLevel < manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            volLevel++;
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, volLevel, 0);
        }
    }
}
