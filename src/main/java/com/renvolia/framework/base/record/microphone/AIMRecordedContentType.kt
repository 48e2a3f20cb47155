/*
 * Service type carrying the nullable Uri of a recorded file.
 */
package com.renvolia.framework.base.record.microphone

import android.net.Uri

import com.renvolia.framework.base.player.AIMServiceType

interface AIMRecordedContentType: AIMServiceType {

    var recordedFileUri: Uri?

}
