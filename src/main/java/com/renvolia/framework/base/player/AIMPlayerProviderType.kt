package com.renvolia.framework.base.player

/**
 * - Handles playback on single type of physical player
 */
interface AIMPlayerProviderType<BearerType : AIMBearerType> {

    /**
     * Listeners receive AIMPlayerEvent from this provider only.
     */
    fun addPlayerEventListener(listener: AIMPlayerEventListener)

    /**
     * Pass the same instance given to addPlayerEventListener.
     */
    fun removePlayerEventListener(listener: AIMPlayerEventListener)

    /**
     * - Play current
     */
    fun play(bearer: BearerType, source: AIMSourceType, service: AIMServiceType, startPosition: Long)

    /**
     * - Play current providers bearer
     */
    fun play()

    /**
     * - Pause current
     */
    fun pause()

    /**
     * - Stop current
     */
    fun stop()

    /**
     * - Seek to position
     */
    fun seekTo(to: Long)

    /**
     * - Set mute status
     */
    fun setMute(mute: Boolean)

    /**
     * - Current bearer
     */
    val bearer: BearerType

    /**
     * - Current playback speed - for changing of 1:1 playback
     */
    var playbackSpeed: Float

    /**
     * - Current player state
     */
    val playbackState: AIMPlayerEvent.PlaybackState

    /**
     * - Current player position in the stream `MS`
     */
    val positionMs: Long

    /**
     * - Current player length of stream `MS`
     */
    val durationMs: Long

    /**
     * - Current player buffered duration `MS`
     */
    val bufferedDurationMs: Long

    /**
     * - Get providers start time to clients current time
     */
    val startTimeMs: Long

    /**
     * - Currently still handling an audio focus request
     */
    val isHandlingAudioFocus: Boolean

    /**
     * - Provider is still trying to re-connect...
     */
    val isHandlingRetries: Boolean

    /**
     * - Buffer percent
     */
    val bufferProgress: Int

    /**
     * - Current audio sessionID
     */
    val audioSessionId: Int?

    /**
     * - Remove and kill all resources occupied by provider
     */
    fun cleanUp()
}
