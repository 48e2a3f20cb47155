/*
 * Holds a host name and a timeout, taking the companion constants when either is not given.
 */
package com.renvolia.framework.utils.dynamichost

class DynamicHost(var hostName: String = DEFAULT_HOST, defaultTimeout: Int = DEFAULT_TIMEOUT) {

    var timeout: Int = defaultTimeout

    companion object {
        private const val DEFAULT_HOST = "apps1.example"
        private const val DEFAULT_TIMEOUT = 30
    }

}
