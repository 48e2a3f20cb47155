/*
 * Receives sleep timer events and periodic time updates.
 */
package com.renvolia.framework.base.player.sleeptimer

/**
 * AIMSleepTimerEventListener
 *
 */
interface AIMSleepTimerEventListener {

    fun sleepTimerEventReceived(evt: AIMSleepTimerEvent)

    /**
     * Both values are in milliseconds.
     */
    fun timeUpdated(remainingMs: Long, elapsedTimeMs: Long)
}
