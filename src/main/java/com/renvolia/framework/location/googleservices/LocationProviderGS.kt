package com.renvolia.framework.location.googleservices

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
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
import com.renvolia.framework.utils.logging.w
import com.renvolia.framework.utils.permission.hasCoarseLocationPermission

class LocationProviderGS(override var config: LocationProviderGSConfig) :
    AIMLocationProvider<LocationProviderGSConfig>(),
    AIMLifecycleCallbacks {

    companion object {
        const val REQUEST_CHECK_SETTINGS = 456

        const val DEFAULT_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        const val DEFAULT_INTERVAL_MS = 30000L
        const val DEFAULT_FASTEST_INTERVAL_MS = 10000L
        const val DEFAULT_EXPIRY_DURATION_MS = -1L
        const val DEFAULT_MIN_DISPLACEMENT_METERS = 1000f

        const val EXTRA_GS_PARAM_PRIORITY = "gs_priority"
        const val EXTRA_GS_PARAM_INTERVAL_MS = "gs_interval_ms"
        const val EXTRA_GS_PARAM_FASTEST_INTERVAL_MS = "gs_fastest_interval_ms"
        const val EXTRA_GS_PARAM_EXPIRY_DURATION_MS = "gs_expiry_duration_ms"
        const val EXTRA_GS_PARAM_MIN_DISPLACEMENT_METERS = "gs_min_displacement_meters"
    }

    private val listeners = mutableListOf<AIMLocationEventListener>()

    override fun addLocationListener(listener: AIMLocationEventListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeLocationListener(listener: AIMLocationEventListener) {
        listeners.remove(listener)
    }


    private var providerListener: AIMProviderListener? = null


    // We use a FusedLocationProviderClient to access the Fused Location Provider API.
    // The client is created lazily in init() before the first request is made.
    private var fusedLocationClient: FusedLocationProviderClient? = null

    override fun setLocationProviderListener(listener: AIMProviderListener) {
        providerListener = listener
    }

    override fun requestLocation(request: AIMLocationRequest, activity: Activity?) {
        context?.let { context ->
            val availability = GoogleApiAvailability.getInstance()
            val result = availability.isGooglePlayServicesAvailable(context)
            if (result != ConnectionResult.SUCCESS) {
                handleApiAvailabilityError(result)
                return
            }

            init(context)

            removeRequest()
            // Any previous tracking or pending current-location call is torn down before the new
            // request is stored, so at most one request is active and a settings-change restart
            // replays only the latest one.
            currentRequest = request

            // With an activity, CURRENT_LOCATION and TRACK_LOCATION go through the settings check
            // first; without one they are started directly and unsatisfied settings are not
            // offered for resolution.
            if (activity != null) requestLocationWithActivity(context, request, activity) else requestLocation(
                context,
                request
            )
        }

    }


    private fun requestLocationWithActivity(
        context: Context,
        request: AIMLocationRequest,
        activity: Activity
    ) {
        when (request.type) {

            RequestType.LAST_KNOWN_LOCATION -> {
                getLastKnownLocation(context)
            }

            RequestType.CURRENT_LOCATION,
            RequestType.TRACK_LOCATION
                -> checkSettingsAndGetCurrentLocation(request, activity)

            else -> notifyLocationRequestFailed(false, Exception("Unsupported request"))
        }
    }

    private fun requestLocation(context: Context, request: AIMLocationRequest) {
        notifyLocationRequestStarted()

        when (request.type) {

            RequestType.LAST_KNOWN_LOCATION -> {
                getLastKnownLocation(context)
            }

            RequestType.CURRENT_LOCATION -> {
                val gsRequest = generateGSLocationRequest(request)

                // A null request here means no event follows the REQUEST_STARTED already sent.
                if (gsRequest == null) {
                    return
                }

                // A single-shot current request uses getCurrentLocation with only the priority;
                // interval, displacement and expiry apply only when it falls through to
                // trackLocation, e.g. numberOfRequests = 3 gives three updates via
                // setNumUpdates(3).
                if (request.numberOfRequests == 1) {
                    getCurrentLocation(gsRequest, context)
                }
                else {
                    trackLocation(context, gsRequest)
                }
            }

            RequestType.TRACK_LOCATION -> {
                val gsRequest = generateGSLocationRequest(request)

                if (gsRequest == null) {
                    return
                }

                trackLocation(context, gsRequest)
            }

            else -> notifyLocationRequestFailed(false, Exception("Unsupported request"))
        }
    }

    override fun cancelRequest() {
        removeRequest()
    }


    // Track the current request so we can restart it with the same details after a settings change
    private var currentRequest: AIMLocationRequest? = null


    /**
     * Handles availibility error from google services
     *
     * @param error the error
     */
    private fun handleApiAvailabilityError(error: Int) {

        when (error) {
            // Google Play services is missing or version is not up to date. // The user can correct this by enabling or updating Google Play services.
            ConnectionResult.SERVICE_MISSING,
            ConnectionResult.SERVICE_DISABLED,
            ConnectionResult.SERVICE_INVALID -> {
                providerListener?.onProviderNotSupported(this)
            }
            // App must update Google Play Services.
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ->
                notifyLocationRequestFailed(false, Exception("Google services out of date"))

        }

    }


    private fun init(context: Context) {
        //init google services location client
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }

        // register to lifecycle callbacks so we receive onActivityResult
        // and can restart location requests after a settings change
        val lm = config.lifecycleManager
        // This runs on every request, so addActivityLifeCycleCallback may receive this provider
        // repeatedly; nothing in this class ever removes it, including cleanUp.
        lm?.addActivityLifeCycleCallback(this)
    }


    /**
     * Check that location settings are appropriate and start getting the location if so
     */
    private fun checkSettingsAndGetCurrentLocation(
        request: AIMLocationRequest,
        activity: Activity
    ) {
        this.d("checkSettingsAndGetCurrentLocation request :$request")

        // build the google services request for the current location
        val gsRequest: LocationRequest = generateGSLocationRequest(request) ?: return

        // check location settings to see if they are ok
        // if not we get a chance to resolve issue e.g make is turn on location
        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(
                LocationSettingsRequest.Builder().addLocationRequest(
                    gsRequest
                ).build()
            ).addOnSuccessListener { _: LocationSettingsResponse ->
                context?.let { context ->
                    requestLocation(context, request)
                }
            }.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed with user permission
                    // Prompt the user
                    try {
                        // Pause the app and wait for user to finish settings changes
                        providerListener?.onPauseRequest()

                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        // this will result in onActivityResult being called
                        e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        gsRequest.e(sendEx, "Could not resolve location settings issue")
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

    /**
     * Only REQUEST_CHECK_SETTINGS is handled; other request codes from the activity are ignored.
     */
    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        if (requestCode == REQUEST_CHECK_SETTINGS) {

            //resume
            providerListener?.onResumeRequest()

            when (resultCode) {
                // user changed settings succesfully
                Activity.RESULT_OK -> {
                    d("settings request successful")
                }
                // user canceled changes
                Activity.RESULT_CANCELED -> {
                    i("User settings change request canceled")
                }
                else -> {
                }
            }

            // Restart the current request
            currentRequest?.let { request ->
                context?.let { context ->
                    requestLocation(context, request)
                }
            }

        }
    }


    /**
     * Creates the google services location request
     * based on the application provided request and its provider parameters
     */
    private fun generateGSLocationRequest(request: AIMLocationRequest): LocationRequest? {
        // get expiry duration, a value of 0 or less means no expiry is set
        val expiryDuration =
            request.providerRequestParameters.getLong(
                EXTRA_GS_PARAM_EXPIRY_DURATION_MS,
                DEFAULT_EXPIRY_DURATION_MS
            )

        // Zero or negative means no update cap is set here.
        val mNumRequests = request.numberOfRequests

        return LocationRequest.create()?.apply {

            // interval in ms
            interval = request.providerRequestParameters.getLong(
                EXTRA_GS_PARAM_INTERVAL_MS,
                DEFAULT_INTERVAL_MS
            )

            // fastest interval in ms
            fastestInterval = request.providerRequestParameters.getLong(
                EXTRA_GS_PARAM_FASTEST_INTERVAL_MS,
                DEFAULT_FASTEST_INTERVAL_MS
            )

            // get priority
            priority = request.providerRequestParameters.getInt(
                EXTRA_GS_PARAM_PRIORITY,
                DEFAULT_PRIORITY
            )

            // Sets the duration of this request, in milliseconds. The duration begins when the request is passed to a location client. This parameter is optional.
            // By default, the length of a request is unlimited ${Long.MAX_VALUE} unless removeLocationUpdates(android.app.PendingIntent) is called.
            // When you call setExpirationDuration(), the system checks to see if the request has run longer than the specified milliseconds.
            // If it has, the system removes the request from the location system. This helps conserve battery life from unnecessary requests.
            // A location client's first request sets the beginning time for its duration. To ensure that a request doesn't remain in effect when the associated activity is paused, call removeLocationUpdates(with either the PendingIntent or the LocationCallback object).
            if (expiryDuration > 0) {
                this.setExpirationDuration(expiryDuration)
            }

            // Sets the maximum number of updates for this request. After this number of updates is received, the location client calls removeLocationUpdates automatically.
            // If this number is less than or equal to zero or has been reached, the request is never removed but it is also never satisfied.
            if (mNumRequests > 0 && (request.type != RequestType.TRACK_LOCATION)) {
                // Set the number of location updates we wish to recieve
                this.setNumUpdates(mNumRequests)
            }

            // Sets the minimum displacement between this location and the current location in meters. The default value is 0.
            this.smallestDisplacement = request.providerRequestParameters.getFloat(
                EXTRA_GS_PARAM_MIN_DISPLACEMENT_METERS,
                DEFAULT_MIN_DISPLACEMENT_METERS
            )
        }
    }

    private fun trackLocation(context: Context, request: LocationRequest) {
        this@LocationProviderGS.d("getCurrentLocation request :$request")
        if (context.hasCoarseLocationPermission()) {
            try {
                // Removing the shared callback first keeps one registration per callback, so
                // updates are not delivered twice after a restart.
                fusedLocationClient?.removeLocationUpdates(locationCallback)
                fusedLocationClient?.requestLocationUpdates(
                    request,
                    locationCallback,
                    Looper.getMainLooper()
                )
            } catch (e: IllegalStateException) {
                notifyLocationRequestFailed(false, e)
            }
        } else {
            notifyLocationRequestFailed(
                false,
                Exception("App must have at least coarse location permission")
            )
        }
    }

    /**
     * Callback for receiving location events from the FusedLocationProviderClient.
     */
    private val locationCallback: LocationProviderCallback = LocationProviderCallback()

    /**
     * Inner so callbacks can reach the provider's listeners; one instance is shared by every
     * tracking request, which lets removeLocationUpdates find it.
     */
    inner class LocationProviderCallback : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            d("locations :- " + result.locations)
            result.lastLocation?.let { location ->
                notifyLocationUpdated(location)
            } ?: run {
                notifyLocationRequestFailed(false, Exception("Location returned is null"))
            }
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            d("Location available :- " + availability.isLocationAvailable)
        }
    }


    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(context: Context) {
        d("getLastKnownLocation")
        if (context.hasCoarseLocationPermission()) {
            fusedLocationClient?.lastLocation?.addOnCompleteListener { task: Task<Location> ->
                // a failed or canceled task has no result to read
                val location: Location? = if (task.isSuccessful) task.result else null
                if (task.isSuccessful && location != null) {
                    notifyLocationUpdated(location)
                } else {
                    notifyLocationRequestFailed(task.isCanceled, task.exception)
                }
            }
        } else {
            notifyLocationRequestFailed(
                false,
                Exception("App must have at least coarse location permission")
            )
        }
    }


    @SuppressLint("MissingPermission")
    private fun getCurrentLocation(locationRequest: LocationRequest, context: Context) {
        d("getCurrentLocation")
        if (context.hasCoarseLocationPermission()) {

            // A fresh token per call lets removeRequest cancel only the pending call it replaces.
            getCurrentLocationCTS = CancellationTokenSource()

            fusedLocationClient?.getCurrentLocation(
                locationRequest.priority,
                getCurrentLocationCTS?.token
            )
                ?.addOnCompleteListener { task: Task<Location> ->
                    val location: Location? = try {
                        // a canceled task has no result to read
                        if (task.isCanceled) null else task.getResult(ApiException::class.java)
                    } catch (e: ApiException) {
                        // Handle error
                        w(e, "API error occurred performing getCurrentLocation")
                        // The ApiException is logged and the failure event below still carries it
                        // through task.exception.
                        null
                    }
                    if (task.isSuccessful && location != null) {
                        notifyLocationUpdated(location)
                    } else {
                        // A cancel triggered by removeRequest reports a failure with wasCanceled
                        // true, so listeners can tell it from a real error.
                        notifyLocationRequestFailed(task.isCanceled, task.exception)
                    }
                }
        } else {
            notifyLocationRequestFailed(
                false,
                Exception("App must have at least coarse location permission")
            )
        }

    }

    private var getCurrentLocationCTS: CancellationTokenSource? = null


    ///////////////////////
    // NOTIFICATIONS
    ///////////////////////
    internal fun notifyLocationRequestFailed(wasCanceled: Boolean, exception: Exception?) {
        val extras = Bundle()
        extras.putBoolean("gs_was_canceled", wasCanceled)
        // The message may be null when the task had no exception, e.g. a successful task with no
        // location.
        extras.putString("gs_exception", exception?.message)
        val evt = AIMLocationEvent(
            this,
            event = AIMLocationEvent.LocationEventType.REQUEST_FAILED,
            data = extras
        )
        notifyLocationEvent(evt)
    }

    private fun notifyLocationRequestStarted() {
        val evt = AIMLocationEvent(
            this,
            event = AIMLocationEvent.LocationEventType.REQUEST_STARTED
        )
        notifyLocationEvent(evt)
    }

    private fun notifyLocationUpdated(location: Location) {
        val evt = AIMLocationEvent(
            this,
            event = AIMLocationEvent.LocationEventType.UPDATED,
            location = location
        )
        notifyLocationEvent(evt)
    }

    private fun notifyLocationEvent(evt: AIMLocationEvent) {
        // Listeners are notified in the order added; a copy is walked, since a listener may clean
        // this provider up when told.
        listeners.toList().forEach { listener ->
            listener.locationEventReceived(evt)
        }
    }


    private fun removeRequest() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)

        // Cancelling only while not yet requested avoids a second cancel on the same source.
        if (getCurrentLocationCTS?.token?.isCancellationRequested == false) {
            getCurrentLocationCTS?.cancel()
        }

        getCurrentLocationCTS = null

    }

    /**
     * Read on each use; when it yields null, requests and settings restarts do nothing and no
     * event is sent.
     */
    private val context: Context?
        get() = LocationGoogleServices.context.get()


    override fun cleanUp() {
        listeners.clear()
        // Listeners are cleared first, so any cancellation failure raised afterwards reaches
        // nobody.
        cancelRequest()
        // The client is dropped after removal, so the next request creates a new one through init.
        fusedLocationClient = null
    }

}
