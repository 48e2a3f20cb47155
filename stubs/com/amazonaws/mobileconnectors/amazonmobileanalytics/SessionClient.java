// Stand-in for AWS Mobile Analytics' SessionClient: tracks whether the session is paused.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {
    private boolean paused;

    public void pauseSession() {
        paused = true;
    }

    public void resumeSession() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
