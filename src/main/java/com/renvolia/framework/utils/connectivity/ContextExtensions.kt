/*
 * Extension properties and top-level functions that ask Android system services how audio is
 * routed and which transport carries the active network. Each property simply calls a function
 * that takes the Context. Each function looks up its own system service on every call and keeps no
 * state. The network checks depend on API level: below M they read the deprecated active
 * NetworkInfo and require it to be connected, and from M on they read the capabilities of the
 * active network. getConnectionType and isDeviceConnected are built from the single-transport
 * checks.
 */
package com.renvolia.framework.utils.connectivity

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Returned by getConnectionType when none of the cellular, Wi-Fi or ethernet checks matches.
 */
private const val CONNECTION_TYPE_NONE = ""
private const val CONNECTION_TYPE_WIFI = "WiFi"
private const val CONNECTION_TYPE_LAN = "Lan"
private const val CONNECTION_TYPE_CELL = "Cell"

/**
 * Returns true if audio is routed through headphones.
 */
val Context.isAudioRoutedThroughHeadphones: Boolean get() = isHeadphonesPluggedIn(this)

/**
 * From M on it scans every audio device and stops at the first wired headphones or wired headset,
 * so Bluetooth and USB outputs never count. Below M it relies on the deprecated isWiredHeadsetOn
 * flag.
 */
fun isHeadphonesPluggedIn(context: Context): Boolean {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
        // The safe call skips the loop if the array is null, and an empty array also falls through
        // to false.
        devices?.forEach {
            if (it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
            ) {
                return true
            }
        }
    } else {
        @Suppress("DEPRECATION")
        return audioManager.isWiredHeadsetOn
    }
    // Reached only on M and above, when no wired device was found.
    return false
}

/**
 * Returns true if audio is routed through bluetooth.
 */
val Context.isAudioRoutedThroughBluetooth: Boolean get() = isBluetoothAudioConnected(this)

/**
 * Reports whether the default adapter has any device connected on A2DP or HEADSET. It does not
 * check which output is actually playing. With no adapter, no connected profile or any thrown
 * exception, it returns false.
 */
fun isBluetoothAudioConnected(context: Context): Boolean {

    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    // Any exception from the adapter queries is printed and treated as not connected.
    try {

        // The adapter reports whether any device is connected on the A2DP or HEADSET profile;
        // either one counts as audio.
        val bluetoothAdapter = bluetoothManager.adapter ?: return false
        if (bluetoothAdapter.getProfileConnectionState(
                BluetoothProfile.A2DP
            ) == BluetoothProfile.STATE_CONNECTED
        ) {
            return true
        }
        if (bluetoothAdapter.getProfileConnectionState(
                BluetoothProfile.HEADSET
            ) == BluetoothProfile.STATE_CONNECTED
        ) {
            return true
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return false

}

/**
 * Returns the network connection type:
 * Cell, WiFi, Lan, or empty when none applies.
 */
val Context.networkConnectionType get() = getConnectionType(this)

/**
 * Order decides ties: cellular is checked first, so an active network that reports both cellular
 * and Wi-Fi transports gives "Cell". Each check queries ConnectivityManager again, so the answer
 * can mix moments if the network changes between calls.
 */
fun getConnectionType(context: Context): String {
    return when {
        isCellular(context) -> CONNECTION_TYPE_CELL
        isWifi(context) -> CONNECTION_TYPE_WIFI
        isEthernet(context) -> CONNECTION_TYPE_LAN
        else -> CONNECTION_TYPE_NONE
    }
}

val Context.networkOperatorName get() = getOperatorName(this)

fun getOperatorName(context: Context): String {
    // Reports the operator name from TelephonyManager, whether or not the active data network is
    // cellular.
    return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
}

/**
 * Returns true if the device is connected to the network via wifi or ethernet.
 */
val Context.isNetworkWifiOrEthernet get() = isWifiOrEthernet(this)

/**
 * Returns true when the active network uses either the Wi-Fi or the ethernet transport.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
fun isWifiOrEthernet(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    when {

        // Only this pre-M branch checks isConnected. The M+ branch below looks only at the
        // transport of the active network.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            @Suppress("DEPRECATION") val activeNetwork =
                connectivityManager.activeNetworkInfo ?: return false
            return (activeNetwork.isConnected
                    && (activeNetwork.type == ConnectivityManager.TYPE_WIFI
                    || activeNetwork.type == ConnectivityManager.TYPE_ETHERNET))
        }

        else -> {
            // A null active network or null capabilities give false rather than an exception.
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return false
            return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }

    }
}

/**
 * Returns true if the device is connected to the network via wifi.
 */
val Context.isNetworkWifi get() = isWifi(this)

/**
 * Follows the same two-branch pattern as isWifiOrEthernet but only for Wi-Fi. Below M it matches
 * TYPE_WIFI, and on M+ it matches TRANSPORT_WIFI.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
fun isWifi(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    when {

        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            @Suppress("DEPRECATION") val activeNetwork =
                connectivityManager.activeNetworkInfo ?: return false
            return (activeNetwork.isConnected
                    && (activeNetwork.type == ConnectivityManager.TYPE_WIFI))
        }

        else -> {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

    }
}

/**
 * Returns true if the device is connected to the network via ethernet.
 */
val Context.isNetworkEthernet get() = isEthernet(this)

/**
 * Follows the same pattern as isWifi but for ethernet. Below M it matches TYPE_ETHERNET, and on M+
 * it matches TRANSPORT_ETHERNET.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
fun isEthernet(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    when {

        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            @Suppress("DEPRECATION") val activeNetwork =
                connectivityManager.activeNetworkInfo ?: return false
            return (activeNetwork.isConnected
                    && (activeNetwork.type == ConnectivityManager.TYPE_ETHERNET))
        }

        else -> {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }

    }
}

/**
 * Returns true if the device is connected to the network via cellular.
 */
val Context.isNetworkCellular get() = isCellular(this)

/**
 * Follows the same pattern for cellular. Below M only TYPE_MOBILE is compared, and on M+ it
 * matches TRANSPORT_CELLULAR.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
fun isCellular(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    when {

        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            @Suppress("DEPRECATION") val activeNetwork =
                connectivityManager.activeNetworkInfo ?: return false
            return (activeNetwork.isConnected
                    && (activeNetwork.type == ConnectivityManager.TYPE_MOBILE))
        }

        else -> {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }

    }
}

/**
 * Returns true if the device is connected to the network via any media.
 */
val Context.isConnected get() = isDeviceConnected(this)

/**
 * Returns true when the active network is Wi-Fi, ethernet or cellular, and false for any other
 * transport. It runs two separate lookups of the active network.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
fun isDeviceConnected(context: Context): Boolean {
    return isWifiOrEthernet(context) || isCellular(context)
}
