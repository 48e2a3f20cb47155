/*
 * Checks whether a URL's path ends with a given suffix, through an inline extension that forwards
 * to urlHasExtension.
 */
package com.renvolia.framework.utils.extensions

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

inline fun URL.hasExtension(ext: String) = urlHasExtension(this, ext)

/**
 *  Determine whether the URL path ends with the given extension.
 *
 */
fun urlHasExtension(url: URL, extension: String): Boolean {

    try {
        // The multi-argument URI constructor quotes illegal characters such as spaces instead of
        // failing; any syntax error gives false.
        val uri =
            URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref)
        val path = uri.path
        if (!path.isNullOrEmpty() && path.endsWith(extension)) {
            return true
        }
    }
    catch (e: URISyntaxException) {
        e.printStackTrace()
    }
    catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return false
}
