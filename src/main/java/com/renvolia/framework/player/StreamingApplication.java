package com.renvolia.framework.player;

/**
 * Holds the player states that the streaming and on-demand binders, the Chromecast player and
 * the DAB service report to their listeners.
 */
public class StreamingApplication {

    public enum PlayerState {
        IDLE, BUFFERING, PLAYING, PAUSED, STOPPED, ERROR, METADATA, PROGRESS, NEXT, COMPLETE,
        MUTE_FOR_CALL, UNMUTE_CALL_END, SEEK_FORWARD, SEEK_BACKWARD,
        PRE_ROLL_STARTED, PRE_ROLL_1ST_QUARTILE, PRE_ROLL_3RD_QUARTILE, PRE_ROLL_COMPLETE;

        /** The states a phone call causes. */
        public boolean isCallState() {
            return this == MUTE_FOR_CALL || this == UNMUTE_CALL_END;
        }

        /** The states that change what the player is doing (not progress, metadata or seeks). */
        public boolean isPlaybackState() {
            return this == IDLE || this == BUFFERING || this == PLAYING || this == PAUSED || this == STOPPED
                    || this == ERROR || this == NEXT || this == COMPLETE;
        }
    }
}
