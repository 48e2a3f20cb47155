/*
 * Callbacks a router uses to report a provider switch and ask a route to pause or stop.
 */
package com.renvolia.framework.base.player

interface AIMPlayerProviderRouterCallback {
    fun onRouteChange(newRoute: AIMPlayerProviderType<*>, oldRoute: AIMPlayerProviderType<*>, shouldRestartPlayback: Boolean)
    fun routeShouldPause(route: AIMPlayerProviderType<*>)
    fun routeShouldStop(route: AIMPlayerProviderType<*>)
}
