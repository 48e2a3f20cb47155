/*
 * Registers and unregisters connectivity callbacks with a network monitor.
 */
package com.renvolia.framework.base.util.connectivity

interface AIMNetworkMonitorType {
    fun addConnectivityCallback(callback: AIMConnectivityCallback)
    fun removeConnectivityCallback(callback: AIMConnectivityCallback)
}
