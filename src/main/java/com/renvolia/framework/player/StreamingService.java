package com.renvolia.framework.player;

import android.content.Intent;
import android.os.IBinder;

/**
 * The live-stream service. It holds the streaming player (its binder, handed to clients that
 * bind) and carries out the media actions sent to it: "&lt;its package&gt;.action.PLAY" (start, or
 * stop when playing: a live stream has no pause), ".action.STOP", ".action.NEXT" and
 * ".action.PREVIOUS".
 */
public abstract class StreamingService extends AudioService {

    private static AudioLibrary audioLibrary = AudioLibrary.EXO;

    protected StreamingServiceBinder binder;

    public static void setAudioLibrary(AudioLibrary library) {
        audioLibrary = library;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        switch (audioLibrary) {
            case EXO:
            default:
                binder = new StreamingServiceBinderExo();
                break;
        }
        binder.setStreamingService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (isAction(action, ".action.PLAY") || isAction(action, ".action.PLAY_PAUSE")) processPlayRequest();
        else if (isAction(action, ".action.STOP")) processStopRequest();
        else if (isAction(action, ".action.NEXT")) processNextRequest();
        else if (isAction(action, ".action.PREVIOUS")) processPreviousRequest();
        return START_NOT_STICKY;
    }

    public void processPlayRequest() {
        if (binder.isPlaying()) binder.stopStreaming();
        else binder.startStreaming();
    }

    public void processStopRequest() {
        if (binder.isPlaying()) binder.stopStreaming();
    }

    public void processNextRequest() {
    }

    public void processPreviousRequest() {
    }

    @Override
    public void onDestroy() {
        if (binder != null) binder.clean();
        super.onDestroy();
    }
}
