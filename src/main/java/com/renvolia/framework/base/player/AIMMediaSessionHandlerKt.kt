/*
 * A single shared PlaybackStateCompat in STATE_NONE with position 0 and speed 0. It is built once,
 * and Java callers reach it through the AIMMediaSessionHandlerKt class.
 */
@file:JvmName("AIMMediaSessionHandlerKt")

package com.renvolia.framework.base.player

import android.support.v4.media.session.PlaybackStateCompat

val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
        .build()
