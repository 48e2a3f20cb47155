/*
 * Defines a media session callback that also owns the session it serves. Subclasses set up
 * sessions in initMediaSessions. Callers then push playback state, metadata, queue, errors and
 * custom actions into the session, and switch volume handling between local and remote. The play,
 * pause, stop, skip, fast forward and rewind methods are the transport side, next to the callbacks
 * inherited from MediaSessionCompat.Callback.
 */
package com.renvolia.framework.base.player

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.VolumeProviderCompat

import com.renvolia.framework.base.image.AIMImageRequestFactory

/**
 * Extends MediaSessionCompat.Callback, so a subclass can be its own callback or take a separate
 * one through setMediaSessionCallback.
 */
abstract class AIMMediaSessionHandler : MediaSessionCompat.Callback() {

    companion object {
        // AIM custom playback actions
        const val AIM_ACTION_FAST_FORWARD = ".action.AIM_FAST_FORWARD"
        const val AIM_ACTION_REWIND = ".action.AIM_REWIND"
    }

    abstract fun getPlaybackState(): PlaybackStateCompat
    abstract fun getQueue(): List<MediaSessionCompat.QueueItem>
    abstract fun getController(): MediaControllerCompat
    abstract fun getSessionToken(): MediaSessionCompat.Token

    abstract fun initMediaSessions(context: Context)
    abstract fun setMediaSessionCallback(mediaSessionCallback: MediaSessionCompat.Callback)
    abstract fun setMetadata(metaData: MediaMetadataCompat)
    /**
     * A caller that passes only the state and position reports speed 1.0, no next or previous
     * item, and a null source type.
     */
    abstract fun setMediaSessionPlaybackState(playbackState: AIMPlayerEvent.PlaybackState, positionMs: Long, playbackSpeed: Float = 1.0f, hasNext: Boolean = false, hasPrevious: Boolean = false, sourceType: AIMSourceType? = null)
    /**
     * Takes the image request factory, presumably used to load artwork for the detail being
     * published.
     */
    abstract fun setMediaSessionMetaData(context: Context, imageRequestFactory: AIMImageRequestFactory, detail: AIMPlayerNotificationDetail)
    abstract fun setPlaybackState(state: PlaybackStateCompat)
    abstract fun setQueue(queueItems: List<MediaSessionCompat.QueueItem>)
    /**
     * Takes the player that is becoming active, and setInactive takes the one that stops, so an
     * implementation can tell which player owns the session.
     */
    abstract fun setActive(player: AIMPlayerType)
    abstract fun setInactive(player: AIMPlayerType)
    /**
     * setFatalError has a matching clearFatalError, and setNonFatalError has none. Both take the
     * position and speed so the reported state can keep them.
     */
    abstract fun setFatalError(errorCode: Int, errorMessage: String, positionMs: Long, playbackSpeed: Float)
    abstract fun setNonFatalError(errorCode: Int, errorMessage: String, positionMs: Long, playbackSpeed: Float)
    abstract fun setPlaybackToLocal()
    /**
     * In MediaSessionCompat, remote playback hands volume requests to this VolumeProviderCompat,
     * and setPlaybackToLocal returns them to the local stream.
     */
    abstract fun setPlaybackToRemote(volumeProvider: VolumeProviderCompat)
    abstract fun play()
    abstract fun pause()
    abstract fun stop()
    abstract fun skipToNext()
    abstract fun skipToPrevious()
    abstract fun fastForward()
    abstract fun rewind()
    abstract fun clearFatalError()
    abstract fun setMediaSessionCustomActionProvider(customActionProvider: AIMMediaSessionCustomActionProvider?)
    /**
     * The setter accepts null but this return type is non-null, so an implementation must still
     * return some provider after null has been set.
     */
    abstract fun getMediaSessionCustomActionProvider(): AIMMediaSessionCustomActionProvider

}
