package com.renvolia.framework.base.video

import com.renvolia.framework.base.player.AIMBearerType
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEventListener
import com.renvolia.framework.base.player.AIMServiceType
import com.renvolia.framework.base.player.AIMSourceType

/**
 * The Video provider type definition for [AIMVideoPlayer]
 */
interface AIMVideoPlayerProviderType<BearerType : AIMBearerType> {

    /**
     * Add a listener for player events
     * @param[listener] The [AIMPlayerEventListener] listener to add
     */
    fun addPlayerEventListener(listener: AIMPlayerEventListener)

    /**
     * Remove a listener for player events
     * @param[listener] The [AIMPlayerEventListener] listener to remove
     */
    fun removePlayerEventListener(listener: AIMPlayerEventListener)

    /**
     * The current [BearerType] the [AIMVideoPlayerProviderType] is using
     */
    val bearer: BearerType

    /**
     * The Audio Session ID of the player instance
     */
    val audioSessionId: Int?

    /**
     * The start time, in milliseconds, of when playback started
     */
    val startTimeMs: Long

    /**
     * The [AIMPlayerEvent.PlaybackState] of playback
     */
    val playbackState: AIMPlayerEvent.PlaybackState

    /**
     * The duration of media currently queued by the player or 0 if unknown
     */
    val durationMs: Long

    /**
     * The position of whichever media is currently queued by the player, in milliseconds,
     * relative to the start of its containing timeline or 0 if there is no [AIMSourceType]
     */
    val positionMs: Long

    /**
     * The progress of buffering for the current position (0% to 100%), as a percentage, or 0 if unknown
     */
    val bufferProgress: Int

    /**
     * The duration of the content that is currently buffered for the current [AIMSourceType]
     */
    val bufferedDurationMs: Long

    /**
     * The current playback speed, where 1.0 is normal speed
     */
    var playbackSpeed: Float

    /**
     * Returns whether the player is handling audio focus, if the player does not handle audio focus it will
     * be expected that this is managed elsewhere
     */
    val isHandlingAudioFocus: Boolean

    /**
     * Returns whether the player is handling retries, if the player does not handle retries it will
     * be expected that this is managed elsewhere
     */
    val isHandlingRetries: Boolean

    /**
     * Initialise the player
     * @param[bearer] The [BearerType] that will drive the type of connection the player will be utilising
     * @param[source] The [AIMSourceType] for the player to use to provide the correct playback details
     * @param[service] The [AIMServiceType] for the player to use
     * @param[startPosition] The millisecond starting position for media to be seeked to before first playback
     */
    fun init(
        bearer: BearerType,
        source: AIMSourceType,
        service: AIMServiceType,
        startPosition: Long
    )

    /**
     * Start or resume playback
     */
    fun play()

    /**
     * Initialise, start or resume playback
     * @param[bearer] The [BearerType] that will drive the type of connection the player will be utilising
     * @param[source] The [AIMSourceType] for the player to use to provide the correct playback details
     * @param[service] The [AIMServiceType] for the player to use
     * @param[startPosition] The millisecond starting position for media to be seeked to before first playback
     */
    fun play(
        bearer: BearerType,
        source: AIMSourceType,
        service: AIMServiceType,
        startPosition: Long
    )

    /**
     * Pause playback
     */
    fun pause()

    /**
     * Seek the player to the position specified in milliseconds
     * @param[to] The position in milliseconds to seek to
     */
    fun seekTo(to: Long)

    /**
     * Stop playback and reset the player ready for new playback
     */
    fun stop()

    /**
     * Set the player to be muted or not, while playback can continue when muted
     * providing visual feedback in volume controls through the UI
     */
    fun setMute(mute: Boolean)

    /**
     * Clear down the [AIMVideoPlayerProviderType] instance and release resources
     */
    fun clearDown()

}
