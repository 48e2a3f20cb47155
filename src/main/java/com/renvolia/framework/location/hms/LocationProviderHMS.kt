/*
 * Adapts Huawei's fused location service to the framework's AIMLocationProvider contract.
 * requestLocation checks that HMS is available, creates the fused client once, stops any running
 * updates and stores the new request. It then either goes straight to last-known or continuous
 * updates, or, when an activity is given, first runs a location-settings check. When that check
 * needs user action, providerListener is paused and a resolution dialog is shown; onActivityResult
 * resumes the listener and re-issues the stored request. Results from the last-location task and
 * from the inner callback become AIMLocationEvent objects sent to every registered listener.
 */
package com.renvolia.framework.location.hms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper

import com.huawei.hmf.tasks.Task
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.SettingsClient
import com.renvolia.framework.base.core.lifecycle.AIMLifecycleCallbacks
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.AIMLocationEventListener
import com.renvolia.framework.base.location.AIMLocationProvider
import com.renvolia.framework.base.location.AIMLocationRequest
import com.renvolia.framework.base.location.AIMProviderListener
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.utils.logging.d
import com.renvolia.framework.utils.logging.e
import com.renvolia.framework.utils.logging.i
import com.renvolia.framework.utils.permission.hasCoarseLocationPermission

/**
 * Implementation for Huawei Location Provider
 */
class LocationProviderHMS constructor(override var config: LocationProviderHMSConfig): AIMLocationProvider<LocationProviderHMSConfig>(), AIMLifecycleCallbacks {

    companion object {
        /**
         * Request code passed to startResolutionForResult and matched by equality in
         * onActivityResult, so the host activity must not use it for anything else.
         */
        const val REQUEST_CHECK_SETTINGS = 456

        /**
         * Keys read from AIMLocationRequest.providerRequestParameters in
         * generateHMSLocationRequest; a missing key falls back to the matching DEFAULT_ value
         * below.
         */
        const val EXTRA_HMS_PARAM_INTERVAL_MS: String = "hms_interval_ms"
        const val EXTRA_HMS_PARAM_FASTEST_INTERVAL_MS: String = "hms_fastest_interval_ms"
        const val EXTRA_HMS_PARAM_EXPIRY_DURATION_MS: String = "hms_expiry_duration_ms"
        const val EXTRA_HMS_PARAM_PRIORITY: String = "hms_priority"
        const val EXTRA_HMS_PARAM_MIN_DISPLACEMENT_METERS: String = "hms_min_displacement_meters"

        const val DEFAULT_INTERVAL_MS = 30000L
        const val DEFAULT_FASTEST_INTERVAL_MS = 10000L
        /**
         * A negative default means no expiration is set, because generateHMSLocationRequest
         * applies only values greater than zero.
         */
        const val DEFAULT_EXPIRY_DURATION_MS = -1L
        const val DEFAULT_PRIORITY = 102
        /**
         * Applied to every built request, including CURRENT_LOCATION, unless the displacement
         * extra overrides it.
         */
        const val DEFAULT_MIN_DISPLACEMENT_METERS = 1000f
    }

    /**
     * Kept free of duplicates by addLocationListener; notifyLocationEvent iterates a copy, so a
     * listener may remove itself while handling an event.
     */
    private val listeners = mutableListOf<AIMLocationEventListener>()

    // location request
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * One callback instance is reused for every request, so
     * removeLocationUpdates(locationCallback) stops whatever was registered before.
     */
    private val locationCallback = LocationProviderCallback()
    /**
     * Remembered so onActivityResult can re-issue the request after the settings dialog closes.
     */
    private var currentRequest: AIMLocationRequest? = null

    internal var providerListener: AIMProviderListener? = null

    /**
     * The client is created only while it is null, which after cleanUp means on the next request.
     * The provider is also registered for activity lifecycle callbacks through the config's
     * lifecycle manager when one is set.
     */
    private fun init(context: Context) {
        if (fusedLocationClient == null) fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        config.lifecycleManager?.addActivityLifeCycleCallback(this)
    }


    override fun addLocationListener(listener: AIMLocationEventListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeLocationListener(listener: AIMLocationEventListener) {
        listeners.remove(listener)
    }

    override fun setLocationProviderListener(listener: AIMProviderListener) {
        this.providerListener = listener
    }

    /**
     * Order matters: availability is checked before anything is created, and old updates are
     * removed before the new request is stored, so a second call replaces the first. If
     * getContext() returns null, nothing happens and no event is sent.
     */
    override fun requestLocation(request: AIMLocationRequest, activity: Activity?) {
        getContext()?.let { context ->
            val result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
            // Any non-zero result stops the request, but only the codes handled in
            // handleApiAvailabilityError produce a callback.
            if (result != 0) {
                handleApiAvailabilityError(result)
                return
            }

            init(context)
            removeRequest()
            currentRequest = request
            // the settings check needs an activity
            if (activity != null) requestLocationWithActivity(context, request, activity)
            else requestLocation(context, request)
        }
    }

    /**
     * Code 2 becomes a REQUEST_FAILED event and codes 1, 3 and 9 call onProviderNotSupported; any
     * other non-zero code returns with no notification at all.
     */
    private fun handleApiAvailabilityError(result: Int) {
        when (result) {
            2 -> notifyLocationRequestFailed(
                false,
                Exception("Google services out of date")
            )

            1, 3, 9 -> providerListener?.onProviderNotSupported(this)
        }
    }

    /**
     * LAST_KNOWN_LOCATION skips the settings check and also the REQUEST_STARTED event, which only
     * the context-only requestLocation sends; the other two types reach it through the
     * settings-check success path.
     */
    private fun requestLocationWithActivity(context: Context, request: AIMLocationRequest, activity: Activity) {
        when(request.type){
            RequestType.LAST_KNOWN_LOCATION-> getLastKnownLocation(context)

            RequestType.CURRENT_LOCATION, RequestType.TRACK_LOCATION-> checkSettingsAndGetCurrentLocation(request, activity)

            else -> {
                notifyLocationRequestFailed(false, Exception("Unsupported request"))
            }
        }
    }

    /**
     * REQUEST_STARTED is emitted before dispatching. If generateHMSLocationRequest yields null, no
     * further event follows.
     */
    private fun requestLocation(context: Context, request: AIMLocationRequest) {
        notifyLocationRequestStarted()
        when(request.type){
            RequestType.LAST_KNOWN_LOCATION-> getLastKnownLocation(context)

            RequestType.CURRENT_LOCATION, RequestType.TRACK_LOCATION-> {
                generateHMSLocationRequest(request)?.let {
                    trackLocation(context, it)
                }
            }

            else -> {
                notifyLocationRequestFailed(false, Exception("Unsupported request"))
            }
        }
    }

    override fun cancelRequest() {
        removeRequest()
    }

    // LOCATION SETTINGS CHECK
    private fun checkSettingsAndGetCurrentLocation(request: AIMLocationRequest, activity: Activity) {
        // Builds the HMS request, asks the SettingsClient whether the device settings can satisfy
        // it, and continues asynchronously in the success or failure listener.
        d("checkSettingsAndGetCurrentLocation request :" + request)
        generateHMSLocationRequest(request)?.let { locationRequest->
            // create client to check location request is possible or not
            val client: SettingsClient = LocationServices.getSettingsClient(activity)
            val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()

            builder.addLocationRequest(locationRequest)
            val locationSettingsRequest: LocationSettingsRequest = builder.build()

            // On success the context-only requestLocation starts updates. A resolvable failure
            // opens the system dialog, and any other failure is reported with the original
            // exception.
            client.checkLocationSettings(locationSettingsRequest)
                // location request is possible
                .addOnSuccessListener { getContext()?.let { context -> requestLocation(context, request) } }

                // location request is not possible
                .addOnFailureListener { e->
                    if (e is ResolvableApiException) {
                        try {
                            // Show the dialog by calling startResolutionForResult() and check the result in onActivityResult()
                            providerListener?.onPauseRequest()
                            // The provider listener is paused first so the host can wait until
                            // onActivityResult calls onResumeRequest.
                            e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)

                        } catch (sendEx: IntentSender.SendIntentException) {
                            // The logging extension is called with the location request as its
                            // receiver.
                            locationRequest.e(sendEx, "Could not resolve location settings issue")
                            notifyLocationRequestFailed(
                                false,
                                Exception("Could not resolve location settings issue")
                            )
                        }
                    } else {
                        notifyLocationRequestFailed(false, e)
                    }
                }
        }
    }

    /**
     * The request is re-issued for every result code, including RESULT_CANCELED, and without a
     * second settings check. A declined dialog therefore still starts updates under the current
     * settings.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            providerListener?.onResumeRequest()
            when (resultCode) {
                Activity.RESULT_OK -> d("settings request successful")
                Activity.RESULT_CANCELED -> i("User settings change request canceled")
            }
            currentRequest?.let { request ->
                getContext()?.let { context ->
                    requestLocation(context, request)
                }
            }
        }
    }


    // builds the HMS LocationRequest from the provider request parameters
    private fun generateHMSLocationRequest(request: AIMLocationRequest): LocationRequest? {
        // expiration
        val expiryDuration =
            request.providerRequestParameters.getLong(EXTRA_HMS_PARAM_EXPIRY_DURATION_MS, DEFAULT_EXPIRY_DURATION_MS)

        //--- number of updates
        val numberOfUpdates = request.numberOfRequests

        // Worked example: numberOfRequests = 1 with CURRENT_LOCATION sets numUpdates to 1, while
        // with TRACK_LOCATION the count is ignored and updates are unlimited. An expiry extra of
        // 0, or the default -1, leaves expiration unset. Without extras the request uses a 30000
        // ms interval, a 10000 ms fastest interval and priority DEFAULT_PRIORITY.
        return LocationRequest.create()?.let { locationRequest ->
            locationRequest.interval =
                (request.providerRequestParameters.getLong(EXTRA_HMS_PARAM_INTERVAL_MS, DEFAULT_INTERVAL_MS))

            // fastest update interval
            locationRequest.fastestInterval =
                (request.providerRequestParameters.getLong(
                    EXTRA_HMS_PARAM_FASTEST_INTERVAL_MS,
                    DEFAULT_FASTEST_INTERVAL_MS
                ))

            // priority
            locationRequest.priority = (
                    request.providerRequestParameters.getInt(
                        EXTRA_HMS_PARAM_PRIORITY
                        , DEFAULT_PRIORITY
                    ))

            // expiration
            if (expiryDuration > 0) locationRequest.setExpirationDuration(expiryDuration)
            // number of updates
            if (numberOfUpdates> 0 &&
                request.type != RequestType.TRACK_LOCATION) locationRequest.numUpdates = numberOfUpdates

            // The minimum distance between updates; without the extra it is 1000 metres.
            locationRequest.smallestDisplacement = request.providerRequestParameters.getFloat(
                EXTRA_HMS_PARAM_MIN_DISPLACEMENT_METERS, DEFAULT_MIN_DISPLACEMENT_METERS
            )
            locationRequest
        }
    }

    /**
     * Only coarse permission is required. The shared callback is removed before registering again
     * so it is never registered twice. An IllegalStateException from the client becomes a
     * REQUEST_FAILED event.
     */
    private fun trackLocation(context: Context, request: LocationRequest) {
        d("getCurrentLocation request :" + request)
        if(context.hasCoarseLocationPermission()) {
            try {
                fusedLocationClient?.removeLocationUpdates(locationCallback)
                // Passing the main looper means the callback, and so every listener notification
                // from updates, runs on the main thread.
                fusedLocationClient?.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            } catch (e: IllegalStateException) {
                notifyLocationRequestFailed(false, e)
            }
        } else {
            notifyLocationRequestFailed(false, Exception("App must have at least coarse location permission"))
        }
    }

    /**
     * If the client is null, because init has not run, no task is created and no event is sent.
     */
    private fun getLastKnownLocation(context: Context) {
        d("getLastKnownLocation")
        if (context.hasCoarseLocationPermission()) {
            fusedLocationClient?.lastLocation?.addOnCompleteListener { task : Task<Location> ->
                val result: Location? = if (task.isSuccessful) task.result else null
                // A successful task with a null location is reported as failure with a null
                // exception, so gs_exception ends up null in the event metadata.
                if(task.isSuccessful && result != null){
                    notifyLocationUpdated(result)
                }else{
                    notifyLocationRequestFailed(task.isCanceled, task.exception)
                }
            }
        } else {
            notifyLocationRequestFailed(false, Exception("App must have at least coarse location permission"))
        }
    }

    /**
     * Listeners read the failure details from the metadata Bundle under the keys gs_was_canceled
     * and gs_exception; the message may be null.
     */
    private fun notifyLocationRequestFailed(wasCanceled: Boolean, exception: Exception?) {
        val metaData = Bundle()
        metaData.putBoolean("gs_was_canceled", wasCanceled)
        metaData.putString("gs_exception", exception?.message)
        notifyLocationEvent(
            AIMLocationEvent(
                this,
                AIMLocationEvent.LocationEventType.REQUEST_FAILED,
                null,
                metaData
            )
        )
    }

    private fun notifyLocationRequestStarted(){
        notifyLocationEvent(
            AIMLocationEvent(
                this,
                AIMLocationEvent.LocationEventType.REQUEST_STARTED
            )
        )
    }

    private fun notifyLocationUpdated(location: Location){
        notifyLocationEvent(
            AIMLocationEvent(
                this,
                AIMLocationEvent.LocationEventType.UPDATED,
                location
            )
        )
    }

    private fun notifyLocationEvent(evt : AIMLocationEvent){
        listeners.toList().forEach {
            it.locationEventReceived(evt)
        }
    }

    /**
     * Does nothing while the fused client is null.
     */
    private fun removeRequest(){
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * A null result makes requestLocation, the settings-success path and onActivityResult return
     * silently.
     */
    private fun getContext() : Context?{
        return LocationHuaweiServices.context.get()
    }

    /**
     * An inner class so that it can call the outer provider's notify methods and reach its
     * listeners.
     */
    inner class LocationProviderCallback :  LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            d("locations :- " + locationResult.locations)
            // When HMS delivers several locations in one batch, only the last is forwarded.
            val lastLocation : Location? = locationResult.lastLocation
            if (lastLocation != null) {
                notifyLocationUpdated(lastLocation)
            } else {
                notifyLocationRequestFailed(false, Exception("Location returned is null"))
            }
        }

        /**
         * Availability changes are only logged; listeners receive no event for them.
         */
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            d("Location available :- " + locationAvailability.isLocationAvailable)
        }

    }

    /**
     * Listeners are cleared first so that nothing is notified during teardown. cancelRequest must
     * run before the client is nulled, because removeRequest goes through that client.
     */
    override fun cleanUp() {
        listeners.clear()
        cancelRequest()
        fusedLocationClient = null
    }
}
