/*
 * Contract for an Android Auto integration that is also a player. It tracks car connection through
 * registered callbacks, mirrors playback metadata, state and queue into a compat media session,
 * and takes the service it is bound to.
 */
package com.renvolia.framework.base.androidauto

import android.support.v4.media.session.MediaSessionCompat
import com.renvolia.framework.base.player.AIMMediaSessionCustomActionProvider
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerNotificationDetail
import com.renvolia.framework.base.player.AIMPlayerType
import com.renvolia.framework.base.player.AIMSourceType

interface AIMAndroidAutoType : AIMPlayerType {

    fun initialiseApp()

    fun addConnectionCallback(callback: AIMAndroidAutoConnectionCallback?)
    fun removeConnectionCallback(callback: AIMAndroidAutoConnectionCallback?)
    fun onAndroidAutoConnected()
    fun onAndroidAutoDisconnected()
    fun startMonitoringConnection()
    fun stopMonitoringConnection()

    fun onPageView(pageName: String?)

    fun setMediaSessionMetadata(detail: AIMPlayerNotificationDetail?)
    /**
     * Only the state, source and position are required. Speed defaults to 1f and both next and
     * previous to false, so a caller that omits them passes a normal rate and no neighbouring
     * items.
     */
    fun setMediaSessionPlaybackState(
        playbackState: AIMPlayerEvent.PlaybackState,
        currentSource: AIMSourceType?,
        positionMs: Long,
        playbackSpeed: Float = 1f,
        hasNext: Boolean = false,
        hasPrevious: Boolean = false
    )
    fun setMediaSessionCallback(mediaSessionCallback: MediaSessionCompat.Callback?)
    fun resetMediaSessionCallback()
    fun setMediaSessionActive()

    var mediaSessionQueue : List<MediaSessionCompat.QueueItem>?

    fun setService(service: AIMAndroidAutoServiceType?)

    var mediaSessionCustomActionProvider: AIMMediaSessionCustomActionProvider?

}
