// Stand-in for ExoPlayer 2.4-2.8 (not served in that API): the default container extractors; the platform player reads
// the container itself.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
