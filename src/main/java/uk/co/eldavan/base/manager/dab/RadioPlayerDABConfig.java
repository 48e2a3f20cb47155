/*
 * Holds the settings for a DAB radio player, built through the nested builder. The builder
 * requires a context and a service class up front, and takes the rest through chained setters.
 * build() copies every builder field into a new config and then resets the frequency list and
 * cycle period. The channel timeout, listener and playback handler stay on the builder for any
 * later build().
 */
package uk.co.eldavan.base.manager.dab;

import android.content.Context;

import com.renvolia.framework.player.AudioServiceListener;

import java.util.ArrayList;

import uk.co.eldavan.base.model.Services;

public class RadioPlayerDABConfig {

    public Context context;
    public Class dabServiceClass;
    public AudioServiceListener audioServiceListener;
    public Services.ServicePlaybackInterface playbackHandler;

    // period between scan cycles - -1 when not set
    public long scanCyclePeriod = -1;

    // scan timeout for a single frequency - defaults to 2500
    public long scanChannelTimeout = 2500;

    /**
     * Null when the builder was given no frequency list.
     */
    public ArrayList<String> frequencies = null;

    /**
     * Copies field by field, so the config and the builder share the same list object that was
     * given to setFrequencies.
     */
    public RadioPlayerDABConfig(RadioPlayerDABConfigBuilder builder) {
        this.context = builder.context;
        this.audioServiceListener = builder.audioServiceListener;
        this.playbackHandler = builder.playbackHandler;
        this.dabServiceClass = builder.dabServiceClass;

        this.frequencies = builder.frequencies;
        this.scanCyclePeriod = builder.scanCyclePeriod;
        this.scanChannelTimeout = builder.scanChannelTimeout;
    }

    public static class RadioPlayerDABConfigBuilder {
        private final Context context;
        private AudioServiceListener audioServiceListener;
        private Services.ServicePlaybackInterface playbackHandler;
        private final Class dabServiceClass;

        /**
         * These defaults match the config's own: a cycle period of -1 means not set, and the
         * timeout is 2500.
         */
        private long scanCyclePeriod = -1;
        private long scanChannelTimeout = 2500;
        private ArrayList<String> frequencies = null;

        public RadioPlayerDABConfigBuilder(Context context, Class dabServiceClass) {
            this.context = context;
            this.dabServiceClass = dabServiceClass;
        }

        public RadioPlayerDABConfigBuilder setFrequencies(ArrayList<String> frequencies) {
            this.frequencies = frequencies;
            return this;
        }

        public RadioPlayerDABConfigBuilder setScanChannelTimeout(long scanChannelTimeout) {
            // Zero or negative values are ignored, so setScanChannelTimeout(0) leaves the timeout
            // at its current value, 2500 if it was never set.
            if (scanChannelTimeout > 0)
                this.scanChannelTimeout = scanChannelTimeout;
            return this;
        }

        public RadioPlayerDABConfigBuilder setScanCyclePeriod(long scanCyclePeriod) {
            // Only positive values are stored, so -1 cannot be set from here. It comes back only
            // through reset() after build().
            if (scanCyclePeriod > 0)
                this.scanCyclePeriod = scanCyclePeriod;
            return this;
        }

        public RadioPlayerDABConfigBuilder setAudioEventListener(AudioServiceListener audioServiceListener) {
            this.audioServiceListener = audioServiceListener;
            return this;
        }

        public RadioPlayerDABConfigBuilder setPlaybackHandler(Services.ServicePlaybackInterface playbackHandler) {
            this.playbackHandler = playbackHandler;
            return this;
        }

        public RadioPlayerDABConfig build() {
            final RadioPlayerDABConfig radioPlayerDABConfig = new RadioPlayerDABConfig(this);

            // Runs after the config has copied the fields, so a second build() from the same
            // builder does not inherit the frequencies or the cycle period.
            reset();

            return radioPlayerDABConfig;
        }

        /**
         * Leaves scanChannelTimeout, audioServiceListener and playbackHandler untouched.
         */
        private void reset() {
            frequencies = null;
            scanCyclePeriod = -1;
        }
    }
}
