// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): a media source. Here it names the media (its URI) and how its
// bytes are read; the stand-in player hands both to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    Uri getUri();

    DataSource.Factory getDataSourceFactory();

    /** Adaptive (HLS, DASH) media are fetched by the platform player itself from the URI. */
    boolean isAdaptive();
}
