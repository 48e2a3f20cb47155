/*
 * Coordinates playback of live and on-demand audio services as a singleton that sits between
 * service objects, the app's streaming player, a DAB manager, an advert SDK and analytics.
 * Services call back through startServicePlayback and stopServicePlayback. Live playback either
 * tunes DAB or builds a tokenised stream URL and starts the IP stream. On-demand playback either
 * resolves a media-selector feed asynchronously, handled in update, or starts at once from a saved
 * position. Player audio events drive fallback to another stream on error, seekability, paired
 * analytics events and re-notification of this Observable's observers, while a one-second timer
 * adds up per-station listening statistics; init must run before use and cleanUp undoes its
 * registrations.
 */
package uk.co.eldavan.base.manager.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.obleno.sdk.OblenoSDK;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEventListener;
import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.OnDemandInfo;
import com.renvolia.framework.player.OnDemandItem;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.advert.RPAdvertManager;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.manager.dab.ChManagerDb;
import uk.co.eldavan.base.manager.dab.RPDabManager;
import uk.co.eldavan.base.manager.dab.RadioPlayerDABConfig;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.model.AudioStreamItem;
import uk.co.eldavan.base.model.BearerDAB;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.MediaSetFeed;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.SimpleODListener;

/**
 * Observers of this object receive three kinds of argument: AudioEvent from audioEventReceived,
 * PlayerState from setState, and String from setError. As an Observer it handles media-set feed
 * responses and DAB manager scan and service-check updates.
 */
public class RPPlaybackManager extends Observable implements Services.ServicePlaybackInterface, Observer, AudioEventListener, AudioServiceListener {

    /**
     * Bindable holder of the service being played. Set it through setCurrentService so the on-air
     * manager's station id changes with it.
     */
    public ObservableField<Services.Service> currentService = new ObservableField<>();
    /**
     * Returned by getPositionInList when the bearer is null or the list is empty; getStation then
     * yields no station.
     */
    private static final int INVALID_STATION_LIST = -2;
    /**
     * Returned by getPositionInList when the list has entries but none matches; getStation then
     * falls back to the first entry.
     */
    private static final int STATION_ITEM_NOT_FOUND = -1;
    /**
     * Offset added to the current index and wrapped with mod, so stepping back from index 0 lands
     * on the last entry.
     */
    private static final int PREVIOUS = -1;
    private static final int NEXT = 1;
    /**
     * Playlist handed over through setPlayList. On non-TV devices OD next/previous step through
     * it, and it is passed back to play so the next item keeps the same playlist.
     */
    public List<Services.Service> currentPlaylist;

    public StreamingApplication.PlayerState getCurrentState() {
        return currentState;
    }

    // DAB PLAYBACK ATTEMPTS
    private int dabSwitchAttempts;

    /**
     * Created in init. This object registers on it for each selector request and removes itself
     * when a non-exception response arrives.
     */
    private MediaSetFeed mediaSetFeed;

    /**
     * Created in init before configureStreamingService, which registers it with the app and the
     * cast instance.
     */
    public OnDemandListener onDemandListener;

    /**
     * Stream chosen for the current on-demand item. Cleared at the start of each OD request, so
     * handleMediaSetFeedResponse ignores feed replies when nothing is pending.
     */
    private AudioStreamItem currentODAudioStream;
    /**
     * Stream chosen for the current live service. On a player error it is flagged failed before
     * initAndStartLiveStream picks a stream again.
     */
    private AudioStreamItem currentLiveAudioStream;
    /**
     * Read in init and substituted for the ~DEVICEID~ token in stream URLs.
     */
    private String androidId;

    /**
     * Set true when OD starts and false when live starts, then overwritten by every audio event
     * according to its type.
     */
    public ObservableField<Boolean> isSeekable = new ObservableField<>();

    /**
     * Services from the last completed DAB scan that also have an IP bearer.
     */
    private ArrayList<Services.Service> dabScanResults = new ArrayList<>();
    /**
     * Number of delayed retries allowed after a DAB service check fails.
     */
    private int maxDABSwitchAttempts = 3;
    /**
     * Delay passed to playServiceAfter when switching an IP-playing service over to DAB.
     */
    private int dabSignalAcceptPeriod = 15000; // delay in milliseconds before the DAB service is played
    private ConfigFeed config;

    // Listening Info
    public static final long LISTEN_INFO_UPDATE_RATE = 1000; // 1 second.
    /**
     * Fires listenInfoTimerTask every LISTEN_INFO_UPDATE_RATE ms on the Timer's own background
     * thread.
     */
    private Timer listenInfoTimer;
    private TimerTask listenInfoTimerTask;
    /**
     * Main-looper handler used by the toast helpers so messages raised on timer or observer
     * threads show on the UI thread. It stays null when there is no app and becomes null after
     * cleanUp, and toasts are then skipped.
     */
    private Handler handler;

    /**
     * Per-station statistics. Keys are the live service id followed by a suffix such as
     * TotalMinutes, TotalSeconds, SessionCount, CatchupMinutes, CatchupCount, CurrentListen or
     * LastListen.
     */
    private Settings listeningInfo;
    /**
     * Looked up by service name to fill the "shared" flag in getListeningInfo.
     */
    private Settings sharedStations;
    /**
     * Epoch ms when the current live stream started, or -1 when there is no session. While it is
     * -1, updateListeningInfo adds nothing.
     */
    private long sessionStartTime = -1;
    /**
     * Epoch ms when the current on-demand item started, or -1. updateListeningInfoODEnd adds
     * catch-up minutes only when it is set.
     */
    private long catchupStartTime = -1;
    /**
     * Time of the previous timer tick. It is not reset between sessions; updateListeningInfo takes
     * the larger of it and sessionStartTime, so older values are ignored.
     */
    private long lastListenInfoUpdateTime = -1;

    /**
     * Milliseconds played in the current session. Reset to 0 at each live or OD start and
     * refreshed on every timer tick.
     */
    private ObservableField<Long> currentServiceListeningDuration = new ObservableField<>();

    /**
     * Random id created when a live stream starts, so the matching stopStream analytics call
     * carries the same id.
     */
    public String uuid;

    // analytics state tracking
    boolean wasStreamStopped = true;
    /**
     * Together with wasODPaused, decides whether an OD PLAYING event is reported as a start or a
     * resume, and stops duplicate pause or stop reports.
     */
    boolean wasODStopped = true;
    boolean wasODPaused = false;

    private RPMainApplication rpApp;

    /**
     * Without an app no handler is created, and most methods return early because they check
     * rpApp.
     */
    public RPPlaybackManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
        if (this.rpApp != null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Returns the internal list itself, which each completed scan clears and refills.
     */
    public ArrayList<Services.Service> getDABScanResults() {
        return dabScanResults;
    }

    private static RPPlaybackManager instance;

    /**
     * Lazily creates the single instance. The rpApp argument is used only on the first call and
     * ignored after that.
     */
    public static RPPlaybackManager getInstance(RPMainApplication rpApp) {
        if(instance == null)
            instance = new RPPlaybackManager(rpApp);
        return instance;
    }

    /**
     * Call once after construction. The timer task must exist before it is scheduled, and
     * onDemandListener must exist before configureStreamingService registers it.
     */
    public void init()
    {
        if (rpApp == null) return;

        // get the config feed
        config = rpApp.config;

        // Get the androidId.
        androidId = android.provider.Settings.Secure.getString(rpApp.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // Set the user agent.
        rpApp.setUserAgent("Radioplayer Android app");

        // create the listening info and shared stations settings files.
        listeningInfo = new Settings();
        // Loads the statistics store under the name "ListeningInfo"; the shared-station store
        // follows under "SharedStations".
        listeningInfo.load(rpApp, "ListeningInfo");
        sharedStations = new Settings();
        sharedStations.load(rpApp, "SharedStations");

        // Initialise the listen info timer task.
        initialiseListenInfoTimerTask();

        // Create the listen info timer and set the timer task.
        listenInfoTimer = new Timer();
        // First tick after 1000 ms, then one per second. The task does nothing unless the app
        // reports it is playing.
        listenInfoTimer.schedule(listenInfoTimerTask, 1000, LISTEN_INFO_UPDATE_RATE);

        // initialize the media set feed
        mediaSetFeed = MediaSetFeed.newInstance(rpApp);

        // initDAB registers again; java.util.Observable ignores an observer it already holds, so
        // updates still arrive once.
        RPDabManager.getInstance(rpApp).addObserver(this);

        // initialize the on demand listener
        onDemandListener = new OnDemandListener();

        // configure streaming service
        configureStreamingService();
    }

    public AudioStreamItem getCurrentLiveAudioStream() {
        return currentLiveAudioStream;
    }

    public AudioStreamItem getCurrentODAudioStream() {
        return currentODAudioStream;
    }

    /**
     * When true, live stream states are not reset and a player error does not trigger fallback to
     * another stream.
     */
    private boolean testMode;
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Callbacks for UI that shows on-demand progress. OnDemandListener fans each call out to every
     * registered listener.
     */
    public interface PlaybackOnDemandListener {
        void setProgressPercent(final int progressPercent);
        void setBufferPercent(final int bufferPercent);
        void setState(StreamingApplication.PlayerState state);
    }
    /**
     * Iterated directly by OnDemandListener, so a listener must not add or remove listeners from
     * inside a callback.
     */
    List<PlaybackOnDemandListener> playbackOnDemandListeners = new ArrayList<>();
    public void addPlaybackOnDemandListener(PlaybackOnDemandListener listener) {
        if (playbackOnDemandListeners.contains(listener)) return;
        playbackOnDemandListeners.add(listener);
    }
    public void removePlaybackOnDemandListener(PlaybackOnDemandListener listener) {
        playbackOnDemandListeners.remove(listener);
    }

    /**
     * Registered with both the app and the cast instance, so local and cast on-demand progress
     * reach the same listeners. Null entries are skipped.
     */
    class OnDemandListener extends SimpleODListener {

        @Override
        public Context getContext() {
            return rpApp;
        }

        @Override
        public void setBufferPercent(int bufferPercent) {
            for (PlaybackOnDemandListener listener : playbackOnDemandListeners) {
                if (listener != null) listener.setBufferPercent(bufferPercent);
            }
        }

        @Override
        public void setProgressPercent(int progressPercent) {
            for (PlaybackOnDemandListener listener : playbackOnDemandListeners) {
                if (listener != null) listener.setProgressPercent(progressPercent);
            }
        }

        @Override
        public void setState(StreamingApplication.PlayerState state) {
            for (PlaybackOnDemandListener listener : playbackOnDemandListeners) {
                if (listener != null) listener.setState(state);
            }
        }
    }

    /**
     * Returns 20000 ms (20 s) whether or not config is loaded. The value becomes the player's
     * rewind step in configureStreamingService.
     */
    private int getRewindSeekDurationFromConfig() {
        if (config == null) return 20000;
        return 20000;
    }

    /**
     * Returns 20000 ms whether or not config is loaded. The value becomes the forward seek step.
     */
    private int getForwardSeekDurationFromConfig() {
        if (config == null) return 20000;
        return 20000;
    }

    /**
     * Registers this object for audio events and sets the on-demand listener, a retry count of 3,
     * live buffer sizes and seek steps. Needs onDemandListener to exist already, so it runs at the
     * end of init.
     */
    public void configureStreamingService() {

        if (rpApp == null) return;

        // setup the audio event listener
        rpApp.addAudioEventListener(this);

        // set the on demand listener
        rpApp.setOnDemandServiceListener(onDemandListener);
        // Configure the chromecast.
        AimChromecast.getInstance().setOnDemandListener(onDemandListener);

        // Set the retry count.
        rpApp.setMaxRetryCount(3);

        // initialise the buffering sized based on settings.
        configureLiveStreamBuffers();

        // set the seek durations based on the config.
        rpApp.setForwardSeekDuration(getForwardSeekDurationFromConfig());
        rpApp.setRewindSeekDuration(getRewindSeekDurationFromConfig());
    }

    /**
     * Hands the app's own live-buffer minimum, maximum, start and restart thresholds back to
     * initBuffer.
     */
    private void configureLiveStreamBuffers() {
        if (rpApp == null) return;
        rpApp.initBuffer(rpApp.getMinLiveStreamBuffer(), rpApp.getMaxLiveStreamBuffer(), rpApp.getMinLiveStreamBufferForPlaybackStart(), rpApp.getMinLiveStreamBufferForPlaybackReStart());
    }

    private StreamingApplication.PlayerState currentState;
    /**
     * Station list used for next/previous on TV. It must be set through setCurrentTVServiceList
     * before TV navigation, because getService indexes into it.
     */
    public List<Services.Service> currentTVServiceList;

    /**
     * Passing null clears the on-air station id. Otherwise the on-air manager receives the
     * service's live service id, so an OD item reports its station.
     */
    public void setCurrentService(Services.Service currentService) {
        this.currentService.set(currentService);
        if (currentService == null) {
            RPOnAirManager.getInstance(rpApp).setCurrentStationId(null);
        } else {

            RPOnAirManager.getInstance(rpApp).setCurrentStationId(currentService.getLiveServiceId());
        }
    }

    /**
     * Returns null when nothing is selected, which makes processNextRequest and
     * processPreviousRequest do nothing.
     */
    private Services.ServiceType getCurrentServiceType() {
        if (currentService == null) return null;
        Services.Service service = currentService.get();
        return service != null ? service.getServiceType() : null;
    }

    /**
     * Tells the service itself to stop, passing this object as its playback interface.
     */
    public void stopCurrentService() {
        if (currentService == null || currentService.get() == null) return;
        currentService.get().stop(RPPlaybackManager.this);
    }

    public void startCurrentService() {
        if (currentService == null || currentService.get() == null) return;
        currentService.get().play(RPPlaybackManager.this);
    }

    public BearerIP getCurrentIpBearer() {
        if (currentService == null || currentService.get() == null) return null;
        return currentService.get().getIPBearer();
    }

    /**
     * Dispatches on the current service type; any other type, or no service, is ignored.
     */
    public void processNextRequest() {
        Services.ServiceType serviceType = getCurrentServiceType();

        if (serviceType == Services.ServiceType.LIVE)
            processNextLive();
        else if (serviceType == Services.ServiceType.OD) {
            processODNext();
        }
    }

    public void processPreviousRequest() {
        Services.ServiceType serviceType = getCurrentServiceType();

        if (serviceType == Services.ServiceType.LIVE)
            processPreviousLive();
        else if (serviceType == Services.ServiceType.OD) {
            processODPrevious();
        }
    }

    /**
     * On TV it wraps around currentTVServiceList. Elsewhere it steps linearly with no wrap.
     * Example: with 3 items and the current item at index 2, pos becomes 3, which is not less than
     * 3, so nothing plays. Only OD entries are played.
     */
    private void processODNext() {
        if (rpApp == null) return;
        if (rpApp.isTV()) {
            playNextTVService();
        } else {
            if(RPUtils.isEmpty(currentPlaylist)) return;
            // Position comes from the app's current service, not this object's field.
            Services.Service currentService = rpApp.getCurrentService();
            int pos = currentPlaylist.indexOf(currentService);

            if(pos < 0) return;
            pos++;

            if(pos < currentPlaylist.size()) {
                currentService = currentPlaylist.get(pos);
                if (currentService != null && currentService.getServiceType() == Services.ServiceType.OD)
                    currentService.play(RPPlaybackManager.this, currentPlaylist);
            }
        }
    }

    /**
     * Linear step back with no wrap. From index 0, pos becomes -1 and nothing plays. A current
     * item missing from the playlist also returns early.
     */
    private void processODPrevious() {
        if (rpApp == null) return;
        if (rpApp.isTV()) {
            playPreviousTVService();
        } else {
            if(RPUtils.isEmpty(currentPlaylist)) return;
            Services.Service currentService = rpApp.getCurrentService();
            int pos = currentPlaylist.indexOf(currentService);

            if(pos < 0) return;
            pos--;

            if(pos >= 0) {
                currentService = currentPlaylist.get(pos);
                if (currentService != null && currentService.getServiceType() == Services.ServiceType.OD)
                    currentService.play(RPPlaybackManager.this, currentPlaylist);
            }
        }
    }

    /**
     * Wraps around the TV list; if the current service is not in it, the first entry plays.
     */
    private void playNextTVService() {
        Services.Service nextStation = getService(currentTVServiceList, NEXT);
        if (nextStation != null) nextStation.play(RPPlaybackManager.this);
    }

    private void playPreviousTVService() {
        Services.Service prevStation = getService(currentTVServiceList, PREVIOUS);
        if (prevStation != null) prevStation.play(RPPlaybackManager.this);
    }

    /**
     * playList must be non-null and non-empty. Example with 5 entries: index 4 with NEXT gives
     * mod(5,5)=0; index 0 with PREVIOUS gives mod(-1,5)=4. A current service not in the list
     * yields entry 0.
     */
    private Services.Service getService(List<Services.Service> playList, int value) {
        if (rpApp == null) return null;
        if (rpApp.getCurrentService() == null) return null;

        Services.Service currentStation = null;

        int currentIndex = playList.indexOf(rpApp.getCurrentService());

        if (currentIndex >= 0)
            currentStation = playList.get(mod(currentIndex + value, playList.size()));
        else
            currentStation = playList.get(0);

        return currentStation;
    }

    /**
     * Tries favourites first. getStation falls back to the first favourite when the current
     * station is not a favourite, so recommended stations are used only when the favourites list
     * is empty or the current service has no IP bearer.
     */
    private void processNextLive() {

        if (rpApp == null) return;

        if (rpApp.isTV()) {
            playNextTVService();
        } else {
            if (currentService == null) return;
            // Get the next station
            Services.Service nextStation = getNextStation(rpApp.getFavouriteStations());

            if (nextStation == null)
                nextStation = getNextStation(rpApp.getRecommendedStations());

            if (nextStation == null) return;

            nextStation.play(RPPlaybackManager.this);
        }
    }

    /**
     * Mirror of processNextLive that steps backwards, with the same favourites-then-recommended
     * order.
     */
    private void processPreviousLive() {
        if (rpApp == null) return;

        if (rpApp.isTV()) {
            playPreviousTVService();
        } else {
            if (currentService == null) return;

            // Get the previous station
            Services.Service prevStation = getPreviousStation(rpApp.getFavouriteStations());

            if (prevStation == null)
                prevStation = getPreviousStation(rpApp.getRecommendedStations());

            if (prevStation == null) return;

            prevStation.play(RPPlaybackManager.this);
        }
    }

    private Services.Service getPreviousStation(List<Services.Service> list) {
        return getStation(list, PREVIOUS);
    }

    private Services.Service getNextStation(List<Services.Service> list) {
        return getStation(list, NEXT);
    }

    public void setCurrentTVServiceList(List<Services.Service> currentTVServiceList) {
        this.currentTVServiceList = currentTVServiceList;
    }

    /**
     * Finds the current service's IP bearer in stationList by id and steps by value with
     * wrap-around. Returns null when there is no current service, it has no IP bearer, or the list
     * is empty.
     */
    private Services.Service getStation(List<Services.Service> stationList, int value) {

        if (rpApp == null) return null;

        Services.Service currentService = rpApp.getCurrentService();
        Services.Service station = null;

        // If there no media item currently playing then return null
        if (currentService == null) return station;
        if (currentService.getIPBearer() == null) return station;

        // Matching is done on the IP bearer, so an OD item or a DAB-only service without one never
        // reaches this line.
        int pos = getPositionInList(stationList, currentService.getIPBearer());

        if (pos >= 0) {
            // Example: 4 stations with the match at index 3 and NEXT gives mod(4,4)=0, the first
            // station.
            station = stationList.get(mod(pos + value, stationList.size()));
        } else if (pos == STATION_ITEM_NOT_FOUND) {
            station = stationList.get(0);
        }

        return station;
    }

    /**
     * Java's % keeps the sign of a, so -1 % 4 is -1; adding b gives 3. b must be positive.
     */
    private int mod(int a, int b) {
        int r = a % b;
        return r < 0 ? r + b : r;
    }

    /**
     * Compares ids ignoring case and returns the first match, INVALID_STATION_LIST for a null item
     * or empty list, or STATION_ITEM_NOT_FOUND otherwise.
     */
    private int getPositionInList(List<Services.Service> stationList, RadioPlayerItem mediaItem) {
        if (mediaItem == null) return INVALID_STATION_LIST;

        final int stationListSize = stationList.size();

        if (stationListSize > 0) {
            for (int i = 0; i < stationListSize; i++) {
                if (stationList.get(i).id.equalsIgnoreCase(mediaItem.id)) return i;
            }
        } else {
            return INVALID_STATION_LIST;
        }

        return STATION_ITEM_NOT_FOUND;
    }

    /**
     * Stops the current service first, so its stop path (OD statistics, DAB cancel, player stop)
     * runs before the new service replaces currentService.
     */
    @Override
    public void startServicePlayback(Services.Service s, boolean isDirectToAir, Services.ServiceType serviceType) {

        // stop any service that is currently playing
        stopCurrentService();

        // send to appropriate service type start
        if (serviceType == Services.ServiceType.LIVE) {
            startLiveService(s, isDirectToAir);
        } else if (serviceType == Services.ServiceType.OD) {
            startODService(s);
        }
    }

    /**
     * Records catch-up minutes for OD, or cancels and stops DAB for live when the device is
     * DAB-capable. Both IP players are then stopped regardless of service type. currentService is
     * not cleared here.
     */
    @Override
    public void stopServicePlayback() {

        if (rpApp == null) return;

        Services.Service currentService = getCurrentService();

        // Get media item being played
        if (currentService != null && (currentService.getServiceType() == Services.ServiceType.OD)) {
            updateListeningInfoODEnd();
        } else if (currentService != null && (currentService.getServiceType() == Services.ServiceType.LIVE)) {
            if(RPDabManager.getInstance(rpApp).isDABCompatible()) {
                RPDabManager.getInstance(rpApp).cancelPendingServicePlayback();
                // Clearing attempts here means a delayed retry that is still pending starts
                // counting again from 0.
                dabSwitchAttempts = 0;
                RPDabManager.getInstance(rpApp).stopPlayback();
            }
        }
        // With the start times back at -1, the timer's updateListeningInfo stops adding time until
        // the next stream start.
        sessionStartTime = -1;
        catchupStartTime = -1;

        // Stop main player and the on demand
        rpApp.stopStreaming();
        rpApp.stopOnDemand();
    }

    @Override
    public void setPlayList(List<Services.Service> playList) {
        this.currentPlaylist = playList;
    }

    /**
     * Sets the service and seekability before the stream is resolved. The live service is passed
     * along as the image fallback and the analytics station id.
     */
    private void startODService(Services.Service service) {
        if (service == null) return;

        // set the current service
        setCurrentService(service);

        isSeekable.set(true);

        // initialise the on demand stream
        BearerIP odIPBearer = service.getIPODBearer();
        initAndStartODStream(odIPBearer, service.getLiveService());
    }

    /**
     * Picks HQ on Wi-Fi or LAN, or when HQ is always on, and LQ otherwise; unlike live, there is
     * no fallback when the chosen quality is missing. Media-selector streams finish asynchronously
     * through the feed, and other streams start here at their saved position. Offline, a toast is
     * shown directly on the calling thread.
     */
    private void initAndStartODStream(BearerIP odStream, Services.Service service) {
        if (odStream == null) return;

        AudioStreamItem hqAudioStream = odStream.getOnDemandStream(true);
        AudioStreamItem lqAudioStream = odStream.getOnDemandStream(false);

        AudioStreamItem odAudioStream = null;

        // Cleared up front so a feed reply for an earlier item finds no matching stream while this
        // request is pending.
        this.currentODAudioStream = null;

        boolean isUsingHQAlways = rpApp.isUsingHQAlways();

        if (Utils.isNetworkConnected(rpApp)) {
            // select the appropriate stream quality
            if (Utils.isNetworkWiFiOrLan(rpApp) || isUsingHQAlways) {
                odAudioStream = hqAudioStream;
            } else {
                odAudioStream = lqAudioStream;
            }

            this.currentODAudioStream = odAudioStream;
            if (odAudioStream != null) {

                // check if the media set feed url needs to be retrieved.
                if (odAudioStream.mimeType != null && odAudioStream.mimeType.equals("application/vnd.bbc-mediaselector+json")) {

                    // set up the media set feed
                    mediaSetFeed.setUrl(adjustMediaSetForChromecast(odAudioStream.url));
                    // No credentials are sent. Observer registration is idempotent and is undone
                    // in update on the first non-exception reply.
                    mediaSetFeed.setHTTPAuthorization(null, null);
                    mediaSetFeed.addObserver(this);
                    mediaSetFeed.startFeed();

                } else {

                    // get the main image
                    String mainImageURL = odStream.imageUrl;
                    // The bearer's image is preferred, then the live service's image.
                    if (mainImageURL == null && service != null) {
                        mainImageURL = service.getImageUrl();
                    }

                    // The id is null for direct streams. The selector path passes the rewritten
                    // URL as the id instead.
                    initOnDemand(null, odStream, odAudioStream, lqAudioStream, mainImageURL);

                    // Starts catch-up timing and increments CatchupCount before playback begins.
                    updateListeningInfoODStart();

                    if (this.currentODAudioStream != null && odStream != null) {
                        if (odStream.id != null) {
                            RPAnalyticsManager.getInstance(rpApp).logOnDemandEvent(Installation.id(rpApp),
                                    URLEncoder.encode(odStream.id), service != null ? service.id : null);
                        }
                        // Resumes from the stored position for this URL, or from 0 when playback
                        // had reached the last second.
                        rpApp.startOnDemand(getOnDemandPosition(this.currentODAudioStream.url));

                    }

                }

            }
        } else {
            Toast.makeText(rpApp, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Repeats the quality choice and URL rewrite used at start, so it looks up progress under the
     * same URL the player used. Returns 0 for live, a missing bearer, offline, or no stored info.
     */
    public int getServiceProgress(Services.Service service) {
        if (service == null || service.getServiceType() == Services.ServiceType.LIVE) return 0;
        BearerIP odStreamBearer = service.getIPODBearer();
        if (odStreamBearer == null) return 0;

        AudioStreamItem hqAudioStream = odStreamBearer.getOnDemandStream(true);
        AudioStreamItem lqAudioStream = odStreamBearer.getOnDemandStream(false);

        AudioStreamItem odAudioStream = null;

        if (Utils.isNetworkConnected(rpApp)) {
            if (Utils.isNetworkWiFiOrLan(rpApp) || rpApp.isUsingHQAlways()) {
                odAudioStream = hqAudioStream;
            } else {
                odAudioStream = lqAudioStream;
            }
        }
        if (odAudioStream == null) return 0;

        String url = odAudioStream.url;
        if (odAudioStream.mimeType != null && odAudioStream.mimeType.equals("application/vnd.bbc-mediaselector+json"))
            url = adjustMediaSetForChromecast(url);
        return getOnDemandPosition(url);
    }

    /**
     * Returns -1 for live, a missing bearer or offline, but 0 when the URL is empty or no info is
     * stored, because those cases come from getOnDemandDuration.
     */
    public int getServiceDuration(Services.Service service) {
        if (service == null || service.getServiceType() == Services.ServiceType.LIVE) return -1;
        BearerIP odStreamBearer = service.getIPODBearer();
        if (odStreamBearer == null) return -1;

        AudioStreamItem hqAudioStream = odStreamBearer.getOnDemandStream(true);
        AudioStreamItem lqAudioStream = odStreamBearer.getOnDemandStream(false);

        AudioStreamItem odAudioStream = null;
        if (Utils.isNetworkConnected(rpApp)) {
            if (Utils.isNetworkWiFiOrLan(rpApp) || rpApp.isUsingHQAlways()) {
                odAudioStream = hqAudioStream;
            } else {
                odAudioStream = lqAudioStream;
            }
        }
        if (odAudioStream == null) return -1;

        String url = odAudioStream.url;
        if (odAudioStream.mimeType != null && odAudioStream.mimeType.equals("application/vnd.bbc-mediaselector+json"))
            url = adjustMediaSetForChromecast(url);
        return getOnDemandDuration(url);
    }

    /**
     * Treats the last second as finished. Example: duration 1800000 and position 1799500, which is
     * at least 1799000, so 0 is returned and also written into the info object.
     */
    private int getOnDemandPosition(String url) {

        if (Utils.isEmpty(url)) return 0;

        OnDemandInfo onDemandInfo = rpApp.getOnDemandInfo(url);
        if (onDemandInfo != null) {
            if (onDemandInfo.position >= (onDemandInfo.duration - 1000)) onDemandInfo.position = 0;
            return onDemandInfo.position;
        }

        return 0;
    }

    /**
     * Returns 0 when the URL is empty or the app has no info for it.
     */
    private int getOnDemandDuration(String url) {

        if (Utils.isEmpty(url)) return 0;

        OnDemandInfo onDemandInfo = rpApp.getOnDemandInfo(url);
        if (onDemandInfo != null) return onDemandInfo.duration;

        return 0;
    }

    /**
     * Configures the player's mime type, user agent and bit rates, then loads a single-item list
     * at index 0. Missing HQ or LQ streams become empty URLs and a bit rate of 0.
     */
    private void initOnDemand(String id, BearerIP odStreamBearer, AudioStreamItem highQualityAudioStream, AudioStreamItem lowQualityAudioStream, String mainImageURL) {

        if (odStreamBearer == null) return;

        // get the mime type
        String mimeType = highQualityAudioStream != null ? highQualityAudioStream.mimeType : "";

        // set the mime type in the streaming application
        String cm_lqUrl = lowQualityAudioStream != null ? lowQualityAudioStream.url : "";
        rpApp.setMimeType(mimeType, cm_lqUrl);

        // set the user agent
        rpApp.setUserAgent("Radioplayer Android app");

        // set the bit rates
        rpApp.setBitRate(highQualityAudioStream != null ? highQualityAudioStream.bitRate : 0, lowQualityAudioStream != null ? lowQualityAudioStream.bitRate : 0);

        OnDemandItem onDemandItem = new OnDemandItem();

        onDemandItem.id = id;
        onDemandItem.title = odStreamBearer.getShortName();
        onDemandItem.description = odStreamBearer.description;
        onDemandItem.lqUrl = lowQualityAudioStream != null ? lowQualityAudioStream.url : "";
        onDemandItem.hqUrl = highQualityAudioStream != null ? highQualityAudioStream.url : "";
        onDemandItem.mimeType = mimeType;
        onDemandItem.imageUrl = mainImageURL;

        ArrayList<OnDemandItem> onDemandItems = new ArrayList<>();
        onDemandItems.add(onDemandItem);

        // currentService was set before this call, so cast custom data carries the live service id
        // of the OD item being started.
        String liveBearerId = getCurrentLiveServiceId();
        setChromecastCustomData(liveBearerId);

        rpApp.initOnDemand(onDemandItems, 0, false);
    }

    /**
     * Offline it only shows a toast. Otherwise it marks the stream as not seekable, resets DAB
     * attempts and sets the service. It plays over DAB when DAB is enabled, no cast device is
     * connected and the call is not direct-to-air, and over IP otherwise.
     */
    private void startLiveService(Services.Service s, boolean isDirectToAir) {
        if (s == null) return;

        if (!Utils.isNetworkConnected(rpApp)) {
            toast(R.string.network_error, handler);
            return;
        }

        isSeekable.set(false);

        dabSwitchAttempts = 0;
        setCurrentService(s);

        // Update the remote control
        rpApp.updateStreamingRemoteControl(null, s.getNowPlaying(), "#" + s.getIPBearer().backgroundColourHint);

        // DAB Playback, unless connected to chromecast
        if (!isDirectToAir && isDABEnabled() && !AimChromecast.getInstance().isConnected()) {
            // Ensure DAB is stopped.
            RPDabManager.getInstance(rpApp).cancelPendingServicePlayback();
            // Stop the stream if it is currently playing.
            rpApp.stopStreaming();
            // Both IP players are stopped, so once DAB is unmuted and tuned it is the only source
            // for this service.
            rpApp.stopOnDemand();
            // Switch on DAB.
            RPDabManager.getInstance(rpApp).initNotification(rpApp.introActivityClass, rpApp.appName, null);
            RPDabManager.getInstance(rpApp).unMute();
            RPDabManager.getInstance(rpApp).setChannel(s);

        } else {
            // Stream live audio
            if (isDABEnabled()) {
                // Release current DAB playback.
                releaseDABPlayback();
            }
            // Reset the streams for failed items.
            resetLiveStreams(s.getIPBearer());
            // A false result while still online means no usable stream was picked, so the bearer's
            // stream states are reset after the error toast. Offline it reports a network error
            // instead.
            if (!initAndStartLiveStream()) {
                if (Utils.isNetworkConnected(rpApp)) {
                    toast(R.string.error_no_live_audio_url, handler);
                    if (this.currentService.get() != null) {
                        resetLiveStreams(this.currentService.get().getIPBearer());
                    }
                } else {
                    toast(R.string.network_error, handler);
                }
            }
        }
    }

    private boolean isDABEnabled() {
        boolean result = false;
        if (RPDabManager.getInstance(rpApp).isDABEnabled()) {
            result = true;
        }
        return result;
    }

    public void releaseDABPlayback() {
        /// Release the DAB Playback.
        RPDabManager.getInstance(rpApp).releaseDABPlayback();
    }

    /**
     * Skipped in test mode so failed flags set during tests are kept.
     */
    private void resetLiveStreams(BearerIP bearerIP) {
        if (bearerIP != null && !testMode) {
            bearerIP.resetLiveStreamStates();
        }
    }

    /**
     * Returns false for OD, no IP bearer, offline, or no stream picked. Wi-Fi, LAN or always-HQ
     * prefers HQ and falls back to LQ, while mobile data uses LQ only, so a bearer with only HQ
     * fails on mobile. Error handling calls this again after flagging the failed stream.
     */
    private boolean initAndStartLiveStream() {

        if (currentService == null || currentService.get() == null || currentService.get().getServiceType() == Services.ServiceType.OD)
            return false;

        BearerIP ipBearer = currentService.get().getIPBearer();
        if (ipBearer == null) return false;

        AudioStreamItem hqAudio = ipBearer.getLiveStream(true);
        AudioStreamItem lqAudio = ipBearer.getLiveStream(false);
        currentLiveAudioStream = null;

        boolean isUsingHQAlways = rpApp.isUsingHQAlways();

        // select the appropriate audioStreamItem
        if (Utils.isNetworkConnected(rpApp)) {
            if (Utils.isNetworkWiFiOrLan(rpApp) || isUsingHQAlways) {
                currentLiveAudioStream = hqAudio;
                if (currentLiveAudioStream == null) {
                    currentLiveAudioStream = lqAudio;
                }
            } else {
                currentLiveAudioStream = lqAudio;
            }
        }

        // check for a valid audio stream item
        if (currentLiveAudioStream == null) return false;

        // get the mime type
        String hqMimeType = currentLiveAudioStream.mimeType;
        // Empty when there is no LQ stream; the chosen stream's type is passed as the HQ mime
        // type.
        String lqMimeType = lqAudio != null ? lqAudio.mimeType : "";

        // Pass the LQ mimeType through as well
        rpApp.setMimeType(hqMimeType, lqMimeType);

        // set the bit rates
        rpApp.setBitRate(currentLiveAudioStream != null ? currentLiveAudioStream.bitRate : 0, lqAudio != null ? lqAudio.bitRate : 0);

        // set the chromecast custom data
        setChromecastCustomData(ipBearer.id);

        String hqStreamUrl = "";
        String lqStreamUrl = "";

        hqStreamUrl = currentLiveAudioStream.url;

        // Tokens are substituted in both URLs. A missing LQ URL becomes an empty string so replace
        // still has a value to work on.
        hqStreamUrl = applyStreamParameters(hqStreamUrl);
        lqStreamUrl = applyStreamParameters(lqAudio != null && lqAudio.url != null ? lqAudio.url : "");

        // When the advert manager enables its SDK, both URLs are decorated after token
        // substitution, so the SDK sees final values.
        if(RPAdvertManager.getInstance(rpApp).obleNoEnabled()){
            hqStreamUrl = OblenoSDK.decorateURL( hqStreamUrl );
            lqStreamUrl = OblenoSDK.decorateURL( lqStreamUrl );
            Log.d("hqStreamUrl (DECORATED) = " + hqStreamUrl);
            Log.d("lqStreamUrl (DECORATED) = " + lqStreamUrl);
        }


        // Passes the bearer's name, description and image along with both URLs. The two true flags
        // are fixed for live streams.
        rpApp.initStream(ipBearer.name, ipBearer.description, hqStreamUrl, lqStreamUrl, true, true, ipBearer.imageUrl, hqMimeType);

        RPAnalyticsManager.getInstance(rpApp).logListeningStation(Installation.id(rpApp), ipBearer.id);

        rpApp.startStreaming();
        // Each successful start counts a session and resets sessionStartTime, including restarts
        // made after a stream error.
        updateListeningInfoStreamStart();

        return true;
    }

    /**
     * Replaces the stream inside the current service: it stops the service, then plays url as both
     * HQ and LQ with no mime type, taking the HQ flag from settings. No listening statistics or
     * stream analytics are recorded here.
     */
    public void switchStreamWithinCurrentService(String url) {
        if (rpApp == null || url == null || url.length() == 0) return;
        stopCurrentService();
        Services.Service s = getCurrentService();
        if (s == null) return;
        String urlCompleted = applyStreamParameters(url);
        rpApp.setMimeType(null, null);
        rpApp.setChromecastCustomData(s.getLiveServiceId());
        rpApp.initStream(s.getServiceName(), s.getServiceDescription(), urlCompleted, urlCompleted, rpApp.settings.getBoolean("hq"), true, s.getImageUrl(), null);
        rpApp.startStreaming();
    }

    /**
     * Replaces placeholder tokens with platform, device id, advertising id, the Unix time in whole
     * seconds (12345678 ms gives 12345), app version, location and the consent string from default
     * shared preferences. Missing values become empty strings, and a null URL returns null.
     */
    private String applyStreamParameters(String streamURL) {
        if (rpApp == null || streamURL == null) return null;

        String appVersion = Utils.getVersionName(rpApp, getClass());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(rpApp);
        String tcString = prefs.getString("IABTCF_TCString","");
        return streamURL.replace("~PLATFORM~", "android")
                .replace("~DEVICEID~", androidId)
                .replace("~ADVERTISINGID~", "" + (rpApp.getAndroidAdvertisingId() != null ? rpApp.getAndroidAdvertisingId().getId() : ""))
                .replace("~UNIXTIMESTAMP~", "" + System.currentTimeMillis() / 1000)
                .replace("~APPVERSION~", appVersion != null ? appVersion : "")
                .replace("~LAT~", rpApp.currentLocation != null ? "" + rpApp.currentLocation.getLatitude() : "")
                .replace("~LONG~", rpApp.currentLocation != null ? "" + rpApp.currentLocation.getLongitude() : "")
                .replace("~TCSTRING~",tcString != null ? tcString : "");
    }

    /**
     * Returns an empty string rather than null when no service is set.
     */
    public String getCurrentLiveServiceId(){
        if(currentService.get() == null){
            return "";
        }else {
            return currentService.get().getLiveServiceId();
        }
    }
 
    public Services.Service getCurrentService() {
        return currentService == null ? null : currentService.get();
    }

    public String getCurrentServiceImage() {
        Services.Service s = getCurrentService();
        return s == null ? null : s.getImageUrl();
    }

    /**
     * Returns null until a live stream has been picked.
     */
    public String getCurrentLiveServiceUrl() {
        return currentLiveAudioStream != null ? currentLiveAudioStream.url : null;
    }

    public String getCurrentLiveServiceMimeType() {
        return currentLiveAudioStream != null ? currentLiveAudioStream.mimeType : null;
    }

    public String getCurrentODServiceUrl() {
        return currentODAudioStream != null ? currentODAudioStream.url : null;
    }

    /**
     * Returns the on-demand stream's mime type, or null when none is picked.
     */
    public String getCurrentLiveODMimeType() {
        return currentODAudioStream != null ? currentODAudioStream.mimeType : null;
    }

    /**
     * Acts only when the feed URL equals the rewritten URL of the stream currently selected, so
     * replies for an earlier request are dropped. For OD it plays the returned HLS URL as both
     * qualities; for live it restarts the stream on that URL.
     */
    private void handleMediaSetFeedResponse(String streamUrl, String hls) {

        // check for a valid media set feed url and current on demand stream item
        if (rpApp == null || currentODAudioStream == null || hls == null || streamUrl == null) {
            return;
        }

        // check for the current media item
        Services.Service currentService = getCurrentService();
        if (currentService == null) return;

        // check if the current service is an on demand item
        if (currentService.getServiceType() == Services.ServiceType.OD) {

            // get the live service of the on demand item
            Services.Service liveService = currentService.getLiveService();

            if (currentODAudioStream.url != null && adjustMediaSetForChromecast(currentODAudioStream.url).equals(streamUrl)) {
                // create the on demand stream item
                AudioStreamItem hlsAudioStream = new AudioStreamItem();
                hlsAudioStream.url = hls;
                hlsAudioStream.mimeType = "application/x-mpegURL";
                hlsAudioStream.bitRate = currentODAudioStream.bitRate;

                // get the main image
                String mainImageURL = currentService.getImageUrl();
                if (mainImageURL == null && liveService != null) {
                    mainImageURL = liveService.getImageUrl();
                }

                // The rewritten feed URL becomes the item id. Position and duration for these
                // items are looked up with that same URL here and in getServiceProgress and
                // getServiceDuration.
                initOnDemand(streamUrl, currentService.getIPODBearer(), hlsAudioStream, hlsAudioStream, mainImageURL);

                // init the on demand stream now we have the stream url
                if (currentODAudioStream != null) {

                    // get the on demand info
                    OnDemandInfo onDemandInfo = rpApp.getOnDemandInfo(streamUrl);

                    // Logged with the current service's IP bearer id, so that bearer must exist.
                    RPAnalyticsManager.getInstance(rpApp).logOnDemandEvent(Installation.id(rpApp),
                            URLEncoder.encode(currentService.getIPBearer().id), liveService != null ? liveService.id : null);

                    if (onDemandInfo != null) {

                        // Same last-second rule as getOnDemandPosition: a finished item restarts
                        // from 0.
                        if (onDemandInfo.position >= (onDemandInfo.duration - 1000)) onDemandInfo.position = 0;
                        rpApp.startOnDemand(onDemandInfo.position);

                    } else {
                        rpApp.startOnDemand();
                    }
                }
            }

            // check also for a live service
        } else if (currentService.getServiceType() == Services.ServiceType.LIVE) {
            // A response is ignored when no live stream has been selected for the current live
            // service.
            if (currentLiveAudioStream != null && currentLiveAudioStream.url != null && adjustMediaSetForChromecast(currentLiveAudioStream.url).equals(streamUrl)) {
                // Replaces the live stream with the HLS URL and the service's own name,
                // description and image.
                rpApp.initStream(currentService.getServiceName(), currentService.getServiceDescription(), hls, hls, true, true, currentService.getImageUrl(), "application/x-mpegURL");
                rpApp.startStreaming();
            }
        }
    }

    /**
     * Handles two sources. A non-exception reply from the media-set feed is routed to
     * handleMediaSetFeedResponse, and an Exception argument falls through with no action. DAB
     * manager updates carry either scan status or service-check status.
     */
    @Override
    public void update(Observable data, Object arg) {

        if (rpApp == null) return;

        // handle response from media set
        if (data == mediaSetFeed && !(arg instanceof Exception)) {

            // Deregisters before handling, so each startFeed registration handles one reply.
            data.deleteObserver(this);
            String streamUrl = mediaSetFeed != null ? mediaSetFeed.getUrl() : null;
            String hls = (String) arg;
            handleMediaSetFeedResponse(streamUrl, hls);

            mediaSetFeed.stopFeed();

        } else if (data == RPDabManager.getInstance(rpApp)) {

            // Captured once, so later delayed retries in this call use the service current at that
            // moment.
            Services.Service currentService = getCurrentService();

            if (arg == null) return;

            if (arg instanceof RPDabManager.ScanStatus) {

                RPDabManager.ScanStatus status = (RPDabManager.ScanStatus) arg;
                if (status.status == null) return;

                switch (status.status) {
                    case SCAN_COMPLETE: {

                        if (status.channels == null) return;

                        // Clear the current list of dab scan results
                        dabScanResults.clear();

                        // For each channel discovered create a new bearer and then add this to our services.
                        for (ChManagerDb ch :
                                status.channels) {
                            // Each scanned channel becomes a DAB bearer merged into the shared
                            // services. Only results that also have an IP bearer are listed, so
                            // they can be matched against IP stations.
                            BearerDAB dabChannel = new BearerDAB(ch);
                            Services.Service service = Services.getInstance().addBearerSourceToServices(dabChannel);
                            // Only add the service if it has an IP bearer.
                            if (service != null && service.getIPBearer() != null) {
                                dabScanResults.add(service);
                            }
                            // If we can find a matching service
                            if (service != null && service.id != null) {
                                // A scanned match for the service now streaming over IP schedules
                                // a switch to DAB, but only while the app is playing and DAB is
                                // not already playing.
                                if (Services.getInstance().areServicesEqual(service, currentService)) {
                                    boolean isDABPlaying = isDabPlaying();
                                    boolean isStillPlaying = rpApp.isPlaying();
                                    if (!isDABPlaying && isStillPlaying) {
                                        switchToDABWhenAcceptable(service);
                                    }
                                }
                            }
                        }
                        if (rpApp.isDABDebugEnabled()) {
                            String foundStationText = rpApp.getString(R.string.dab_scan_completed_found);
                            String dabStations = rpApp.getString(R.string.dab_stations);
                            // Counts every scanned channel, including those left out of
                            // dabScanResults.
                            int dabStationsFound = status.channels != null ? status.channels.size() : 0;
                            toast(handler, foundStationText + " " + dabStationsFound + " " + dabStations);
                        }
                    }
                        break;

                    case SCAN_ERROR: {
                        toast(handler, status.error);
                    }
                    break;

                    default:
                        break;
                }

            } else if (arg instanceof RPDabManager.ServiceCheckStatus) {

                // Any state other than FAIL resets the attempt counter.
                if (((RPDabManager.ServiceCheckStatus)arg).state == RPDabManager.ServiceCheckState.FAIL) {

                    // cancel service playback
                    RPDabManager.getInstance(rpApp).cancelPendingServicePlayback();

                    // With the default max of 3, failures seen at 0, 1 and 2 each schedule a
                    // retry, raising the count to 3. The next failure logs and resets to 0. The
                    // count rises only when the delayed check still finds IP playing without DAB.
                    if(dabSwitchAttempts < maxDABSwitchAttempts) { // try again with a delay

                        Log.d("Switch to DAB attempt: " + dabSwitchAttempts);
                        // A fresh main-looper handler is used, so the retry is posted 1000 ms
                        // later even after cleanUp has cleared the field.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rpApp == null) return;
                                boolean isDABPlaying = isDabPlaying();
                                boolean isStillPlaying = rpApp.isPlaying();
                                //  If we are not currently playing DAB and still playing in the background
                                if (!isDABPlaying && isStillPlaying) {
                                    // call again
                                    dabSwitchAttempts++;
                                    switchToDABWhenAcceptable(currentService);
                                }
                            }
                        }, 1000);
                    } else {
                        Log.d("Switch to DAB failed! after: " + dabSwitchAttempts + " attempts");
                        dabSwitchAttempts = 0;
                    }
                } else {
                    dabSwitchAttempts = 0;
                }
            }
        }
    }

    /**
     * Runs for every player event, from both the IP player and the DAB path registered in initDAB.
     * The order is: error fallback, metadata to the advert manager, seekability, analytics,
     * recording the state, and notifying observers.
     */
    @Override
    public void audioEventReceived(AudioEvent event) {
        if (rpApp == null || event == null) return;

        // if we fail retry the failed item for live
        if (event.state == StreamingApplication.PlayerState.ERROR) {

            if (isCurrentServiceLive() && !testMode) {

                // Mark the stream as failed.
                if (currentLiveAudioStream != null) {
                    // Flagged before restarting so the next selection can see which stream failed;
                    // initAndStartLiveStream also counts a new session.
                    currentLiveAudioStream.failed = true;
                    // Stop and resume.
                    rpApp.stopStreaming();
                    rpApp.stopOnDemand();
                    // Start the next stream.
                    initAndStartLiveStream();
                }
            }
        }

        if(event.state == StreamingApplication.PlayerState.METADATA && event.data!=null){
            // The metadata string is read from the event's data under the "metadata" key.
            String metadata = event.data.getString("metadata");
            if(metadata != null){
                RPAdvertManager.getInstance(rpApp).updateObleNoMetadata(metadata);
            }
        }


        // update whether the current stream can be seeked
        isSeekable.set(event.type == AudioEvent.AudioType.ON_DEMAND || event.type == AudioEvent.AudioType.LIVE_SEEKABLE);

        // Runs before currentState is updated, with the service current at the time of the event.
        postNewStreamEventMetrics(event, getCurrentService());

        currentState = event.state;

        // java.util.Observable only notifies observers after setChanged, so without it no observer
        // would be called.
        setChanged();
        notifyObservers(event);
    }

    /**
     * Builds the DAB configuration with this object as audio listener, the singleton as playback
     * handler, config frequencies (null when there is no config), rescans every 180000 ms (3 min)
     * and a 6000 ms lock timeout. It then registers as an observer and starts the service-switch
     * timer.
     */
    public void initDAB() {

        // Create a new instance of the RadioPlayerDABConfig to start DAB Playback.
        RadioPlayerDABConfig config = new RadioPlayerDABConfig.RadioPlayerDABConfigBuilder(rpApp, rpApp.getDABServiceClass())
                .setAudioEventListener(this)                // What you want to process responses of the player with
                .setPlaybackHandler(getInstance(rpApp))     // What handles the messages from the audio.
                .setFrequencies(getFrequencies())           // Array of frequencies to scan for.
                .setScanCyclePeriod(180000)                   // Time between rescans. (milliseconds)
                .setScanChannelTimeout(6000)                // Time to wait for a frequency to lock to. (milliseconds)
                .build();

        RPDabManager.getInstance(rpApp).initialise(config);
        RPDabManager.getInstance(rpApp).addObserver(this);

        RPDabManager.getInstance(rpApp).startServiceSwitchTimer();
    }

    public void startScan() {
        // Start scanning.
        RPDabManager.getInstance(rpApp).startFullScan();
    }

    /**
     * Does nothing for null, while a cast device is connected, or when DAB is disabled. Otherwise
     * it schedules DAB playback after dabSignalAcceptPeriod (15000 ms by default) and asks for a
     * channel check; a FAIL check seen in update cancels and may retry.
     */
    public void switchToDABWhenAcceptable(final Services.Service service) {
        if (service != null) {
            if (!AimChromecast.getInstance().isConnected() && isDABEnabled()) {
                Log.d("switchToDABWhenAcceptable");
                // Play the DAB service after the signal accept period.
                RPDabManager.getInstance(rpApp).playServiceAfter(service, dabSignalAcceptPeriod);
                // Check the channel
                RPDabManager.getInstance(rpApp).checkChannel(service);
            }
        }
    }

    private boolean isDabPlaying(){
        return RPDabManager.getInstance(rpApp).isPlaying();
    }

    /**
     * Returns the int limit widened to long.
     */
    public long getMaxDABSwitchAttempts() {
        return maxDABSwitchAttempts;
    }

    public void setMaxDABSwitchAttempts(int maxDABSwitchAttempts) {
        this.maxDABSwitchAttempts = maxDABSwitchAttempts;
    }

    public void setDABSignalAcceptPeriod(int dabSignalAcceptPeriod) {
        this.dabSignalAcceptPeriod = dabSignalAcceptPeriod;
    }

    public int getDABSignalAcceptPeriod() {
        return dabSignalAcceptPeriod;
    }

    /**
     * Reads the "freq" entries under "frequencies" from the config feed. Returns null before init
     * has loaded config.
     */
    private ArrayList<String> getFrequencies() {
        if (config == null) return null;
        return new ArrayList<>(Arrays.asList(config.getArray("frequencies", "freq")));
    }

    public Settings getListeningInfoSettings() {
        return listeningInfo;
    }

    /**
     * Builds the station statistics JSON. An OD item reports its live service, and the JSON stays
     * empty when there is no store, app, service or live service. Minutes are whole minutes
     * rounded down, so 150000 ms of session gives 2.
     */
    public JSONObject getListeningInfo() {
        JSONObject listeningInfoJSON = new JSONObject();
        if (listeningInfo == null || rpApp == null) return listeningInfoJSON;
        Services.Service currentService = getCurrentService();
        if (currentService == null) return listeningInfoJSON;

        // If the current service is on demand get the live service.
        if (currentService.getServiceType() == Services.ServiceType.OD) {
            currentService = currentService.getLiveService();
            if(currentService == null) return listeningInfoJSON;
        }

        try {
            long timeNow = new Date().getTime();
            // Get the current session duration.
            int sessionMinutes = 0;
            // The start time must be earlier than now, so a clock set backwards gives 0 rather
            // than a negative value.
            if (sessionStartTime != -1 && sessionStartTime < timeNow) {
                sessionMinutes = (int) ((timeNow - sessionStartTime) / (1000 * 60));
            }
            // Get the stored listening info.
            int totalMinutes = listeningInfo.getInt(currentService.getLiveServiceId() + "TotalMinutes");
            int sessionCount = listeningInfo.getInt(currentService.getLiveServiceId() + "SessionCount");
            int catchupMinutes = listeningInfo.getInt(currentService.getLiveServiceId() + "CatchupMinutes");
            int catchupCount = listeningInfo.getInt(currentService.getLiveServiceId() + "CatchupCount");

            // Reset if -1
            if (totalMinutes < 0) totalMinutes = 0;
            if (sessionCount < 0) sessionCount = 0;
            if (catchupMinutes < 0) catchupMinutes = 0;
            if (catchupCount < 0) catchupCount = 0;

            // Add current to total
            totalMinutes += sessionMinutes;

            // Update the values in the JSON
            listeningInfoJSON.put("total_minutes", totalMinutes);
            listeningInfoJSON.put("session_minutes", sessionMinutes);
            listeningInfoJSON.put("session_count", sessionCount);
            listeningInfoJSON.put("catchup_minutes", catchupMinutes);
            listeningInfoJSON.put("catchup_items", catchupCount);
            listeningInfoJSON.put("favourite", rpApp.isFavourite(currentService));
            listeningInfoJSON.put("shared", sharedStations.contains(currentService.getServiceName()));
            listeningInfoJSON.put("shared", sharedStations.contains(currentService.getServiceName()));
            // Minutes since the previous session's start, taken from LastListen, or -1 when no
            // earlier session is stored.
            if(listeningInfo.contains(currentService.getLiveServiceId() + "LastListen")){
                listeningInfoJSON.put("last_listen_minutes", (timeNow - listeningInfo.getLong(currentService.getLiveServiceId() + "LastListen")) / (1000 * 60L));
            } else {
                listeningInfoJSON.put("last_listen_minutes", -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listeningInfoJSON;
    }

    /**
     * Runs on the Timer thread once per second. It does nothing unless the app is playing and a
     * service is set.
     */
    private void initialiseListenInfoTimerTask() {

        // Initialize the timer task
        listenInfoTimerTask = new TimerTask() {
            @Override
            public void run() {

                if (rpApp == null || !rpApp.isPlaying()) return;

                // Attempt to get the current service.
                Services.Service currentService = getCurrentService();
                if (currentService != null) {
                    updateListeningInfo(currentService);
                }
            }
        };

    }

    public ObservableField<Long> getCurrentServiceListeningDuration() {
        return currentServiceListeningDuration;
    }

    /**
     * Null is ignored, so the bound value keeps its last duration.
     */
    public void setCurrentServiceListeningDuration(Long timePlayed) {

        if (timePlayed == null) return;
        currentServiceListeningDuration.set(timePlayed);
    }

    /**
     * Sets the session start, increments SessionCount and moves the previous CurrentListen into
     * LastListen before overwriting it. LastListen therefore always holds the start of the session
     * before this one. The store is saved asynchronously here, unlike the other updates.
     */
    private void updateListeningInfoStreamStart() {

        sessionStartTime = (new Date()).getTime();

        // Get the current service
        Services.Service currentService = getCurrentService();
        if (currentService == null) return;

        // Get the session count and correct for -1
        int sessionCount = listeningInfo.getInt(currentService.getLiveServiceId() + "SessionCount");
        if (sessionCount < 0) sessionCount = 0;

        // Update the listening info
        listeningInfo.set(currentService.getLiveServiceId() + "SessionCount", ++sessionCount);
        if(listeningInfo.contains(currentService.getLiveServiceId() + "CurrentListen")){
            listeningInfo.set(currentService.getLiveServiceId() + "LastListen", listeningInfo.getLong(currentService.getLiveServiceId() + "CurrentListen"));
        }
        listeningInfo.set(currentService.getLiveServiceId() + "CurrentListen", sessionStartTime);
        listeningInfo.saveAsync();

        if (rpApp != null) {
            rpApp.updateRecommendedPostBody();
        }

        // Resets the bound duration so the UI counts from 0 for the new stream.
        setCurrentServiceListeningDuration((long) 0);
    }

    /**
     * The start time is set before the service check, then CatchupCount is incremented and saved
     * synchronously.
     */
    private void updateListeningInfoODStart() {
        catchupStartTime = (new Date()).getTime();

        // Get the current service
        Services.Service currentService = getCurrentService();
        if (currentService == null) return;

        // Get the catchup count and correct for -1
        int catchupCount = listeningInfo.getInt(currentService.getLiveServiceId() + "CatchupCount");
        if (catchupCount < 0) catchupCount = 0;

        // Update the listening info
        listeningInfo.set(currentService.getLiveServiceId() + "CatchupCount", ++catchupCount);
        listeningInfo.save();

        if (rpApp != null) {
            rpApp.updateRecommendedPostBody();
        }

        setCurrentServiceListeningDuration((long) 0);
    }

    /**
     * Adds whole minutes since catchupStartTime to CatchupMinutes; 125000 ms adds 2. The start
     * time itself is reset by stopServicePlayback afterwards.
     */
    private void updateListeningInfoODEnd() {

        long timeNow = (new Date()).getTime();

        // Get the current service
        Services.Service currentService = getCurrentService();
        if (currentService == null) return;
        if(catchupStartTime != -1) {
            int catchupMinutes = listeningInfo.getInt(currentService.getLiveServiceId() + "CatchupMinutes");
            if (catchupMinutes < 0) catchupMinutes = 0;
            // Update the listening info
            listeningInfo.set(currentService.getLiveServiceId() + "CatchupMinutes", catchupMinutes + (int) ((timeNow - catchupStartTime) / (1000 * 60)));

            listeningInfo.save();
        }

        if (rpApp != null) {
            rpApp.updateRecommendedPostBody();
        }
    }

    /**
     * Each tick adds the change in whole minutes and whole seconds since the start between the
     * previous tick and now, so fractions are never lost. Example with start 0: a previous tick at
     * 59500 and now 60500 adds 1 minute, while ticks inside the same minute add 0. Seconds work
     * the same way: 1500 to 2600 adds 1.
     */
    private void updateListeningInfo(Services.Service currentService) {
        if(currentService == null || listeningInfo == null) return;

        long timeNow = (new Date()).getTime();

            // Runs every second during playback and adds the session time elapsed since the
            // previous update to the stored totals, without resetting sessionStartTime.
            if (sessionStartTime != -1) {

                // For the first tick of a new session the older tick time is below
                // sessionStartTime, so counting starts from the session start.
                long previousTime = Math.max(lastListenInfoUpdateTime, sessionStartTime);
                lastListenInfoUpdateTime = timeNow;

                // get total minutes and correct if invalid
                int totalMinutes = listeningInfo.getInt(currentService.getLiveServiceId() + "TotalMinutes");
                if (totalMinutes < 0) totalMinutes = 0;

                // add current session minutes
                listeningInfo.set(currentService.getLiveServiceId() + "TotalMinutes", totalMinutes + (int) ((timeNow - sessionStartTime) / (1000 * 60) - (previousTime - sessionStartTime) / (1000 * 60)));

                int totalSeconds = listeningInfo.getInt(currentService.getLiveServiceId() + "TotalSeconds");
                if (totalSeconds < 0) totalSeconds = 0;
                listeningInfo.set(currentService.getLiveServiceId() + "TotalSeconds", (int) (totalSeconds + ((timeNow - sessionStartTime) / 1000 - (previousTime - sessionStartTime) / 1000)));

                // save the updated time
                listeningInfo.save();

                // update the time played duration
                setCurrentServiceListeningDuration(timeNow - sessionStartTime);

                // check if service is now recent
                checkForRecentsUpdate((timeNow - sessionStartTime) / 1000);
        }
    }

    /**
     * Adds a live service to recents once the session reaches the app's minimum seconds. Because
     * it runs every tick, it skips adding when the most recent entry has the same id, and nothing
     * is added when the most recent entry is not live.
     */
    private void checkForRecentsUpdate(long sessionSeconds) {

        // get an instance of the current service
        Services.Service currentService = getCurrentService();

        // ensure we have a valid service
        if(rpApp == null || currentService == null) return;

        // check the time against the sessionseconds before adding to recents
        if(sessionSeconds < rpApp.getMinSecondsBeforeAddedToRecents()) {
            return;
        }

        // we only support recents for live services so check now
        if(currentService.getServiceType() == Services.ServiceType.LIVE) {

            // check the recents most recent
            Services.Service mostRecent = rpApp.getMostRecentService();
            if(mostRecent == null) {
                rpApp.addRecent(currentService);

            // check the type is the same and that the ids are different
            } else if(mostRecent.getServiceType() == Services.ServiceType.LIVE && !(RPUtils.areStringsEqual(mostRecent.id, currentService.id))) {
                rpApp.addRecent(currentService);
            }
        }
    }

    /**
     * For live services it pairs start and stop analytics with wasStreamStopped. PLAYING or
     * call-end unmute after a stop starts a new uuid, and STOPPED or call mute stops it; errors
     * are logged only while started. For OD, PLAYING reports a start or a resume, PAUSED and
     * STOPPED report progress through stopOD, and seeks are always logged.
     */
    private void postNewStreamEventMetrics(AudioEvent audioEvent, Services.Service currentService) {

        // check for null
        if (audioEvent == null || currentService == null) return;

        StreamingApplication.PlayerState playerState = audioEvent.state;

        // handle events for a live service
        if(currentService.getServiceType() == Services.ServiceType.LIVE) {

            String stationID = currentService.id;

            // log the stream error if the stream is in an error state
            if (audioEvent.state == StreamingApplication.PlayerState.ERROR) {

                if(!wasStreamStopped){
                    RPAnalyticsManager.getInstance(rpApp).errorWithStreamFB(stationID);
                }
            }

            if ((playerState == StreamingApplication.PlayerState.PLAYING || playerState == StreamingApplication.PlayerState.UNMUTE_CALL_END) && wasStreamStopped) {

                // A new id per started stream, so the stopStream call below reports the same one.
                uuid = UUID.randomUUID().toString();
                RPAnalyticsManager.getInstance(rpApp).startStream(stationID, rpApp.getInitialStreamDuration(), uuid);
                RPAnalyticsManager.getInstance(rpApp).startStreamFB(stationID);

                wasStreamStopped = false;
            } else if ((audioEvent.state == StreamingApplication.PlayerState.STOPPED || playerState == StreamingApplication.PlayerState.MUTE_FOR_CALL) && !wasStreamStopped) {

                RPAnalyticsManager.getInstance(rpApp).stopStream(stationID, uuid);
                RPAnalyticsManager.getInstance(rpApp).streamStopFB(stationID);

                // reset the variables
                wasStreamStopped = true;
            }


        } else if(currentService.getServiceType() == Services.ServiceType.OD) {

            BearerIP odStream = currentService.getIPODBearer();
            String odStreamId = odStream != null ? odStream.id : "";

            // what to do when the stream state has changed
            if (playerState == StreamingApplication.PlayerState.PLAYING && (wasODStopped || wasODPaused)) {

                // A PLAYING event after a stop counts as a start, and after a pause as a resume;
                // both then send startOD with current progress and duration.
                if (wasODStopped)
                    RPAnalyticsManager.getInstance(rpApp).startODFB(odStreamId);
                else
                    RPAnalyticsManager.getInstance(rpApp).resumeODFB(odStreamId);

                RPAnalyticsManager.getInstance(rpApp).startOD(currentService.getLiveServiceId(), currentService.getSeriesId(), odStreamId, getServiceProgress(currentService), getServiceDuration(currentService));

                // reset booleans
                wasODStopped = false;
                wasODPaused = false;

            } else if (playerState == StreamingApplication.PlayerState.PAUSED && !wasODStopped && !wasODPaused) {

                RPAnalyticsManager.getInstance(rpApp).pauseODFB(odStreamId);

                // reset the booleans
                wasODPaused = true;
                wasODStopped = false;


                // Important to report progress etc.
                RPAnalyticsManager.getInstance(rpApp).stopOD(currentService.getLiveServiceId(), currentService.getSeriesId(), odStreamId, getServiceProgress(currentService), getServiceDuration(currentService));

            } else if (audioEvent.state == StreamingApplication.PlayerState.STOPPED && !wasODStopped) {

                RPAnalyticsManager.getInstance(rpApp).odStopFB(odStreamId);

                // reset the booleans
                wasODStopped = true;
                wasODPaused = false;

                // Important to report progress etc.
                RPAnalyticsManager.getInstance(rpApp).stopOD(currentService.getLiveServiceId(), currentService.getSeriesId(), odStreamId, getServiceProgress(currentService), getServiceDuration(currentService));

            } else if (audioEvent.state == StreamingApplication.PlayerState.SEEK_FORWARD) {
                RPAnalyticsManager.getInstance(rpApp).seekForward(odStreamId);
            } else if (audioEvent.state == StreamingApplication.PlayerState.SEEK_BACKWARD) {
                RPAnalyticsManager.getInstance(rpApp).seekBackward(odStreamId);
            }

        }
    }

    ////////////////////////////////////////////////////////////////
    ////        TOAST
    ////////////////////////////////////////////////////////////////

    private void toast(final int resId, Handler handler) {
        // Posts to the given handler, so it is safe to call from the timer or observer threads. It
        // is skipped when the handler is null or the resource id is negative.
        if (handler == null || resId < 0) return;
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(rpApp, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * String version of the toast helper, skipped when the handler or the message is null.
     */
    private void toast(Handler handler, final String message) {
        if (handler == null || message == null) return;
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(rpApp, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes the text between "vpid/" and "/mediaset" and places it in a fixed selector URL.
     * Example: ".../vpid/abc/mediaset/x" gives "abc". Both markers must be present, in that order,
     * or substring throws.
     */
    private String adjustMediaSetForChromecast(String mediaSetUrl) {
        if (mediaSetUrl == null) return null;
        int posVpid = mediaSetUrl.indexOf("vpid/");
        int posMediaset = mediaSetUrl.indexOf("/mediaset");
        String vpid = mediaSetUrl.substring(posVpid + 5, posMediaset);
        String adjusted = "http://open.live.bbc.co.uk/mediaselector/5/select/version/2.0/vpid/" + vpid + "/format/json/mediaset/iptv-all/";
        return adjusted;
    }

    private void setChromecastCustomData(String liveBearerId) {
        if (rpApp == null) return;
        rpApp.setChromecastCustomData(liveBearerId);
    }

    private boolean isCurrentServiceLive() {
        return currentService != null && currentService.get() != null && (currentService.get().getServiceType() == Services.ServiceType.LIVE);
    }

    /**
     * Unregisters the on-demand, DAB and audio listeners, clears UI listeners and stops the feed
     * and the timer. The singleton is not cleared, so getInstance still returns this object and
     * init must run again before reuse.
     */
    public void cleanUp() {
        // Cleanup on demand listener here:
        if (rpApp != null) rpApp.setOnDemandServiceListener(null);
        playbackOnDemandListeners.clear();
        currentState = StreamingApplication.PlayerState.IDLE;
        if (mediaSetFeed != null) {
            mediaSetFeed.deleteObserver(this);
            mediaSetFeed.stopFeed();
        }
        if (listenInfoTimer != null) {
            listenInfoTimer.cancel();
            listenInfoTimer.purge();
            listenInfoTimer = null;
        }
        // After this, toast helpers do nothing, though DAB retries still post through their own
        // handler.
        handler = null;
        if (listenInfoTimerTask != null)
            listenInfoTimerTask.cancel();
        listenInfoTimerTask = null;

        RPDabManager.getInstance(rpApp).deleteObserver(this);

        // Remove the reference to the audio event received listener
        rpApp.removeAudioEventListener(this);
    }

    @Override
    public Context getContext() {
        return rpApp;
    }

    /**
     * Callback from the service layer. It records the state, forwards it to the app and notifies
     * observers with the PlayerState.
     */
    @Override
    public void setState(StreamingApplication.PlayerState state) {
        currentState = state;
        rpApp.setState(state);

        setChanged();
        notifyObservers(state);
    }

    /**
     * Forwards the message to the app and notifies observers with it as a String argument.
     */
    @Override
    public void setError(String errorMessage) {
        rpApp.setError(errorMessage);
        setChanged();
        notifyObservers(errorMessage);
    }

}
