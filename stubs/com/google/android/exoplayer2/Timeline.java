// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the timeline of what the player has prepared: one window, the media the
// platform player has open (its duration, and whether it is live and seekable).
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }
    };

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public abstract int getPeriodCount();

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** The one period of each window starts where the window starts. */
    public final Period getPeriod(int periodIndex, Period period) {
        period.positionInWindowUs = 0;
        return period;
    }

    public static final class Period {
        public long positionInWindowUs;

        public long getPositionInWindowMs() {
            return positionInWindowUs / 1000;
        }
    }

    public static final class Window {
        public long presentationStartTimeMs = C.TIME_UNSET;
        public long windowStartTimeMs = C.TIME_UNSET;
        public boolean isSeekable;
        public boolean isDynamic;
        public long defaultPositionUs;
        public long durationUs = C.TIME_UNSET;

        public long getDefaultPositionMs() {
            return defaultPositionUs / 1000;
        }

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }
    }
}
