package com.renvolia.framework.base.player.sleeptimer

import android.os.Bundle

/**
 * SLEEP TIMER EVENT
 *
 */
class AIMSleepTimerEvent {

    /**
     * EVENT
     *
     * @property type Int
     * @constructor
     */
    enum class Event(val type: Int) {
        /**
         * UNKNOWN is the constructor default, so an event built with no arguments reports -1.
         */
        UNKNOWN(-1),
        STARTED(0),
        PROGRESS(1),
        STOPPED(2)
    }

    val event: Event // The event the sleep timer generated

    val data: Bundle? // Any custom data added to the event

    constructor(event: Event = Event.UNKNOWN, data: Bundle? = null) {

        this.event = event
        this.data = data

    }

    companion object {

        /**
         * Bundle key for progress data carried in an event's data.
         */
        const val KEY_PROGRESS: String = "progress"

    }
}
