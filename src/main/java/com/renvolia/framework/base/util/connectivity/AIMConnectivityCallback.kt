/*
 * Callback told when connectivity is gained, with its network type, or lost.
 */
package com.renvolia.framework.base.util.connectivity

interface AIMConnectivityCallback {
    fun onConnected(connectionType: NetworkType)
    fun onDisconnected()
}
