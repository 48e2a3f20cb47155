/*
 * Sleep timer contract: start with a duration in milliseconds, stop, query progress and times, and
 * manage listeners.
 */
package com.renvolia.framework.base.player.sleeptimer

interface AIMSleepTimerType {

    fun getDuration(): Long

    val isActive: Boolean

    fun getProgress(): Float

    fun getTimeElapsed(): Long

    fun getTimeRemaining(): Long

    fun cleanUp()

    fun start(durationMs: Long)

    fun stop()

    fun addSleepTimerEventListener(listener: AIMSleepTimerEventListener)

    /**
     * Counterpart to addSleepTimerEventListener.
     */
    fun removeSleepTimerEventListener(listener: AIMSleepTimerEventListener)

}
