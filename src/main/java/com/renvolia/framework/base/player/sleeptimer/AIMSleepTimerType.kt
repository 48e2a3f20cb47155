package com.renvolia.framework.base.player.sleeptimer

interface AIMSleepTimerType {

    val duration: Long

    val isActive: Boolean

    val progress: Float

    val timeElapsed: Long

    val timeRemaining: Long

    fun cleanUp()

    /**
     * The duration is in milliseconds, matching duration, timeElapsed and timeRemaining.
     */
    fun start(durationMs: Long)

    fun stop()

    fun addSleepTimerEventListener(listener: AIMSleepTimerEventListener)

    fun removeSleepTimerEventListener(listener: AIMSleepTimerEventListener)

}
