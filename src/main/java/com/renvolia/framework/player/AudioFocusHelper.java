package com.renvolia.framework.player;

import android.content.Context;
import android.media.AudioManager;

/** Asks the platform for music audio focus and passes its changes to a MusicFocusable. */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private MusicFocusable focusable;
    private boolean ducked;

    public AudioFocusHelper(Context context, MusicFocusable focusable) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.focusable = focusable;
    }

    public boolean requestFocus() {
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public boolean abandonFocus() {
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    public void destroy() {
        abandonFocus();
        audioManager = null;
        focusable = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusable == null) return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                ducked = false;
                focusable.onGainedAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusable.onLostAudioFocus(true, ducked);
                ducked = true;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                focusable.onLostAudioFocus(false, ducked);
                break;
            default:
                break;
        }
    }
}
