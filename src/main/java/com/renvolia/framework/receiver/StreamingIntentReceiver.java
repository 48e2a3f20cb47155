package com.renvolia.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.renvolia.framework.chromecast.AimChromecast;

/**
 * Receives the media actions ("&lt;package&gt;.action.PLAY", STOP, PAUSE_ONDEMAND, NEXT, PREVIOUS,
 * ACTION_CLOSE), the hardware media buttons and the headphones being unplugged, and hands each to
 * the player service that holds what is playing: the cast service while casting, else the
 * on-demand or the streaming service, with the action in that service's package.
 */
public abstract class StreamingIntentReceiver extends BroadcastReceiver {

    private static final String[] ACTIONS = {".action.PLAY", ".action.STOP", ".action.PAUSE_ONDEMAND", ".action.NEXT",
            ".action.PREVIOUS", ".action.ACTION_CLOSE", ".action.PLAY_PAUSE", ".action.FORWARD", ".action.REWIND"};

    protected abstract boolean isLive();

    protected abstract boolean isOD();

    protected abstract String getStreamingServicePackageName();

    protected abstract Class getStreamingServiceClass();

    protected abstract String getOnDemandServicePackageName();

    protected abstract Class getOnDemandServiceClass();

    protected String getChromecastServicePackageName() {
        return null;
    }

    protected Class getChromecastServiceClass() {
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) return;
        String command = null;
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) command = commandForKey(event.getKeyCode());
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // The on-demand player pauses itself; a live stream has no pause.
            if (isLive()) command = ".action.STOP";
        } else {
            for (String suffix : ACTIONS) {
                if (action.endsWith(suffix)) command = suffix;
            }
        }
        if (command != null) send(context, command);
    }

    private String commandForKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                return ".action.PLAY";
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return isOD() ? ".action.PAUSE_ONDEMAND" : ".action.STOP";
            case KeyEvent.KEYCODE_MEDIA_STOP:
                return ".action.STOP";
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                return ".action.NEXT";
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                return ".action.PREVIOUS";
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return ".action.FORWARD";
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                return ".action.REWIND";
            default:
                return null;
        }
    }

    private void send(Context context, String command) {
        String packageName;
        Class serviceClass;
        if (getChromecastServiceClass() != null && AimChromecast.getInstance().isConnected()) {
            packageName = getChromecastServicePackageName();
            serviceClass = getChromecastServiceClass();
        } else if (isOD()) {
            packageName = getOnDemandServicePackageName();
            serviceClass = getOnDemandServiceClass();
        } else {
            packageName = getStreamingServicePackageName();
            serviceClass = getStreamingServiceClass();
        }
        if (serviceClass == null || packageName == null) return;
        Intent serviceIntent = new Intent(packageName + command).setClass(context, serviceClass);
        try {
            context.startService(serviceIntent);
        } catch (IllegalStateException backgroundStart) {
            ContextCompat.startForegroundService(context, serviceIntent);
        }
    }
}
