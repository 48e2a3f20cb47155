package com.obleno.sdk.player;

/**
 * Playback speed and pitch settings.
 */
public class PlaybackParameters {

    /**
   * The default playback parameters: real-time playback with the standard pitch.
   */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);

    /** The factor by which playback is sped up. */
    public final float speed;
    /** The factor by which the audio pitch is scaled. */
    public final float pitch;

    /**
     * Speed stored as microseconds of media time per millisecond of playout, for example speed 1.5
     * gives 1500.
     */
    private final int scaledUsPerMs;

    /**
     * Creates new playback parameters.
     *
     * @param speed The factor by which playback will be sped up. Negative values are replaced by 1.
     * @param pitch The factor by which the audio pitch will be scaled. Negative values are replaced by 1.
     */
    public PlaybackParameters(float speed, float pitch) {
        if (speed < 0) {
            speed = 1.0f;
        }
        if (pitch < 0) {
            pitch = 1.0f;
        }
        this.speed = speed;
        this.pitch = pitch;
        // Rounded to a whole number, so speed is kept to a precision of 0.001; 1.0004 gives 1000,
        // the same as 1.0.
        scaledUsPerMs = Math.round(speed * 1000f);
    }

    /**
     * Returns the media time in microseconds that will elapse in {@code playoutDurationMs}.
     */
    public long getMediaTimeUsForPlayoutTimeMs(long playoutDurationMs) {
        // For example, 2000 ms at speed 1.5 gives 2000 * 1500 = 3000000 us of media time.
        return playoutDurationMs * scaledUsPerMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) o;
        // Compares by float value, so 0.0f and -0.0f are equal, but hashCode uses raw bits and
        // gives them different hashes.
        return speed == other.speed && pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

}
