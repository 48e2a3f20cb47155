package com.renvolia.framework.base.player

/**
 * - A single element containing HQ and LQ IP stream bearers
 */
interface AIMSourceIPType : AIMSourceType {
    var LQStream: AIMBearerIPType
    var HQStream: AIMBearerIPType
    /**
     * By default the getter always returns null and the setter discards the value. Sources without
     * offline files need not override it.
     */
    var offlineStream: AIMBearerFileType?
        get() = null
        set(_) {}
}
