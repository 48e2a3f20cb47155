package com.renvolia.framework.base.location

/**
 * What an AIMLocationRequest asks for: continuous updates, the last known fix, or one fresh fix.
 */
enum class RequestType {
    TRACK_LOCATION,
    LAST_KNOWN_LOCATION,
    CURRENT_LOCATION
}
