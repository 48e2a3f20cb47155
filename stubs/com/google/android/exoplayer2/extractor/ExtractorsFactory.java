// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the factory of container extractors. The platform player reads
// the container itself, so nothing is asked of it here.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
