package com.renvolia.framework.player;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/** The extractors for progressive streams (MP3, AAC, ...); the player's own set serves them. */
public class AimExtractorsFactory implements ExtractorsFactory {
}
