/*
 * Maps a playback state to the transport button to show. STOPPED or PAUSED shows play. PLAYING or
 * BUFFERING shows pause when canPause is true and stop when it is false. UNKNOWN shows none of the
 * three.
 */
@file:JvmName("AIMPlayerEventKt")

package com.renvolia.framework.base.player

fun AIMPlayerEvent.PlaybackState.shouldShowPlayAction() = this == AIMPlayerEvent.PlaybackState.STOPPED || this == AIMPlayerEvent.PlaybackState.PAUSED

fun AIMPlayerEvent.PlaybackState.shouldShowPauseAction(canPause: Boolean) = (this == AIMPlayerEvent.PlaybackState.PLAYING || this == AIMPlayerEvent.PlaybackState.BUFFERING) && canPause

fun AIMPlayerEvent.PlaybackState.shouldShowStopAction(canPause: Boolean) = (this == AIMPlayerEvent.PlaybackState.PLAYING || this == AIMPlayerEvent.PlaybackState.BUFFERING) && !canPause
