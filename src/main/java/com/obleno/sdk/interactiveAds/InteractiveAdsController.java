/*
 * Runs interactive ads: for each interaction event in an ad response it starts a detector, and
 * when one reports an interaction it gives sound or vibration feedback, fires tracking URLs and
 * starts the follow-up action. A timeout set to the ad duration then releases everything through
 * stopAll. Client-side ads carry their response. Server-side ads first fetch one through the ads
 * loader, using the interactive token. The controller is the listener for its own detectors and
 * actions, so their callbacks come back here and go on to InteractiveAdListener, while tracking
 * requests run on a background executor and the timeout on the main looper.
 */
package com.obleno.sdk.interactiveAds;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obleno.sdk.AdData;
import com.obleno.sdk.OblenoAdEvent;
import com.obleno.sdk.OblenoPlaybackSessionConfiguration;
import com.obleno.sdk.OblenoSDK;
import com.obleno.sdk.OblenoSDKError;
import com.obleno.sdk.MetadataConnectionListener;
import com.obleno.sdk.SdkConfig;
import com.obleno.sdk.ads.AdDataImpl;
import com.obleno.sdk.core.AdDataProvider;
import com.obleno.sdk.core.EventDispatcher;
import com.obleno.sdk.csapi.AdResponse;
import com.obleno.sdk.csapi.OblenoAdResponse;
import com.obleno.sdk.csapi.PrefetchedAdRequestParameters;
import com.obleno.sdk.csapi.adinfo.vo.actions.DetectedMethod;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvent;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveEvents;
import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.csapi.adinfo.vo.interactive.types.InteractionType;
import com.obleno.sdk.csapi.handlers.AdMultiRequestHandlerInterface;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.ActionFactory;
import com.obleno.sdk.interactiveAds.actions.base.ActionListener;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorFactory;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorInfo;
import com.obleno.sdk.interactiveAds.detectors.base.DetectorListener;
import com.obleno.sdk.interactiveAds.detectors.base.InteractiveAdInstance;
import com.obleno.sdk.interactiveAds.types.ShakeDetectorType;
import com.obleno.sdk.interactiveAds.detectors.settings.GestureRecognizerSettings;
import com.obleno.sdk.interactiveAds.motion.ShakeDetector;
import com.obleno.sdk.interactiveAds.motion.WebSocketShakeDetector;
import com.obleno.sdk.interactiveAds.views.overlay.InteractiveAdOverlay;
import com.obleno.sdk.sensor.SensorEntry;
import com.obleno.sdk.util.InteractiveAdsUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InteractiveAdsController implements InteractiveAdsManager, ActionListener, DetectorListener {
    /**
     * Query key that is appended, with detectionTimeOffset as its value, to every tracking URL for
     * the "detected" event.
     */
    private static String shakeTimeOffsetKey = "shakeTimeOffset";
    /**
     * Static, so it is shared by every controller: setNotificationType on any instance changes the
     * feedback used by all of them in onDetected.
     */
    private static InteractiveAdsManager.NotificationType notificationType = NotificationType.SOUND_AND_VIBRATE;
    /**
     * Copy-on-write, so the loops in stopSimilarDetectors and stopAll keep working on a snapshot
     * even if detectors are added or removed while they run.
     */
    public List<InteractiveAdInstance> detectors = new CopyOnWriteArrayList<InteractiveAdInstance>();
    /**
     * Running actions are added in startAction and removed again in onActionFinished.
     */
    public List<InteractiveAction> actions = new ArrayList<>();
    public OblenoPlaybackSessionConfiguration playbackConfiguration;
    public Context context;
    public String currentMetadata;
    public EventDispatcher eventDispatcher;
    protected InteractiveAdListener listener;
    /**
     * Passed with each notification and null until setNotificationChannel is called.
     */
    private NotificationChannel notificationChannel;
    /**
     * Stays -1 until setNotificationSmallIcon supplies a resource id.
     */
    private int notificationSmallIcon = -1;
    private AdDataProvider dataProvider;
    /**
     * Overwritten each time startDetectors starts a detector, so the offset is measured from the
     * most recently started one.
     */
    private long detectorStartTime;
    /**
     * Time from detector start to detection. For example, a start at 1000 ms and a detection at
     * 3500 ms give 2500, which is sent as shakeTimeOffset=2500.
     */
    private long detectionTimeOffset;
    /**
     * Created lazily by scheduleTimeout, together with handler, and both are set back to null by
     * stopAll, so the next schedule builds fresh ones.
     */
    private Runnable pendingRunnable;
    private Handler handler;
    public MetadataConnectionListener metadataListener;
    /** In-app notifications are offered once the app sets a handler to show them on. */
    public final InAppNotifications inAppNotifications = new InAppNotifications();

    /**
     * Holds the handler that in-app notifications are posted on. It stays null until the app
     * assigns one.
     */
    public static final class InAppNotifications {
        public Handler handler;
    }

    public InteractiveAdsController(final Context context,
                                    final AdDataProvider dataProvider,
                                    final InteractiveAdListener listener,
                                    EventDispatcher eventDispatcher) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.listener = listener;
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * May return null, and refresh treats null as "no ad is playing".
     */
    public AdDataImpl getAdData() {
        return dataProvider.getOblenoAdData();
    }

    /**
     * A null action, or one that ActionFactory cannot build, is ignored. The action is registered
     * and given this controller as its listener before start, so callbacks fired during start
     * already reach a known action.
     */
    public void startAction(InteractiveFinishedAction action) {
        if (action != null) {
            final InteractiveAction interactiveAction = ActionFactory.create(action);
            if (interactiveAction != null) {
                interactiveAction.setListener(this);
                try {
                    actions.add(interactiveAction);
                    interactiveAction.start(context);
                } catch (Exception e) {
                    Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Action " + interactiveAction.getClass().getSimpleName() + " failed to start with reason: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Client-side ads already carry their response. Server-side ads need a request with the
     * interactive token first. Other ad types are ignored without a log.
     */
    public void handleAdData(final AdDataImpl data) {
        if (data != null && data.isInteractiveAd()) {
            if (data.getAdType() == AdData.AdType.CLIENT_SIDE) {
                handleResponse(data.getAdResponse(), data.getDurationMilliseconds());
            } else if (data.getAdType() == AdData.AdType.SERVER_SIDE) {
                requestDirectSelection(data);
            }

        } else {
            Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "Not an interactive ad");
        }
    }

    /**
     * Detectors start only when the response has extensions with at least one event. The timeout
     * then stops them after the ad duration. A response that is not an OblenoAdResponse fails the
     * cast and is only logged.
     */
    private void handleResponse(AdResponse adResponse, long hugeAdDuration) {
        try {
            final OblenoAdResponse obleNoAdResponse = (OblenoAdResponse) adResponse;
            if (obleNoAdResponse.extensions != null && obleNoAdResponse.extensions.events.size() != 0) {
                startDetectors(obleNoAdResponse.extensions);
                // The timeout is scheduled after the detectors start, so the ad duration counts
                // from that moment.
                scheduleTimeout(hugeAdDuration);
            } else {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "No interactiveInfo object!");
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Any queued timeout is removed before posting, so only one stays pending. For example, an
     * "extended" action with 15000 ms replaces the earlier ad-duration timeout.
     */
    private void scheduleTimeout(long countdownInMilliSeconds) {

        if ((handler != null) && (pendingRunnable != null)) {
            handler.removeCallbacks(pendingRunnable);
        }

        if (handler == null) {
            // The main looper is used, so stopAll runs on the main thread when the timeout fires.
            handler = new Handler(Looper.getMainLooper());
        }

        if (pendingRunnable == null) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    stopAll();
                }
            };
        }

        handler.postDelayed(pendingRunnable, countdownInMilliSeconds);
    }

    private void requestDirectSelection(final AdDataImpl adData) {
        try {
            // The token value must be non-empty. A null token object throws here and is logged by
            // the catch below.
            if (adData.getInteractiveToken().value != null && !adData.getInteractiveToken().value.isEmpty()) {
                PrefetchedAdRequestParameters pAdRequestParameters = new PrefetchedAdRequestParameters();
                pAdRequestParameters.parameterValue = adData.getInteractiveToken().value;
                pAdRequestParameters.adSource = adData.getAdType();
                OblenoSDK.getAdsLoader().requestAd(pAdRequestParameters, new AdMultiRequestHandlerInterface() {
                    @Override
                    public void onMultiResponseReady(ArrayList<AdResponse> adResponses) {
                        // Detectors from any earlier response are released before the fetched one
                        // starts its own. Only the first response is used, and any extra ones are
                        // only logged.
                        stopAll();
                        if (adResponses.size() > 0) {
                            final AdResponse adResponse = adResponses.get(0);
                            handleResponse(adResponse, adData.getDurationMilliseconds());
                        }
                        if (adResponses.size() > 1) {
                            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "We should receive only one ad for Direct Selection");
                        }
                    }

                    @Override
                    public void onResponseError(OblenoSDKError error) {
                        Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "ObleNoServer response error: " + error.toString());
                    }
                });

            } else {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "No DirectSelection url for an InteractiveAd !?!?!?!?");
            }
        } catch (Exception e) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    /**
     * Both data and the events may be null. onAdEvent and "skip" pass null for both.
     */
    private void notifyListener(OblenoAdEvent.AdEventType eventType, Map data, InteractiveEvents interactiveAdFinishedAction) {
        listener.onInteractiveAdEvent(eventType, data, interactiveAdFinishedAction);
    }

    @Override
    public void onActionFinished(InteractiveAction action) {
        // The "finished" notification appears only while the app is in the background, as
        // showNotification decides.
        showNotification(action.getDefinition().getNotification("finished"));
        Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onActionFinished: " + action.getClass().getSimpleName());
        actions.remove(action);
    }

    @Override
    public void onDetectorFinished(InteractiveAdInstance detector) {
        detectors.remove(detector);
        Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onDetectorFinished: " + detector.getClass().getSimpleName());
    }

    @Override
    public void onAdEvent(InteractiveAdInstance detector, OblenoAdEvent.AdEventType adEventType) {
        Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds",
                "onAdEvent: " + detector.getClass().getSimpleName() + " with AdEventType:" + adEventType.name());
        // Forwards the event type alone, without data or events.
        notifyListener(adEventType, null, null);
    }

    @Override
    public void onDetectorError(InteractiveAdInstance detector, Error error) {
        Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "onDetectorError: " + detector.getClass().getSimpleName() + " with Error: " + error.getMessage());
        //Stop the detector that caused the error
        detector.stop();
        // Fires the "error" tracking URLs of the failed detector's method.
        sendTrackingEvents("error", detector.getInteractiveAd().method, null);
        switch (detector.getInteractiveAd().method.interactionType) {

            case SHAKE:
                // Fall back to the native shake detector when the gesture recognizer one failed
                if (SdkConfig.getInstance().getDetectorInfo(InteractionType.SHAKE).settings instanceof GestureRecognizerSettings
                        && !(detector instanceof ShakeDetector)) {
                    // The fallback is started directly, with no stopSimilarDetectors call and no
                    // reset of detectorStartTime.
                    InteractiveAdInstance instance = DetectorFactory.create(ShakeDetectorType.NATIVE, context, detector.getInteractiveAd());
                    if (instance != null) {
                        detectors.add(instance);
                        instance.setListener(this);
                        instance.start();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetectorEvent(InteractiveAdInstance detector, String event, DetectedMethod method) {
        sendTrackingEvents(event, method, null);
        Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onDetectorEvent: " + detector.getClass().getSimpleName() + " with Event : " + event);
    }

    @Override
    public void onDetected(final InteractiveAdInstance detectorInstance, final String event, final Map<String, String> params) {
        // Overlays get no sound or vibration. Other detectors get feedback according to the static
        // notificationType. SOUND_AND_VIBRATE runs both calls and then falls through into default.
        if (!(detectorInstance instanceof InteractiveAdOverlay)) {
            switch (notificationType) {
                case SOUND:
                    InteractiveAdsUtils.playNotificationSound(context);
                    break;
                case VIBRATE:
                    InteractiveAdsUtils.vibrate2(context);
                    break;
                case SOUND_AND_VIBRATE:
                    InteractiveAdsUtils.playNotificationSound(context);
                    InteractiveAdsUtils.vibrate2(context);
                default:
                    break;
            }
        }
        showNotification(detectorInstance.getInteractiveAd().method.getNotification("detected"));
        Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onDetected: " + detectorInstance.getClass().getSimpleName() + " Event: " + event);
        // The detector is stopped before its tracking and action run, so it reports no second
        // detection.
        detectorInstance.stop();
        // Computed before sendTrackingEvents queues its task, which reads this field when it
        // builds the "detected" URL.
        detectionTimeOffset = System.currentTimeMillis() - detectorStartTime;
        sendTrackingEvents(event, detectorInstance.getInteractiveAd().method, params);
        // getAction may return null, which startAction ignores.
        startAction(detectorInstance.getAction());
        onAdEvent(detectorInstance, OblenoAdEvent.AdEventType.INTERACTION_DETECTED);
    }

    @Override
    public void onActionEvent(String event, InteractiveFinishedAction action) {
        onActionEventWithData(event, action, null);
    }

    @Override
    public void onActionEventWithData(String event, InteractiveFinishedAction action, Map<String, String> eventParams) {
        Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onActionEvent: with eventName: " + action.actionType.toString() + " action:" + event);
        sendTrackingEvents(event, action, eventParams);
        // Every event is tracked above. Only "extended" and "skip" also change state or notify the
        // listener.
        switch (event) {
            case "extended":
                InteractiveEvents interactiveEvents = null;
                // The "interactiveInfo" parameter holds the new set of interactive events. Without
                // it, "extended" only sends its tracking.
                if (action.params.containsKey("interactiveInfo")) {
                    interactiveEvents = new InteractiveEvents(action.params.get("interactiveInfo"));
                }
                if (interactiveEvents != null) {
                    startDetectors(interactiveEvents);
                    // mediaFileDuration must parse as a long number of milliseconds. By this point
                    // the new detectors are already running.
                    long countdownInMilliSeconds = Long.parseLong(action.params.get("mediaFileDuration"));
                    scheduleTimeout(countdownInMilliSeconds);
                    notifyListener(OblenoAdEvent.AdEventType.INTERACTION_AD_EXTENDED, action.params, interactiveEvents);
                }
                break;
            case "skip":
                notifyListener(OblenoAdEvent.AdEventType.AD_SKIPPED, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Each event is handled on its own, so one event that cannot start does not stop the others.
     */
    private void startDetectors(InteractiveEvents interactiveEvents) {
        for (InteractiveEvent event : interactiveEvents.events) {

            boolean hasPermissions = false;
            // A null detectorInfo leaves hasPermissions false, and the event is only logged below.
            DetectorInfo detectorInfo = SdkConfig.getInstance().getDetectorInfo(event.method.interactionType);

            if (detectorInfo != null) {
                // TAP can pass this check, but the switch below creates detectors only for SHAKE,
                // SPEECH and DIALOG, so a TAP event starts nothing and logs nothing.
                switch (detectorInfo.interactionType) {
                    case TAP:
                    case SHAKE:
                        // every sensor entry must be fully described
                        boolean checkAllPermissions = true;
                        // An empty sensorEntries list leaves the check true.
                        for (SensorEntry entry : detectorInfo.sensorEntries) {
                            if (entry.type == null || entry.type.sensorName == null || entry.type.sensorName.isEmpty()) {
                                checkAllPermissions = false;
                                break;
                            }
                        }
                        hasPermissions = checkAllPermissions;
                        break;
                    case DIALOG:
                    case SPEECH:
                        hasPermissions = true;
                        break;
                    default:
                }
            }

            if (hasPermissions) {
                InteractiveAdInstance entryInstance = null;
                if (event.method.interactionType != null) {
                    switch (event.method.interactionType) {
                        case SHAKE:
                        case SPEECH:
                        case DIALOG:
                            // The detector type comes from the same SdkConfig entry that passed
                            // the check above.
                            entryInstance = DetectorFactory.create(SdkConfig.getInstance().getDetectorInfo(event.method.interactionType).detectorType, context, event);
                            break;
                        default:
                            break;
                    }
                }
                if (entryInstance != null) {
                    // Older detectors of the same class are stopped before the new one is added,
                    // so the new one is not stopped with them.
                    stopSimilarDetectors(entryInstance);
                    detectorStartTime = System.currentTimeMillis();
                    detectors.add(entryInstance);
                    entryInstance.setListener(this);
                    entryInstance.start();
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onDetectorStarted: " + entryInstance.getClass().getSimpleName());
                    showNotification(event.method.getNotification("started"));

                    // Optionally runs a second, gesture-recognizer-service shake detector next to
                    // the main one.
                    if (SdkConfig.getInstance().grServiceEnabled) {
                        startGrServiceDetector(entryInstance, event);
                    }
                }
            } else {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Could not start detector for event with " + event.method.interactionType);
            }
        }
    }

    private void startGrServiceDetector(InteractiveAdInstance entryInstance, InteractiveEvent event) {
        // Only a ShakeDetector entry gets a companion. The first SHAKE info with GR_SERVICE type
        // is used, and its settings must be GestureRecognizerSettings for the cast below.
        if (entryInstance instanceof ShakeDetector) {
            DetectorInfo dInfo = null;
            for (DetectorInfo info : SdkConfig.getInstance().getDetectorInfos()) {
                if (info.interactionType == InteractionType.SHAKE && info.detectorType == ShakeDetectorType.GR_SERVICE) {
                    dInfo = info;
                    break;
                }
            }
            if (dInfo == null) {
                return;
            }

            final GestureRecognizerSettings settings = (GestureRecognizerSettings) dInfo.settings;
            InteractiveAdInstance grServiceDetector = WebSocketShakeDetector.create(context, event, settings);
            // Stops any earlier companion detector of the same class.
            stopSimilarDetectors(grServiceDetector);
            detectors.add(grServiceDetector);
            // The companion gets its own listener. Its detections are only logged and stop it, so
            // they send no tracking, start no action and give no feedback. It leaves detectors
            // only through onDetectorFinished.
            grServiceDetector.setListener(new DetectorListener() {
                @Override
                public void onDetectorFinished(InteractiveAdInstance detectorInstance) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onDetectorFinished: " + detectorInstance.getClass().getSimpleName());
                    detectors.remove(detectorInstance);
                }

                @Override
                public void onAdEvent(InteractiveAdInstance detectorInstance, OblenoAdEvent.AdEventType adEventType) {
                    // Unused
                }

                @Override
                public void onDetectorError(InteractiveAdInstance detectorInstance, Error error) {
                    detectorInstance.stop();
                    Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "onDetectorError: " + error.getClass().getSimpleName() + " : " + error.getMessage());

                }

                @Override
                public void onDetectorEvent(InteractiveAdInstance detectorInstance, String event, DetectedMethod method) {
                    // Unused
                }

                @Override
                public void onDetected(InteractiveAdInstance detectorInstance, String event, Map<String, String> eventParams) {
                    Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "Additional GRServiceDetector onDetected: " + detectorInstance.getClass().getSimpleName() + " Event: " + event);
                    detectorInstance.stop();

                }
            });
            grServiceDetector.start();
            Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "onDetectorStarted: " + grServiceDetector.getClass().getSimpleName());
        }
    }

    /**
     * Takes the response's action description, not a running InteractiveAction. Each map in
     * trackingEvents that has the event as a key yields one request. "detected" URLs get
     * shakeTimeOffset, and then every eventParams entry is appended as key=value. For example,
     * detected with an offset of 2500 and params {a=1} appends shakeTimeOffset=2500 and then a=1.
     */
    private void sendTrackingEvents(final String event, final com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveAction action, final Map<String, String> eventParams) {
        if (action == null || action.trackingEvents == null || action.trackingEvents.size() == 0) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Invalid trackingEvents!");
            return;
        }
        // The network work runs on the SDK executor, so no callback here waits on the requests.
        OblenoSDK.OBLENO_MAX_PRIORITY_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Map<String, String>> trackingEvents = action.trackingEvents;

                for (int i = 0; i < trackingEvents.size(); i++) {
                    if (trackingEvents.get(i).containsKey(event)) {
                        String urlString = trackingEvents.get(i).get(event);
                        // The match is case-insensitive, unlike the exact key lookup above.
                        if (event.equalsIgnoreCase("detected")) {
                            urlString = InteractiveAdsUtils.appendQueryParam(urlString, shakeTimeOffsetKey + "=" + detectionTimeOffset);
                        }

                        if (eventParams != null && eventParams.size() > 0) {

                            for (Map.Entry<String, String> entry : eventParams.entrySet()) {
                                urlString = InteractiveAdsUtils.appendQueryParam(urlString, entry.getKey() + "=" + entry.getValue());
                            }
                        }

                        URL url = null;
                        try {
                            // A malformed URL is logged, and that tracking entry is skipped.
                            url = new URL(urlString);
                        } catch (Exception e) {
                            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", e.getClass().getSimpleName() + ": " + e.getMessage());
                        }

                        HttpURLConnection urlConnection = null;
                        if (url != null) {
                            try {
                                urlConnection = (HttpURLConnection) url.openConnection();
                                // Uses a 30-second read timeout and follows redirects. No connect
                                // timeout is set.
                                urlConnection.setReadTimeout(30000);
                                urlConnection.setInstanceFollowRedirects(true);
                            } catch (IOException e) {
                                Logger.log(LoggingBehavior.NETWORK_REQUESTS, "InteractiveAds", "HttpURLConnection IOException::" + e.getMessage());
                            } catch (Exception e) {
                                Logger.log(LoggingBehavior.NETWORK_REQUESTS, "InteractiveAds", "HttpURLConnection Exception::" + e.getMessage());
                            }
                        }

                        if (urlConnection != null) {
                            int responseCode = 0;
                            try {
                                // getResponseCode sends the request. Only the status code is
                                // logged, and the body is never read.
                                responseCode = urlConnection.getResponseCode();
                                Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "Response:" + responseCode + " on:" + urlString);
                            } catch (IOException e) {
                                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "IOException::" + "response code=" + responseCode + " url:" + urlString + " error message:" + e.getMessage());
                            } catch (Exception e) {
                                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Exception urlConnection.getResponseCode() ::" + "response code=" + responseCode + " error message:" + e.getMessage());
                            } finally {
                                // The connection is released whether or not the request succeeded.
                                urlConnection.disconnect();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The notification map supplies "text", "title" and "bigIconURL". It is shown only while the
     * app is not in the foreground, and a null map shows nothing.
     */
    private void showNotification(Map<String, String> event) {
        if (event != null) {
            if (!OblenoSDK.isAppOnForeground()) {
                Logger.log(LoggingBehavior.INFORMATIONAL, "InteractiveAds", "showingNotification: " + event.get("title"));
                InteractiveAdsUtils.showNotification(context, event.get("text"), event.get("title"), event.get("bigIconURL"), notificationSmallIcon, notificationChannel);
            }
        }
    }

    private void stopSimilarDetectors(InteractiveAdInstance instance) {
        for (InteractiveAdInstance singleInstance : detectors) {
            // Matches on the exact runtime class. A new overlay instance never stops others,
            // though an overlay can still be stopped by a new non-overlay of its class.
            if (singleInstance.getClass() == instance.getClass() && !(instance instanceof InteractiveAdOverlay)) {
                singleInstance.stop();
            }
        }
    }

    /**
     * Clears the pending timeout and calls release on every detector. Running actions are left
     * untouched.
     */
    public void stopAll() {
        if ((handler != null) && (pendingRunnable != null)) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
            handler = null;
        }
        for (InteractiveAdInstance instance : detectors) {
            instance.release();
        }
    }

    /**
     * Called when playback pauses, stops, seeks or changes speed: once no ad is playing, the
     * detectors and the timeout are released.
     */
    public void refresh() {
        if (getAdData() == null) {
            stopAll();
        }
    }

    @Override
    public NotificationType getNotificationType() {
        return notificationType;
    }

    @Override
    public void setNotificationChannel(NotificationChannel channel) {
        this.notificationChannel = channel;
    }

    @Override
    public void setNotificationSmallIcon(int smallIcon) {
        this.notificationSmallIcon = smallIcon;
    }

    @Override
    public void setNotificationType(NotificationType type) {
        // Assigns the static field, so every controller uses the new type.
        notificationType = type;
    }

    public interface InteractiveAdListener {

        void onInteractiveAdEvent(OblenoAdEvent.AdEventType eventType, Map data, InteractiveEvents interactiveEvents);
    }


}
