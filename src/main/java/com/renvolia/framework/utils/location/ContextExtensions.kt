package com.renvolia.framework.utils.location

import android.content.Context
import android.location.LocationManager
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Identify whether this device has GPS location provider.
 */
fun Context.deviceHasGPSLocationProvider(): Boolean = deviceHasLocationProvider(this, LocationManager.GPS_PROVIDER)

/**
 * Identify whether this device has NETWORK location provider.
 */
fun Context.deviceHasNetworkLocationProvider(): Boolean = deviceHasLocationProvider(this, LocationManager.NETWORK_PROVIDER)

/**
 * Identify whether this device has the specified location provider
 *
 * @param context
 * @param provider
 *
 * @return true if the specified LocationProvider exists on the device
 */
fun deviceHasLocationProvider(context: Context, provider: String): Boolean {
  // A missing location service gives null here, and the device is then reported as having no such
  // provider.
  val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
  return locationManager?.getProvider(provider) != null
}

/**
 * Check if GPS Location Provider is enabled (Location Settings)
 *
 * @return true if GPS Location Provider is enabled
 */
fun Context.isGPSLocationProviderEnabled(): Boolean =
    isLocationProviderEnabled(this, LocationManager.GPS_PROVIDER)

/**
 * Check if NETWORK Location Provider is enabled (Location Settings)
 *
 * @return true if NETWORK Location Provider is enabled
 */
fun Context.isNetworkLocationProviderEnabled(): Boolean =
    isLocationProviderEnabled(this, LocationManager.NETWORK_PROVIDER)

/**
 * Check if specified location provider is enabled (Location Settings).
 *
 * @param context
 * @param provider
 *
 * @return true if the location provider is enabled
 */
fun isLocationProviderEnabled(context: Context, provider: String): Boolean {
  // With no location service the provider counts as disabled instead of failing.
  val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
  return locationManager?.isProviderEnabled(provider) ?: false
}


/**
 * Return 2-Character Country Code, value identifies the country code we are using
 * to for the location of this device
 *
 * @return 2-Character Country Code
 */
fun Context.countryCode(): String {
  return getCountryCode(this)
}

/**
 * Get country code from SIM, network details or default Locale
 */
fun getCountryCode(context: Context): String {
  // The locale is read first so it is ready as the last fallback when telephony gives no usable
  // code.
  val locale = Locale.getDefault()
  var localeCountry = locale.country

  // Prefer the SIM country, then the network country, over the locale one
  val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  localeCountry = when {
    // The length check accepts only two-character ISO codes; a null or empty SIM value falls
    // through to the network value.
    tm.simCountryIso?.length == 2 -> tm.simCountryIso ?: ""
    // If neither SIM nor network gives a two-character code, the default locale country is used,
    // which may itself be empty.
    tm.networkCountryIso?.length == 2 -> tm.networkCountryIso ?: ""
    else -> localeCountry
  }
  return localeCountry
}
