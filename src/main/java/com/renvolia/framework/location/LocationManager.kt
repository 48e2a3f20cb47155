/*
 * Coordinates location requests as a process-wide singleton: it binds a LocationService, obtains
 * location permission through PermissionManager, and then hands the stored request to the current
 * provider from the config. Provider events come back through locationEventReceived and are
 * rebroadcast to listeners by fireLocationEvent, which also counts updates and tears the service
 * down once a request is satisfied or fails. A ticker coroutine enforces timeouts for one-shot
 * request types, and unsupported providers are skipped in list order. App background and
 * foreground transitions move the bound service into and out of the foreground with a
 * notification. init must run before any service start, since the context sits in a lateinit weak
 * reference.
 */
package com.renvolia.framework.location

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.AIMLocationEvent.LocationEventType
import com.renvolia.framework.base.location.AIMLocationEventListener
import com.renvolia.framework.base.location.AIMLocationManager
import com.renvolia.framework.base.location.AIMLocationProviderType
import com.renvolia.framework.base.location.AIMLocationRequest
import com.renvolia.framework.base.location.AIMProviderListener
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.base.util.permission.AIMPermissionCallback
import com.renvolia.framework.base.util.permission.AIMPermissionRequest
import com.renvolia.framework.utils.logging.d
import com.renvolia.framework.utils.logging.i
import com.renvolia.framework.utils.permission.fineLocationPermissionExistsInManifest
import com.renvolia.framework.utils.permission.PermissionManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

object LocationManager : AIMLocationManager<LocationManagerConfig>(),
    ServiceConnection,
    AIMPermissionCallback,
    AIMLocationEventListener,
    AIMProviderListener {

    /**
     * Starts with no lifecycle manager and no providers until setConfig replaces it, so requests
     * find no provider before then.
     */
    private var config: LocationManagerConfig = LocationManagerConfig.defaultConfig
    /**
     * Set true by onServiceBound or onServiceConnected and false on disconnect or stopService; it
     * decides whether requestLocation proceeds or first starts the service.
     */
    private var serviceBound: Boolean = false
    private var locationService: LocationService? = null
    /**
     * Counts UPDATED events for the current non-tracking request; reset each time a provider
     * request starts.
     */
    private var locationRequestResultsReceived: Int = 0
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot and a listener may add or remove
     * listeners inside its callback.
     */
    private val listeners = CopyOnWriteArrayList<AIMLocationEventListener>()
    /**
     * Ticker behind the active timeout; cancelling it ends the waiting coroutine. It is not
     * cleared after a cancel, so later cancels reach the same channel.
     */
    private var tickerChannel: ReceiveChannel<Unit>? = null
    /**
     * Index into config.locationProviders; advanced on each unsupported provider and reset only by
     * clearDown.
     */
    private var currentProviderIdx: Int = 0
    private var currentRequest: AIMLocationRequest? = null
    /**
     * Reading this before init throws, because the property is lateinit.
     */
    private lateinit var context: WeakReference<Context>
    /**
     * Held weakly so a stored request can be replayed with its activity without keeping the
     * activity alive.
     */
    private var currentActivity: WeakReference<Activity?>? = null
    private var notificationManager: NotificationManager? = null

    fun init(context: Context) {
        d("init")
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.context = WeakReference(context)
    }

    private fun getContext(): Context? = context.get()

    override fun setConfig(config: LocationManagerConfig) {
        d("setConfig")
        this.config = config
    }

    override fun getConfig(): LocationManagerConfig? {
        return config
    }

    /**
     * pick active provider
     */
    private fun getCurrentProvider(): AIMLocationProviderType? {
        // Returns null for a missing or empty list and also once the index runs past the end, e.g.
        // two providers and index 2.
        return config.locationProviders.let { providers ->
            if (providers.isNullOrEmpty()) {
                null
            } else {
                if (currentProviderIdx < providers.size) providers[currentProviderIdx] else null
            }
        }
    }

    private fun moveToNextProvider() {
        currentProviderIdx++
    }

    override fun addLocationListener(listener: AIMLocationEventListener) {
        // Adds a listener only once, so repeated registration gives no duplicate callbacks.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeLocationListener(listener: AIMLocationEventListener) {
        listeners.remove(listener)
    }

    private fun setCurrentRequest(request: AIMLocationRequest) {
        this.currentRequest = request
    }

    private fun setCurrentActivity(activity: Activity?) {
        this.currentActivity = WeakReference(activity)
    }

    /**
     * Stores the request and activity first so they can be replayed. When unbound it only starts
     * and binds the service, leaving the request stored for the parameterless overload. When bound
     * with an activity it asks for permission and continues in onPermissionRequestComplete; with
     * no activity it goes straight to the provider without a permission request.
     */
    override fun requestLocation(
        request: AIMLocationRequest,
        activity: Activity?
    ) {
        i("requestLocation $request")
        // ensure we have a life cycle manager for the service push to front if app goes into background
        config.lifecycleManager?.addActivityLifeCycleCallback(this)
        setCurrentRequest(request)
        setCurrentActivity(activity)
        if (serviceBound) {
            if (activity != null) {
                // Permission is only requested when a lifecycle manager is configured; without one
                // this branch makes no provider request.
                config.lifecycleManager?.let { lifecycleManager ->
                    PermissionManager.requestPermission(
                        activity,
                        AIMPermissionRequest(
                            lifecycleManager,
                            listOf(
                                // use fine if flag set and exists in manifest otherwise fall back to coarse
                                if (request.useFineLocationWhereAvailable && activity.fineLocationPermissionExistsInManifest()) {
                                    // Fine is chosen only when the request asks for it and the
                                    // manifest declares it; otherwise coarse is requested.
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                } else {
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                }
                            ),
                            request.permissionRationalText,
                            this
                        )
                    )
                }
            } else {
                requestLocationFromProvider(request, activity)
            }
        } else {
            // The action is the service class name plus .action.REQUEST_LOCATION and is set only
            // on the bind intent.
            startService("${LocationService::class.java.name}.action.REQUEST_LOCATION")
        }
    }

    /**
     * On grant it fires PERMISSION_GRANTED and sends the stored request, with the stored activity
     * if still alive, to the current provider.
     */
    override fun onPermissionRequestComplete(granted: Boolean) {
        i("onPermissionRequestComplete granted : $granted")
        if (granted) {
            fireLocationEvent(
                AIMLocationEvent(
                    this,
                    LocationEventType.PERMISSION_GRANTED
                )
            )
            currentRequest?.let { request ->
                requestLocationFromProvider(request, currentActivity?.get())
            }
        } else {
            fireLocationEvent(
                AIMLocationEvent(
                    this,
                    LocationEventType.PERMISSION_DENIED
                )
            )
            // The denial failure carries its message under gs_exception; firing REQUEST_FAILED
            // also cancels the timeout and stops the service through handleRequestFailed.
            val b = Bundle().apply {
                putString("gs_exception", "Do not have permission to request location")
            }
            fireLocationEvent(AIMLocationEvent(this, LocationEventType.REQUEST_FAILED, data = b))
            stopService()
        }
    }

    /**
     * Replays the last stored request with its stored activity, repeating the binding and
     * permission steps; does nothing if no request was ever made.
     */
    override fun requestLocation() {
        i("requestLocation")
        currentRequest?.let { request -> requestLocation(request, currentActivity?.get()) }
    }

    private fun requestLocationFromProvider(request: AIMLocationRequest, activity: Activity?) {
        // Timer and counter are reset before the provider is called, so a provider that answers
        // synchronously finds both ready.
        resetTimeout(request.type, request.timeoutSeconds)
        locationRequestResultsReceived = 0
        // With no current provider nothing is requested, and for one-shot types the timeout just
        // started later reports the failure.
        getCurrentProvider()?.let { provider ->
            provider.addLocationListener(this)
            provider.setLocationProviderListener(this)
            provider.requestLocation(request, activity)
        }
    }

    private fun resetTimeout(type: RequestType, timeoutSeconds: Int) {
        cancelTimeout()
        setTimeout(type, timeoutSeconds)
    }

    private fun cancelTimeout() {
        tickerChannel.let { channel ->
            channel?.cancel()
        }
    }

    private fun setTimeout(type: RequestType, timeoutSeconds: Int) {
        // Only one-shot types get a timer; TRACK_LOCATION requests have none.
        if (type == RequestType.LAST_KNOWN_LOCATION || type == RequestType.CURRENT_LOCATION) {
            // Ticks immediately and then every timeoutSeconds, e.g. 30 gives 30000 ms between
            // ticks.
            val channel = ticker(
                delayMillis = (1000L * timeoutSeconds),
                initialDelayMillis = 0
            )
            tickerChannel = channel
            // Runs on the main dispatcher, so the timeout handling runs on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // the first tick arrives immediately, the next one marks the timeout
                channel.receive()
                // The body runs at most once, since it cancels the channel after the first delayed
                // tick; a cancel from cancelTimeout ends the coroutine without calling
                // onRequestTimeout.
                for (c in channel) {
                    onRequestTimeout()
                    channel.cancel()
                }
            }
        }
    }

    /**
     * Stops the service, then fires REQUEST_FAILED with a gs_exception message, whose handling
     * cancels the ticker and calls stopService again, which then finds the service already
     * unbound.
     */
    private fun onRequestTimeout() {
        i("onRequestTimeout")
        stopService()
        val b = Bundle().apply {
            putString("gs_exception", "Location request timed out")
        }
        fireLocationEvent(AIMLocationEvent(this, LocationEventType.REQUEST_FAILED, data = b))
    }

    override fun cancelRequest() {
        i("cancelRequest")
        stopService()
    }

    /**
     * Starts the service so it keeps running apart from the binding, using startForegroundService
     * on Android O and later when the app is in the background, where plain background starts are
     * restricted; it then binds with the action intent, and BIND_AUTO_CREATE creates the service
     * if needed.
     */
    private fun startService(action: String) {
        d("startService")
        getContext()?.let { c ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config.lifecycleManager?.isAppInBackground == true) {
                c.startForegroundService(Intent(c, LocationService::class.java))
            } else {
                c.startService(Intent(c, LocationService::class.java))
            }
            val i = Intent(c, LocationService::class.java)
            i.action = action
            c.bindService(i, this as ServiceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * If the app is already in the background the service is promoted to foreground before
     * serviceBound is set, so it is not killed while the request proceeds.
     */
    internal fun onServiceBound(locationService: LocationService) {
        d("onServiceBound")
        this.locationService = locationService
        // if service not foreground move to foreground so it does not get killed when app in background
        if (config.lifecycleManager?.isAppInBackground == true) {
            pushServiceToForeground()
        }
        this.serviceBound = true
    }

    /**
     * Lifecycle callbacks registered in requestLocation: entering foreground drops the
     * notification, entering background promotes the service only while bound.
     */
    override fun appEnteredForeground() {
        removeServiceFromForeground()
    }

    override fun appEnteredBackground() {
        if (serviceBound) {
            pushServiceToForeground()
        }
    }

    private fun removeServiceFromForeground() {
        d("removeServiceFromForeground")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification; skipped below Android O, where the
            // service is never promoted.
            locationService?.stopForeground(true)
        }
    }

    private fun pushServiceToForeground() {
        d("pushServiceToForeground")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = getNotification()
            notification?.let {
                // No promotion happens when no notification is built, which occurs only when the
                // context has been collected.
                locationService?.startForeground(LOCATION_FOREGROUND_SERVICE_ID, it)
            }
        }
    }

    /**
     * The channel uses the app name as id, name and description, is silent and shows no badge;
     * creating a channel with an existing id does not duplicate it, so each call may create it.
     * Text comes from the current request or a generic string; returns null once the context is
     * gone.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getNotification(): Notification? {
        with(getContext()) {
            if (this != null) {
                val channelId = getString(R.string.app_name)
                val channel = NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = channelId
                channel.setShowBadge(false)
                channel.setSound(null, null)
                notificationManager?.createNotificationChannel(channel)
                return Notification.Builder(this, channelId)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(
                        currentRequest?.notificationMessageText
                            ?: getString(R.string.generic_location_request_notification_text)
                    )
                    .setSmallIcon(R.drawable.location_request_notification_small_icon)
                    .build()
            }
        }
        return null
    }

    /**
     * Binding state also drops when the system disconnects the service, so the next request starts
     * it again.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        d("onServiceDisconnected")
        serviceBound = false
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        d("onServiceConnected")
        serviceBound = true
    }

    /**
     * Unbinds only when bound, then stops the service instance and cleans up every configured
     * provider, used or not.
     */
    private fun stopService() {
        d("stopService")
        if (serviceBound) {
            getContext()?.unbindService(this)
            serviceBound = false
        } else {
            d("Service not bound")
        }
        locationService?.stopSelf()
        locationService = null
        // clean up all providers
        config.locationProviders?.let { providers ->
            for (provider in providers) {
                provider.cleanUp()
            }
        }
    }

    /**
     * Provider events go through fireLocationEvent so updates and failures drive counting and
     * teardown here.
     */
    override fun locationEventReceived(evt: AIMLocationEvent) {
        fireLocationEvent(evt)
    }

    override fun onProviderNotSupported(provider: AIMLocationProviderType) {
        d("Provider not supported fallback to next provider")
        handleProviderNotSupported()
    }

    /**
     * Pausing drops the timer; resuming starts a fresh one with the full timeoutSeconds, not the
     * remainder.
     */
    override fun onPauseRequest() {
        cancelTimeout()
    }

    override fun onResumeRequest() {
        currentRequest?.let { request -> setTimeout(request.type, request.timeoutSeconds) }
    }

    private fun fireLocationEvent(evt: AIMLocationEvent) {
        i("fireLocationEvent $evt")
        notifyListeners(evt)
        // Listeners are notified before teardown, so they see UPDATED or REQUEST_FAILED while the
        // service still runs.
        if (evt.event == LocationEventType.UPDATED) {
            handleLocationUpdate()
        } else if (evt.event == LocationEventType.REQUEST_FAILED) {
            handleRequestFailed()
        }
    }

    private fun notifyListeners(evt: AIMLocationEvent) {
        listeners.forEach { listener -> listener.locationEventReceived(evt) }
    }

    private fun handleRequestFailed() {
        cancelTimeout()
        stopService()
    }

    /**
     * For one-shot types each update is counted until numberOfRequests is reached; e.g. with 3,
     * the first two updates restart the timeout and the third stops the service. If the threshold
     * expression resolves to null it becomes 0, so the first update ends the request. Tracking
     * updates are never counted.
     */
    private fun handleLocationUpdate() {
        currentRequest?.let { request ->
            if (request.type != RequestType.TRACK_LOCATION) {
                locationRequestResultsReceived++
                request.d("locationRequestResultsReceived $locationRequestResultsReceived")
                if (locationRequestResultsReceived >= (currentRequest?.numberOfRequests ?: 0)) {
                    request.i("All requests have been processed")
                    cancelTimeout()
                    stopService()
                } else {
                    resetTimeout(request.type, request.timeoutSeconds)
                }
            }
        }
    }

    /**
     * Walks the provider list in order: with providers A and B, A unsupported moves to B and
     * reruns requestLocation with the lifecycle manager's current activity; B also unsupported
     * leaves no provider, and REQUEST_FAILED goes to listeners directly, bypassing the teardown in
     * fireLocationEvent.
     */
    private fun handleProviderNotSupported() {
        cancelTimeout()
        moveToNextProvider()
        val provider = getCurrentProvider()
        if (provider != null) {
            currentRequest?.let { request ->
                requestLocation(request, config.lifecycleManager?.currentActivity)
            }
        } else {
            d("No supported providers can be found to complete the request")
            notifyListeners(AIMLocationEvent(this, LocationEventType.REQUEST_FAILED))
        }
    }

    /**
     * Resets provider index and counter, stops timer and service, and drops all listeners; the
     * config and stored request are kept.
     */
    override fun clearDown() {
        currentProviderIdx = 0
        locationRequestResultsReceived = 0
        cancelTimeout()
        stopService()
        listeners.clear()
    }

}
