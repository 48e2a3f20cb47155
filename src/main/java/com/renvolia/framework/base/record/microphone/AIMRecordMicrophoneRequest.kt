package com.renvolia.framework.base.record.microphone

import com.renvolia.framework.base.util.permission.AIMPermissionsRationalText

/**
 * AIMRecordMicrophoneRequest
 *
 * @property outPutFileName String
 * @property outputFormat Int
 * @property audioEncoder Int
 * @property content [AIMRecordedContentType]
 * @property permissionRationalText [AIMPermissionsRationalText]
 * @property durationMs Long The number of milliseconds to record for
 * @property progressUpdateInterval Long
 * @constructor
 */
class AIMRecordMicrophoneRequest(

        var outPutFileName: String = "microphone_recording",
        var outputFormat: Int = 1,
        var audioEncoder: Int = 1,
        var content: AIMRecordedContentType,
        val permissionRationalText: AIMPermissionsRationalText,
        val durationMs: Long = DEFAULT_RECORD_DURATION_MS,
        val progressUpdateInterval: Long = DEFAULT_RECORDING_PROGRESS_UPDATE_INTERVAL

) {

    /**
     * Always returns the same fixed text, whatever the request's fields hold.
     */
    override fun toString(): String {
        return "AIMLocationRequest()"
    }


    companion object {

        const val DEFAULT_RECORD_DURATION_MS = 20000L

        const val DEFAULT_RECORDING_PROGRESS_UPDATE_INTERVAL = 100L

    }
}
