/*
 * Microphone recorder contract: manage listeners, start recording from a request, stop it, and
 * clear down.
 */
package com.renvolia.framework.base.record.microphone

interface AIMMicrophoneRecorderType {

    fun addRecordListener(listener: AIMMicrophoneRecordEventListener)

    fun clearDown()

    fun removeRecordListener(listener: AIMMicrophoneRecordEventListener)

    fun startRecording(request: AIMRecordMicrophoneRequest)

    fun stopRecording()

}
