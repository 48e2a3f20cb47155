/*
 * Single callback through which a microphone recorder delivers its recording events.
 */
package com.renvolia.framework.base.record.microphone

/**
 * AIMMicrophoneRecordEventListener
 *
 */
interface AIMMicrophoneRecordEventListener {

    fun microphoneRecordingEventReceived(evt: AIMMicrophoneRecordEvent)

}
