package com.renvolia.framework.base.record.microphone

import android.os.Bundle

/**
 * MICROPHONE RECORD EVENT
 *
 */
class AIMMicrophoneRecordEvent {

    /**
     * MICROPHONE EVENT TYPE
     */
    enum class MicrophoneEventType(private val state: Int) {
        /**
         * The enum's state values run 0 to 5 in declaration order, and the property is private, so
         * only this class can read it.
         */
        PERMISSION_GRANTED(0),
        PERMISSION_DENIED(1),
        RECORDING_STARTED(2),
        RECORDING_PROGRESS(3),
        RECORDING_STOPPED(4),
        RECORDING_FAILED(5)
    }

    // The event the microphone generated
    val event: MicrophoneEventType

    // The associated request
    val request: AIMRecordMicrophoneRequest?

    // Any custom data added to the event
    val data: Bundle?

    constructor(event: MicrophoneEventType, request: AIMRecordMicrophoneRequest?, data: Bundle? = null) {

        // Every event carries the request that caused it, or null when there is no request.
        this.event = event
        this.request = request
        this.data = data

    }

    companion object {

        /**
         * Bundle key for progress data in an event's data; only the value is shared with the sleep
         * timer key.
         */
        const val KEY_PROGRESS: String = "progress"

    }
}
