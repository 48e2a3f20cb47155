package com.renvolia.framework.player;

import android.content.Intent;
import android.os.IBinder;

/**
 * The on-demand service. It holds the on-demand player (its binder, handed to clients that bind)
 * and carries out the media actions sent to it: "&lt;its package&gt;.action.PLAY" (resume or pause
 * what is playing, or start), ".action.PAUSE_ONDEMAND" (pause or resume), ".action.STOP",
 * ".action.NEXT", ".action.PREVIOUS", ".action.FORWARD" and ".action.REWIND" (seek by the set step).
 */
public abstract class OnDemandService extends AudioService {

    private static AudioLibrary audioLibrary = AudioLibrary.EXO;

    protected OnDemandServiceBinderExo binderExo;

    public static void setAudioLibrary(AudioLibrary library) {
        audioLibrary = library;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        switch (audioLibrary) {
            case EXO:
            default:
                binderExo = new OnDemandServiceBinderExo();
                break;
        }
        binderExo.setOnDemandService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binderExo;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (isAction(action, ".action.PLAY") || isAction(action, ".action.PLAY_PAUSE")) processPlayRequest();
        else if (isAction(action, ".action.PAUSE_ONDEMAND")) processPauseRequest();
        else if (isAction(action, ".action.STOP")) processStopRequest();
        else if (isAction(action, ".action.NEXT")) processNextRequest();
        else if (isAction(action, ".action.PREVIOUS")) processPreviousRequest();
        else if (isAction(action, ".action.FORWARD")) binderExo.forward();
        else if (isAction(action, ".action.REWIND")) binderExo.rewind();
        return START_NOT_STICKY;
    }

    public void processPlayRequest() {
        if (binderExo.isPlaying() || binderExo.isPaused()) binderExo.pauseResumeStreaming();
        else binderExo.startStreaming();
    }

    public void processPauseRequest() {
        if (binderExo.isPlaying() || binderExo.isPaused()) binderExo.pauseResumeStreaming();
    }

    public void processStopRequest() {
        binderExo.stopStreaming();
    }

    public void processNextRequest() {
        binderExo.next();
    }

    public void processPreviousRequest() {
        binderExo.previous();
    }

    @Override
    public void onDestroy() {
        if (binderExo != null) binderExo.clean();
        super.onDestroy();
    }
}
