// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): a media format (only passed through in listener calls).
package com.google.android.exoplayer2;

public final class Format {
}
