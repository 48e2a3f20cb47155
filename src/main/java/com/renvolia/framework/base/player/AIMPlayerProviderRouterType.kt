package com.renvolia.framework.base.player

import android.content.Context

import androidx.mediarouter.media.MediaRouter

/**
 * Picks the provider that handles a bearer and forwards play, pause, stop and speed to the current
 * route.
 */
interface AIMPlayerProviderRouterType {

    /**
     * - Stop playback
     */
    fun stop()

    /**
     * - Get [AIMPlayerProviderType] for stream type
     */
    fun getRouteForStream(stream: AIMBearerType): AIMPlayerProviderType<*>

    /**
     * - Start playback
     */
    fun play(bearer: AIMBearerType, source: AIMSourceType, service: AIMServiceType, startPosition: Long)

    /**
     * - Pause playback
     */
    fun pause()

    /**
     * - Disconnection from remote sessions
     */
    fun disconnectRemote()

    /**
     * - Get the bearer for a service's source
     */
    fun getBearerForSource(context: Context, service: AIMServiceType, source: AIMSourceType): AIMBearerType

    /**
     * - Set player provider types
     */
    fun setLocalStreamingPlayerProvider(provider: AIMPlayerProvider<*, AIMBearerFileType>)
    /**
     * The local provider takes file bearers, while the IP and cast providers take IP bearers.
     */
    fun setIpStreamingPlayerProvider(provider: AIMPlayerProvider<*, AIMBearerIPType>)
    /**
     * The cast slot needs an AIMPlayerCastProvider rather than a plain provider.
     */
    fun setCastStreamingPlayerProvider(provider: AIMPlayerCastProvider<*, AIMBearerIPType>)

    /**
     * - Get current provider playback speed
     */
    var playbackSpeed: Float

    /**
     * - If the current provider is a remote connection
     */
    val isCurrentProviderRemoteConnection: Boolean

    /**
     * - Remote connection name
     */
    val remoteConnectionName: String

    /**
     * - Get subtext for notification based of provider
     */
    fun getNotificationSubTextForCurrentProvider(context: Context): String

    /**
     * - Get remote route info
     */
    val remoteRouteInfo: MediaRouter.RouteInfo?

    /**
     * - If the remote provider is connected
     */
    val isRemoteProviderConnected: Boolean

    /**
     * - Current [AIMPlayerProviderType] being used
     */
    val currentRoute: AIMPlayerProviderType<*>

    /**
     * - Connection and removal of listeners for [AIMPlayerEvent]
     */
    fun addPlayerEventCallback(callback: AIMPlayerEventListener)
    /**
     * Counterpart of addPlayerEventCallback. Pass the same listener instance that was added.
     */
    fun removeAudioEvenCallback(callback: AIMPlayerEventListener)

    /**
     * - Connection and removal of listeners for [AIMPlayerProviderRouterCallback]
     */
    fun addRouterEventCallback(callback: AIMPlayerProviderRouterCallback)
    /**
     * Counterpart of addRouterEventCallback. Pass the same callback instance that was added.
     */
    fun removeRouterCallback(callback: AIMPlayerProviderRouterCallback)

    /**
     * Releases the router's own resources. Call it when the router is no longer used.
     */
    fun cleanUp()
}
