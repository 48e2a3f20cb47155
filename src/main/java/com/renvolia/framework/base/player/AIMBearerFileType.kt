/*
 * Describes media reached through a Uri, with its MIME type and a check that it exists.
 */
package com.renvolia.framework.base.player

import android.net.Uri

interface AIMBearerFileType : AIMBearerType {
    fun getMediaUri() : Uri
    fun getMimeType() : String
    fun exists() : Boolean
}
