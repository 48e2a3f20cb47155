/*
 * Audio advert returned by getAudioAdvertFor; its media Uri and MIME type may both be null.
 */
package com.renvolia.framework.base.advert

import android.net.Uri

interface AIMProviderAudioAdType {
    fun setAdvertLoaded()

    val mediaUri: Uri?
    val mimeType: String?
}
