package com.renvolia.framework.base.player

/**
 * App-facing player. It holds the current service, source and bearer, drives playback, and reports
 * position, duration and buffering in milliseconds. It also manages notifications and listeners.
 * Services come either as a single item with a source or as a list with a start index, and next
 * and previous step through that list. clearDown releases all resources, while stop only resets
 * for the next item.
 */
interface AIMPlayerType {

    /**
     * - Get currently selected service
     */
    fun getCurrentService(): AIMServiceType?

    /**
     * - Get the currently selected source type
     */
    fun getCurrentSource(): AIMSourceType?

    /**
     * - Current player state
     */
    fun getPlaybackState(): AIMPlayerEvent.PlaybackState

    /**
     * - Get the currently selected bearer
     */
    fun getCurrentBearer(): AIMBearerType?

    /**
     * - Set default notification
     */
    fun setDefaultNotification(notificationDetail: AIMPlayerNotificationDetail)

    /**
     * - Update current notification
     */
    fun updateNotification(detail: AIMPlayerNotificationDetail)

    /**
     * - Start playback
     */
    fun play()

    /**
     * - Pause playback
     */
    fun pause()

    /**
     * - Clears out current set up and prepares for next play item
     */
    fun stop()

    /**
     * - Seek forwards
     */
    fun seekForward()

    /**
     * - Seek backwards
     */
    fun seekBackward()

    /**
     * - Seek forwards by 1 service
     */
    fun skipForward()

    /**
     * - Seek backwards by 1 service
     */
    fun skipBackward()

    /**
     * - Seek to position
     */
    fun seekTo(to: Long)

    /**
     * - Set mute status
     */
    fun setMute(mute: Boolean)

    /**
     * - Progress of the current item
     */
    fun getProgress(): Int

    /**
     * - Current player position in the stream `MS`
     */
    fun getPositionMs(): Long

    /**
     * - Duration `MS`
     */
    fun getDurationMs(): Long

    /**
     * - Current player buffered duration `MS`
     */
    fun getBufferedDurationMs(): Long

    /**
     * - Current buffer percent
     */
    fun getBufferProgress(): Int

    /**
     * - Get the providers start time to clients current time
     */
    fun getStartTimeMs(): Long

    /**
     * - Current audio sessionID
     */
    fun getAudioSessionId(): Int?

    /**
     * - Current and custom progress provider
     */
    fun getProgressProvider(): AIMProgressProviderType

    /**
     * - Player has a next service
     */
    fun hasNext(): Boolean

    /**
     * - Player has a previous service
     */
    fun hasPrevious(): Boolean

    /**
     * - Set playback speed
     */
    fun setPlaybackSpeed(speed: Float)

    /**
     * - Get player speed
     */
    fun getPlaybackSpeed(): Float

    /**
     * - Manually updates the controls 'playstate'
     */
    fun updateControls()

    /**
     * - Kill and remove all resources
     */
    fun clearDown()

    /**
     *- Register for audio event callbacks
     */
    fun addPlayerEventListener(listener: AIMPlayerEventListener)

    /**
     * - De-register from audio event callbacks
     */
    fun removePlayerEventListener(listener: AIMPlayerEventListener)

    /**
     *- Register for service change events
     */
    fun addServiceChangeListener(listener: AIMServiceChangeListener)

    /**
     * - De-register service change events
     */
    fun removeServiceChangeListener(listener: AIMServiceChangeListener)

    /**
     * - Plays current player with a single service item
     */
    fun play(service: AIMServiceType, source: AIMSourceType)

    /**
     * - Plays current player with a list of services
     */
    fun play(services: List<AIMServiceType>, startIdx: Int)

    /**
     * - Initialise player
     */
    fun init(service: AIMServiceType, source: AIMSourceType)

    /**
     * - Init player with services
     */
    fun init(services: List<AIMServiceType>, startIdx: Int)

    /**
     * - Disconnect player from casted sessions
     */
    fun disconnectRemote()

    /**
     * - Get the starting service position
     */
    fun getStartPositionForService(service: AIMServiceType): Long

    /**
     * - Get the players notification detail
     */
    fun getNotificationDetail(): AIMPlayerNotificationDetail?

    /**
     * - Get the last selected service
     */
    fun getLastKnownService(): AIMServiceType?
}
