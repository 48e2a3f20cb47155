/*
 * Serves location requests from the platform LocationManager in three modes: the freshest cached
 * fix, a set number of single fixes, or continuous tracking. The public requestLocation looks up
 * the manager, clears updates left by an earlier request, stores the new one and sends it to the
 * matching mode. Each mode checks coarse permission, picks a provider through Criteria and reports
 * REQUEST_STARTED, UPDATED or REQUEST_FAILED events to the registered listeners. When a precise
 * fix is wanted but GPS is switched off, the request is paused and a GPSRequiredDialog is shown;
 * its callbacks either rerun the stored request or report failure. Because this instance is also
 * the LocationListener, onLocationChanged counts the fixes and decides whether to stop or to ask
 * for another.
 */
package com.renvolia.framework.location.android

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.AIMLocationEventListener
import com.renvolia.framework.base.location.AIMLocationProvider
import com.renvolia.framework.base.location.AIMLocationRequest
import com.renvolia.framework.base.location.AIMProviderListener
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.utils.location.GPSRequiredDialog
import com.renvolia.framework.utils.location.deviceHasGPSLocationProvider
import com.renvolia.framework.utils.location.isGPSLocationProviderEnabled
import com.renvolia.framework.utils.logging.d
import com.renvolia.framework.utils.logging.w
import com.renvolia.framework.utils.permission.hasCoarseLocationPermission
import com.renvolia.framework.utils.permission.hasFineLocationPermission

/**
 * Acts as the framework provider, as the platform LocationListener and as the GPS dialog callback,
 * so every platform and dialog callback returns to this same instance and its stored state.
 */
class LocationProviderAndroid(
        override var config: LocationProviderAndroidConfig
) : AIMLocationProvider<LocationProviderAndroidConfig>(), AIMLifecycleCallbacks, LocationListener, GPSRequiredDialog.GPSRequiredDialogCallback {

    /**
     * Defaults for tracking requests; the keys below look up overriding values in
     * request.providerRequestParameters.
     */
    companion object {
        /**
         * How long in milliseconds should the interval be for Android provider location requests when {@link RequestType.TRACK_LOCATION}
         */
        const val DEFAULT_INTERVAL_MS = 30000L
        /**
         * Key for a Long minimum time between tracking updates; when it is absent, 30000 ms is
         * used.
         */
        const val EXTRA_ANDROID_PARAM_INTERVAL_MS = "android_interval_ms"

        /**
         * Set the minimum displacement between location updates in meters (used for Android provider location requests when {@link RequestType.TRACK_LOCATION})
         */
        const val DEFAULT_MIN_DISPLACEMENT_METERS = 1000f
        /**
         * Key for a Float minimum distance between tracking updates; when it is absent, 1000 m is
         * used.
         */
        const val EXTRA_ANDROID_PARAM_MIN_DISPLACEMENT_METERS = "android_min_displacement_meters"
    }

    /**
     * Stays null until init runs, and every use is null-safe, so cancelRequest before the first
     * request touches no manager.
     */
    private var locationManager: LocationManager? = null
    /**
     * Kept so that onLocationChanged and onGPSEnabled can re-issue the same request later.
     */
    private var currentRequest: AIMLocationRequest? = null
    /**
     * Compared with numberOfRequests to decide when a non-tracking request is done; cancelRequest
     * resets it to 0.
     */
    private var updatesReceived: Long = 0
    /**
     * Only one listener is held; it gets pause and resume around the GPS dialog and the
     * no-provider notice.
     */
    private var providerListener: AIMProviderListener? = null
    private val listeners = mutableListOf<AIMLocationEventListener>()

    /**
     * Runs on every public request, so the manager is fetched again and the lifecycle callback is
     * registered again each time.
     */
    private fun init(context: Context) {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Set up lifecycle listening
        config.lifecycleManager?.addActivityLifeCycleCallback(this)
    }

    /**
     * With no context available the call returns without sending any event.
     */
    override fun requestLocation(request: AIMLocationRequest, activity: Activity?) {
        getContext()?.also { context ->
            init(context)
            // Must run before the new request is stored and issued, so that the counter starts at
            // 0 and updates from the old request stop arriving here.
            removeRequest() // Ensure existing updates are cleared down
            currentRequest = request
            requestLocation(context, activity, request)
        }
    }

    /**
     * Unlike the public overload, this one resets nothing, so re-requests from onLocationChanged
     * keep their running count.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation(context: Context, activity: Activity?, request: AIMLocationRequest) {
        val providers = locationManager?.allProviders

        // Covers both a missing manager and a device that reports no providers at all.
        if (providers.isNullOrEmpty()) {
            removeRequest()
            providerListener?.onProviderNotSupported(this)
            return
        }

        when (request.type) {
            RequestType.LAST_KNOWN_LOCATION -> {
                getLastKnownLocation(context, providers)
            }
            RequestType.CURRENT_LOCATION -> {
                getCurrentLocation(context, activity, request)
            }
            RequestType.TRACK_LOCATION -> {
                trackLocation(context, activity, request)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(context: Context, providers: List<String>) {
        d("getLastKnownLocation")

        // A cached fix needs only coarse permission.
        if (context.hasCoarseLocationPermission()) {
            notifyLocationRequestStarted()

            val bestLocation = getBestLastKnownLocation(providers)
            // REQUEST_STARTED is always sent first. When no provider holds a cached fix,
            // REQUEST_FAILED follows with no exception message.
            bestLocation?.also { best ->
                notifyLocationUpdated(best)
            }
                    ?: run { notifyLocationRequestFailed(false) }
        } else {
            notifyLocationRequestFailed(false, Exception("App must have at least coarse location permission"))
        }
    }

    /**
     * Keeps the fix with the smallest age. For example, with now = 10000 and fixes timed 7000 and
     * 9000, the ages are 3000 and 1000, so the second fix wins. Because the starting bound equals
     * now, a fix with time 0 is never chosen.
     */
    @SuppressLint("MissingPermission")
    private fun getBestLastKnownLocation(providers: List<String>): Location? {
        var bestLocation: Location? = null
        var bestLastKnownTimespan = System.currentTimeMillis()

        providers.forEach {
            // A provider that throws SecurityException is logged and skipped, so the remaining
            // providers are still tried.
            try {
                val lastKnownLocation = locationManager?.getLastKnownLocation(it)
                lastKnownLocation?.also { location ->
                    val timespan = System.currentTimeMillis() - location.time
                    if (timespan < bestLastKnownTimespan) {
                        bestLocation = location
                        bestLastKnownTimespan = timespan
                    }
                }
            } catch (e: SecurityException) {
                w("Do not have permission to use provider $it")
            }
        }

        return bestLocation
    }

    @SuppressLint("MissingPermission")
    private fun getCurrentLocation(context: Context, currentActivity: Activity?, request: AIMLocationRequest) {
        d("getCurrentLocation")

        if (context.hasCoarseLocationPermission()) {
            val criteria = Criteria()
            // Fine accuracy is chosen only when the request asks for it, fine permission is
            // granted and the device has a GPS provider.
            if (request.useFineLocationWhereAvailable && context.hasFineLocationPermission() && context.deviceHasGPSLocationProvider()) {
                // If GPS is off and an AppCompatActivity with unsaved state is at hand, the
                // request pauses and waits for the dialog. Otherwise it goes on with fine criteria
                // and relies on the coarse fallback below.
                if (!context.isGPSLocationProviderEnabled()) {
                    if (currentActivity != null && currentActivity is AppCompatActivity) {
                        // A DialogFragment cannot be shown once the FragmentManager has saved its
                        // state, so that case skips the dialog.
                        if (!currentActivity.supportFragmentManager.isStateSaved) {
                            providerListener?.onPauseRequest()
                            GPSRequiredDialog(this).show(currentActivity.supportFragmentManager, "GPSRequiredDialog")
                            return
                        }
                    }
                }

                criteria.accuracy = Criteria.ACCURACY_FINE
                criteria.isCostAllowed = false
            } else {
                criteria.accuracy = Criteria.ACCURACY_COARSE
                criteria.isCostAllowed = false
            }
            // Only enabled providers are considered. If none meets fine accuracy, a second lookup
            // with coarse accuracy is tried.
            var bestProvider = locationManager?.getBestProvider(criteria, true)
            if (bestProvider == null && criteria.accuracy == Criteria.ACCURACY_FINE) {
                criteria.accuracy = Criteria.ACCURACY_COARSE
                bestProvider = locationManager?.getBestProvider(criteria, true)
            }
            bestProvider?.also {
                notifyLocationRequestStarted()
                // Asks for exactly one fix, delivered to onLocationChanged on the main thread. Any
                // further fixes are requested from there.
                locationManager?.requestSingleUpdate(it, this, Looper.getMainLooper())
            }
                    ?: run { notifyLocationRequestFailed(false, Exception("No provider could be found to complete the request")) }
        } else {
            notifyLocationRequestFailed(false, Exception("App must have at least coarse location permission"))
        }
    }

    /**
     * Chooses a provider the same way as getCurrentLocation, then sends the freshest cached fix at
     * once and starts continuous updates.
     */
    @SuppressLint("MissingPermission")
    private fun trackLocation(context: Context, currentActivity: Activity?, request: AIMLocationRequest) {
        d("trackLocation")

        val hasCoarseLocationPermission = context.hasCoarseLocationPermission()
        if (hasCoarseLocationPermission) {
            val criteria = Criteria()
            if (request.useFineLocationWhereAvailable && context.hasFineLocationPermission() && context.deviceHasGPSLocationProvider()) {
                if (!context.isGPSLocationProviderEnabled()) {
                    if (currentActivity != null && currentActivity is AppCompatActivity) {
                        if (!currentActivity.supportFragmentManager.isStateSaved) {
                            providerListener?.onPauseRequest()
                            GPSRequiredDialog(this).show(currentActivity.supportFragmentManager, "GPSRequiredDialog")
                            return
                        }
                    }
                }

                criteria.accuracy = Criteria.ACCURACY_FINE
                criteria.isCostAllowed = false
            } else {
                criteria.accuracy = Criteria.ACCURACY_COARSE
                criteria.isCostAllowed = false
            }

            var bestProvider = locationManager?.getBestProvider(criteria, true)
            if (bestProvider == null && criteria.accuracy == Criteria.ACCURACY_FINE) {
                criteria.accuracy = Criteria.ACCURACY_COARSE
                bestProvider = locationManager?.getBestProvider(criteria, true)
            }
            bestProvider?.also {
                notifyLocationRequestStarted()

                // Listeners get a position before the first live update. If no cached fix exists,
                // nothing extra is sent.
                val providers = locationManager?.allProviders
                if (!providers.isNullOrEmpty()) {
                    val bestLastKnownLocation = getBestLastKnownLocation(providers)
                    bestLastKnownLocation?.also { bestLocation ->
                        notifyLocationUpdated(bestLocation)
                    }
                }

                // With no extras set, updates arrive no more often than every 30000 ms and only
                // after moving 1000 m.
                locationManager?.requestLocationUpdates(
                        it, request.providerRequestParameters.getLong(EXTRA_ANDROID_PARAM_INTERVAL_MS, DEFAULT_INTERVAL_MS),
                        request.providerRequestParameters.getFloat(EXTRA_ANDROID_PARAM_MIN_DISPLACEMENT_METERS, DEFAULT_MIN_DISPLACEMENT_METERS),
                        this
                )

            }
                    ?: run { notifyLocationRequestFailed(false, Exception("No provider could be found to complete the request")) }
        } else {
            notifyLocationRequestFailed(false, Exception("App must have at least coarse location permission"))
        }
    }

    /**
     * The counter is always reset, but updates are removed only when a context exists and coarse
     * permission is still granted.
     */
    override fun cancelRequest() {
        updatesReceived = 0
        getContext()?.also { context ->
            if (context.hasCoarseLocationPermission()) {
                locationManager?.removeUpdates(this)
            }
        }
    }

    /**
     * Duplicates are found by equality, so a listener added twice still receives each event once.
     */
    override fun addLocationListener(listener: AIMLocationEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeLocationListener(listener: AIMLocationEventListener) {
        listeners.remove(listener)
    }

    override fun setLocationProviderListener(listener: AIMProviderListener) {
        this.providerListener = listener
    }

    /**
     * Location Listener callbacks
     */
    override fun onLocationChanged(location: Location) {
        // The fix is counted before the checks below. If no request is stored, a failure is sent
        // instead of the fix. For CURRENT_LOCATION with numberOfRequests = 3, the first two fixes
        // each trigger a new single request and the third one cancels. TRACK_LOCATION never stops
        // here.
        updatesReceived++
        currentRequest?.also { currentRequest ->
            notifyLocationUpdated(location)
            if (currentRequest.type != RequestType.TRACK_LOCATION) {
                if (updatesReceived >= currentRequest.numberOfRequests) {
                    cancelRequest()
                } else {
                    // Another fix is requested only while an AppCompatActivity with unsaved state
                    // is current; otherwise no further fix is asked for and no event is sent.
                    getContext()?.also { context ->
                        val currentActivity = config.lifecycleManager?.currentActivity
                        if (currentActivity != null && currentActivity is AppCompatActivity) {
                            if (!currentActivity.supportFragmentManager.isStateSaved) {
                                requestLocation(context, currentActivity, currentRequest)
                            }
                        }
                    }
                }
            }
        }
                ?: run { notifyLocationRequestFailed(false) }
    }

    /**
     * Provider status and enable or disable changes are only logged; none of them produces a
     * location event.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        d("onStatusChanged provider=$provider, status=$status, extras=$extras")
    }

    override fun onProviderEnabled(provider: String) {
        d("onProviderEnabled $provider")
    }

    override fun onProviderDisabled(provider: String) {
        d("onProviderDisabled $provider")
    }

    /**
     * Notification helper methods
     */
    private fun notifyLocationRequestFailed(canceled: Boolean, exception: Exception? = null) {
        // The Bundle carries gs_was_canceled and gs_exception, and the message is null when no
        // exception is given. Every call shown here passes false for canceled.
        val exBundle = Bundle()
        exBundle.putBoolean("gs_was_canceled", canceled)
        exBundle.putString("gs_exception", exception?.message)
        notifyLocationEvent(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_FAILED, data = exBundle))
    }

    private fun notifyLocationRequestStarted() {
        notifyLocationEvent(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_STARTED))
    }

    private fun notifyLocationUpdated(result: Location) {
        // The Location travels as the event payload.
        notifyLocationEvent(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.UPDATED, result))
    }

    private fun notifyLocationEvent(evt: AIMLocationEvent) {
        // Events are dispatched synchronously on the calling thread, in the order listeners were
        // added; a copy is walked, since a listener may clean this provider up when told.
        listeners.toList().forEach { it.locationEventReceived(evt) }
    }

    /**
     * Helper methods
     */
    private fun removeRequest() {
        // Kept separate from cancelRequest so that request setup reads as clearing the previous
        // request.
        cancelRequest()
    }

    /**
     * May return null, in which case the public entry points do nothing.
     */
    private fun getContext(): Context? = LocationAndroid.context.get()

    /**
     * GPSRequiredDialog callbacks
     */
    override fun onGPSEnabled() {
        // Resumes first, then reruns the stored request without resetting the counter. Because GPS
        // now reports as enabled, the dialog branch is not taken again.
        providerListener?.onResumeRequest()
        currentRequest?.also { currentRequest ->
            getContext()?.also { context ->
                val currentActivity = config.lifecycleManager?.currentActivity
                if (currentActivity != null && currentActivity is AppCompatActivity) {
                    if (!currentActivity.supportFragmentManager.isStateSaved) {
                        requestLocation(context, currentActivity, currentRequest)
                    }
                }
            }
        }
    }

    override fun onGPSRequiredDialogCancel() {
        // Declining the dialog ends the request as a failure with no exception message, after the
        // paused listener is resumed.
        providerListener?.onResumeRequest()
        notifyLocationRequestFailed(false)
    }

    override fun cleanUp() {
        // After this no events reach former listeners. A later requestLocation works again because
        // init re-registers, but listeners must be added again.
        listeners.clear()
        cancelRequest()
    }
}
