/*
 * Tracks device connectivity as a singleton and tells registered callbacks when a network is
 * gained or lost. init gets the ConnectivityManager, registers a system callback and seeds the
 * current type and connected flag, so it must run before any system event arrives. Each
 * onAvailable or onLost starts a fresh ticker on the main dispatcher that re-checks the device
 * state, and listeners hear only real changes. Both paths read and write currentNetworkType and
 * isConnected.
 */
package com.renvolia.framework.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.renvolia.framework.base.util.connectivity.AIMConnectivityCallback
import com.renvolia.framework.base.util.connectivity.AIMNetworkMonitorType
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.utils.Util
import com.renvolia.framework.utils.dtm.fromSeconds
import com.renvolia.framework.utils.dtm.toMillis
import com.renvolia.framework.utils.logging.d
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

object NetworkMonitor : AIMNetworkMonitorType {

	private lateinit var connectivityManager: ConnectivityManager
	private const val DEVICE_CHANGE_TIMEOUT_SECONDS: Long = 5
	/**
	 * The system callback fires only for networks that match this request, which covers cellular,
	 * Wi-Fi and Ethernet transports.
	 */
	private var networkRequest: NetworkRequest = NetworkRequest.Builder()
		.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
		.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
		.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
		.build()

	/**
	 * CopyOnWriteArrayList lets callbacks be added or removed while forEach is iterating on the
	 * main dispatcher.
	 */
	private var connectivityListeners: MutableList<AIMConnectivityCallback> = CopyOnWriteArrayList()

	private var currentNetworkType = NetworkType.UNKNOWN
	/**
	 * The lost path notifies only while this is still true, so repeated loss checks post a single
	 * onDisconnected.
	 */
	private var isConnected = true

	private var availableTicker: ReceiveChannel<Unit>? = null
	private var lostTicker: ReceiveChannel<Unit>? = null

	fun init(context: WeakReference<Context>) {
		// The context must still be reachable here, because a null from get() fails the non-null
		// cast.
		connectivityManager =
			context.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		connectivityManager.registerNetworkCallback(networkRequest, NetworkCallback())
		context.get()?.let {
			currentNetworkType = getNetworkType(it)
			isConnected = isDeviceConnected(it)
		}
	}


	class NetworkCallback : ConnectivityManager.NetworkCallback() {
		override fun onAvailable(network: Network) {
			handleNetworkAvailable()
		}

		override fun onLost(network: Network) {
			handleNetworkLost()
		}
	}

	private fun handleNetworkAvailable() {
		// Network connection has been established, check the network type
		val timeoutMillis = DEVICE_CHANGE_TIMEOUT_SECONDS.fromSeconds().toMillis()
		// Cancelling the previous ticker ends its loop, so only the latest onAvailable keeps
		// polling.
		availableTicker?.cancel()
		val tickerChannel = ticker(timeoutMillis, 0)
		availableTicker = tickerChannel

		CoroutineScope(Dispatchers.Main).launch {
			// Each pass takes two ticks. With a zero initial delay, the for loop takes the tick at
			// 0 ms and receive waits for the one at 5000 ms. Checks then run at 5 s, 15 s, 25 s
			// and so on until the ticker is cancelled.
			for (event in tickerChannel) {
				tickerChannel.receive()
				Util.context.get()?.let {
					val networkType = getNetworkType(it)
					// Listeners are told only when the type changes, for example from WIFI to
					// CELLULAR. Seeing WIFI again posts nothing.
					if (networkType != currentNetworkType) {
						isConnected = true
						d(it, "Network connection gained :- ${networkType.name}")
						postNetworkConnected(connectivityListeners, networkType)
					}
					currentNetworkType = networkType
				}
			}
		}

	}

	internal fun postNetworkConnected(
		connectivityListeners: MutableList<AIMConnectivityCallback>,
		networkType: NetworkType
	) {
		connectivityListeners.forEach {
			it.onConnected(networkType)
		}
	}

	private fun handleNetworkLost() {
		// Network connection has been lost
		val timeoutMillis = DEVICE_CHANGE_TIMEOUT_SECONDS.fromSeconds().toMillis()
		lostTicker?.cancel()
		val tickerChannel = ticker(timeoutMillis, 0)
		lostTicker = tickerChannel
		CoroutineScope(Dispatchers.Main).launch {
			for (event in tickerChannel) {
				tickerChannel.receive()
				Util.context.get()?.let {
					if (!isDeviceConnected(it)) {
						if (isConnected) {
							d(it, "Network connection lost")
							isConnected = false
							postNetworkLost(connectivityListeners)
							// Resetting to UNKNOWN makes the next available check treat any
							// detected type as a change and post onConnected.
							currentNetworkType = NetworkType.UNKNOWN
						}
					}
				}
			}
		}
	}

	internal fun postNetworkLost(connectivityListeners: MutableList<AIMConnectivityCallback>) {
		connectivityListeners.forEach {
			it.onDisconnected()
		}
	}

	/**
	 * When several checks are true, Wi-Fi wins over Ethernet and Ethernet over cellular. If none
	 * is true, the result is UNKNOWN.
	 */
	internal fun getNetworkType(context: Context): NetworkType {
		return when {
			context.isNetworkWifi -> NetworkType.WIFI
			context.isNetworkEthernet -> NetworkType.ETHERNET
			context.isNetworkCellular -> NetworkType.CELLULAR
			else -> (NetworkType.UNKNOWN)
		}
	}

	override fun addConnectivityCallback(callback: AIMConnectivityCallback) {
		// Duplicates are skipped, so each registered callback gets one notification per change.
		if (connectivityListeners.contains(callback)) return
		connectivityListeners.add(callback)
	}

	override fun removeConnectivityCallback(callback: AIMConnectivityCallback) {
		connectivityListeners.remove(callback)
	}
}
