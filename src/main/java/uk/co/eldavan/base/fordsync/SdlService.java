package uk.co.eldavan.base.fordsync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.amazonaws.services.cognitoidentity.model.ResourceNotFoundException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.smartdevicelink.exception.SdlException;
import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.RPCRequestFactory;
import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.SdlProxyALM;
import com.smartdevicelink.proxy.callbacks.OnServiceEnded;
import com.smartdevicelink.proxy.callbacks.OnServiceNACKed;
import com.smartdevicelink.proxy.interfaces.IProxyListenerALM;
import com.smartdevicelink.proxy.rpc.AddCommand;
import com.smartdevicelink.proxy.rpc.AddCommandResponse;
import com.smartdevicelink.proxy.rpc.AddSubMenu;
import com.smartdevicelink.proxy.rpc.AddSubMenuResponse;
import com.smartdevicelink.proxy.rpc.AlertManeuverResponse;
import com.smartdevicelink.proxy.rpc.AlertResponse;
import com.smartdevicelink.proxy.rpc.ButtonPressResponse;
import com.smartdevicelink.proxy.rpc.ChangeRegistrationResponse;
import com.smartdevicelink.proxy.rpc.CreateInteractionChoiceSetResponse;
import com.smartdevicelink.proxy.rpc.DeleteCommand;
import com.smartdevicelink.proxy.rpc.DeleteCommandResponse;
import com.smartdevicelink.proxy.rpc.DeleteFileResponse;
import com.smartdevicelink.proxy.rpc.DeleteInteractionChoiceSetResponse;
import com.smartdevicelink.proxy.rpc.DeleteSubMenu;
import com.smartdevicelink.proxy.rpc.DeleteSubMenuResponse;
import com.smartdevicelink.proxy.rpc.DiagnosticMessageResponse;
import com.smartdevicelink.proxy.rpc.DialNumberResponse;
import com.smartdevicelink.proxy.rpc.EndAudioPassThruResponse;
import com.smartdevicelink.proxy.rpc.GenericResponse;
import com.smartdevicelink.proxy.rpc.GetAppServiceDataResponse;
import com.smartdevicelink.proxy.rpc.GetCloudAppPropertiesResponse;
import com.smartdevicelink.proxy.rpc.GetDTCsResponse;
import com.smartdevicelink.proxy.rpc.GetFileResponse;
import com.smartdevicelink.proxy.rpc.GetInteriorVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.GetSystemCapabilityResponse;
import com.smartdevicelink.proxy.rpc.GetVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.GetWayPointsResponse;
import com.smartdevicelink.proxy.rpc.Image;
import com.smartdevicelink.proxy.rpc.ListFiles;
import com.smartdevicelink.proxy.rpc.ListFilesResponse;
import com.smartdevicelink.proxy.rpc.MenuParams;
import com.smartdevicelink.proxy.rpc.OnAppServiceData;
import com.smartdevicelink.proxy.rpc.OnAudioPassThru;
import com.smartdevicelink.proxy.rpc.OnButtonEvent;
import com.smartdevicelink.proxy.rpc.OnButtonPress;
import com.smartdevicelink.proxy.rpc.OnCommand;
import com.smartdevicelink.proxy.rpc.OnDriverDistraction;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.OnHashChange;
import com.smartdevicelink.proxy.rpc.OnInteriorVehicleData;
import com.smartdevicelink.proxy.rpc.OnKeyboardInput;
import com.smartdevicelink.proxy.rpc.OnLanguageChange;
import com.smartdevicelink.proxy.rpc.OnLockScreenStatus;
import com.smartdevicelink.proxy.rpc.OnPermissionsChange;
import com.smartdevicelink.proxy.rpc.OnRCStatus;
import com.smartdevicelink.proxy.rpc.OnStreamRPC;
import com.smartdevicelink.proxy.rpc.OnSystemCapabilityUpdated;
import com.smartdevicelink.proxy.rpc.OnSystemRequest;
import com.smartdevicelink.proxy.rpc.OnTBTClientState;
import com.smartdevicelink.proxy.rpc.OnTouchEvent;
import com.smartdevicelink.proxy.rpc.OnVehicleData;
import com.smartdevicelink.proxy.rpc.OnWayPointChange;
import com.smartdevicelink.proxy.rpc.PerformAppServiceInteractionResponse;
import com.smartdevicelink.proxy.rpc.PerformAudioPassThruResponse;
import com.smartdevicelink.proxy.rpc.PerformInteractionResponse;
import com.smartdevicelink.proxy.rpc.PublishAppServiceResponse;
import com.smartdevicelink.proxy.rpc.PutFile;
import com.smartdevicelink.proxy.rpc.PutFileResponse;
import com.smartdevicelink.proxy.rpc.ReadDIDResponse;
import com.smartdevicelink.proxy.rpc.ResetGlobalPropertiesResponse;
import com.smartdevicelink.proxy.rpc.ScrollableMessageResponse;
import com.smartdevicelink.proxy.rpc.SendHapticDataResponse;
import com.smartdevicelink.proxy.rpc.SendLocationResponse;
import com.smartdevicelink.proxy.rpc.SetAppIconResponse;
import com.smartdevicelink.proxy.rpc.SetCloudAppPropertiesResponse;
import com.smartdevicelink.proxy.rpc.SetDisplayLayoutResponse;
import com.smartdevicelink.proxy.rpc.SetGlobalProperties;
import com.smartdevicelink.proxy.rpc.SetGlobalPropertiesResponse;
import com.smartdevicelink.proxy.rpc.SetInteriorVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.SetMediaClockTimerResponse;
import com.smartdevicelink.proxy.rpc.Show;
import com.smartdevicelink.proxy.rpc.ShowConstantTbtResponse;
import com.smartdevicelink.proxy.rpc.ShowResponse;
import com.smartdevicelink.proxy.rpc.SliderResponse;
import com.smartdevicelink.proxy.rpc.SoftButton;
import com.smartdevicelink.proxy.rpc.SpeakResponse;
import com.smartdevicelink.proxy.rpc.StreamRPCResponse;
import com.smartdevicelink.proxy.rpc.SubscribeButton;
import com.smartdevicelink.proxy.rpc.SubscribeButtonResponse;
import com.smartdevicelink.proxy.rpc.SubscribeVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.SubscribeWayPointsResponse;
import com.smartdevicelink.proxy.rpc.SystemRequestResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeButtonResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.UnsubscribeWayPointsResponse;
import com.smartdevicelink.proxy.rpc.UpdateTurnListResponse;
import com.smartdevicelink.proxy.rpc.enums.ButtonName;
import com.smartdevicelink.proxy.rpc.enums.FileType;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.ImageType;
import com.smartdevicelink.proxy.rpc.enums.Language;
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;
import com.smartdevicelink.proxy.rpc.enums.Result;
import com.smartdevicelink.proxy.rpc.enums.SdlDisconnectedReason;
import com.smartdevicelink.proxy.rpc.enums.SoftButtonType;
import com.smartdevicelink.proxy.rpc.enums.SystemContext;
import com.smartdevicelink.proxy.rpc.enums.TextAlignment;
import com.smartdevicelink.proxy.rpc.listeners.OnRPCResponseListener;
import com.smartdevicelink.transport.MultiplexTransportConfig;
import com.smartdevicelink.util.CorrelationIdGenerator;
import com.renvolia.framework.controller.MainApplication;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observer;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.startup.AppInitialisedListener;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.StationImageManager;

public class SdlService extends Service
        implements IProxyListenerALM,
        Observer,
        MainApplication.FrameworkInitialisedListener,
        AppInitialisedListener {

    /**
     * Callback for the updateImage(String, Bitmap, ...) overload, invoked once the named image is
     * known to be on the head unit, either because it was already listed there or because the
     * upload just succeeded, so the caller can then show it.
     */
    public interface ImageUpdateListener {
        void imageUpdated();
    }
    /**
     * Assigned in onCreate and used by enterForeground to register the notification channel before
     * posting the foreground notification.
     */
    protected NotificationManager notificationManager;

    private static final String TAG = "SDL Service";
    private static final String APP_ID = "YOUR_SDL_APP_ID";
    private static final String APP_NAME = "Radioplayer";
    private static final String ICON_FILENAME = "radioplayer_sdl_icon.png";
    private static final int FAVOURITE_MENU_ID = 1;
    private static final int RECENT_MENU_ID = 2;
    private static final int RECOMMENDED_MENU_ID = 3;
    private static final int TCP_PORT = 12345;
    private static final String DEV_MACHINE_IP_ADDRESS = "192.168.1.103";
    /**
     * Notification id for startForeground; the platform requires a non-zero id for a foreground
     * notification.
     */
    private static final int FOREGROUND_SERVICE_ID = 111;
    /**
     * The three list ids do three jobs at once: submenu ids on the head unit, soft button ids for
     * the list buttons, and the hundreds part of menu command ids built by generateMenuCmdId. They
     * must stay distinct from one another and from ADD_FAV_ID, REM_ID and SELECT_ID, because
     * handleCustomButton switches on all six in one id space.
     */
    private static final int FAVOURITE_LIST_ID = 1;
    private static final int RECENT_LIST_ID = 2;
    private static final int RECOMMENDED_LIST_ID = 3;
    /**
     * Soft button ids for the favourite toggle (add or remove) and the Select button shown while
     * scanning; both are dispatched in handleCustomButton.
     */
    private static final int ADD_FAV_ID = 4;
    private static final int REM_ID = 5;
    private static final int SELECT_ID = 6;

    /**
     * Application object that owns the stored station lists, the current service and the player
     * state; fetched in onCreate, so everything after onCreate assumes it is set.
     */
    private RPMainApplication rpApp;

    /**
     * Guards registerReceiver and unregisterReceiver for networkMonitor, so the receiver is
     * registered at most once and unregistered in onDestroy only when it was registered.
     */
    private boolean haveRegForNetwrkChanges;
    private Boolean isFirstRun;

    /**
     * Full Wi-Fi lock created in onCreate, acquired in play and released by relaxResources after
     * stop, so the stream's network link stays up while a station plays.
     */
    private WifiManager.WifiLock mWifiLock;

    /**
     * Read from rpApp in onOnHMIStatus and handed straight back through setConfigLocation before
     * the framework is initialised.
     */
    private String configUrl;

    private int configResId;

    /**
     * Connection to the head unit; null until startProxy succeeds and again after
     * disposeSyncProxy. The send helpers check it for null, so requests made while it is null are
     * dropped without error.
     */
    private SdlProxyALM proxy = null;

    /**
     * The three lists are refreshed in place with clear and addAll rather than replaced, so
     * currentStationList, which refers to one of these same objects, sees the new contents without
     * being reassigned.
     */
    private ArrayList<Services.Service> recentStations = new ArrayList<>();

    private ArrayList<Services.Service> favouriteStations = new ArrayList<>();

    private ArrayList<Services.Service> recommendedStations = new ArrayList<>();

    /**
     * Id of the list being browsed (one of the three list ids) or 0 for none. It decides which
     * list soft button is highlighted, and the handleSwitchTo methods return early when their list
     * is already active.
     */
    private int currentSelListSoftButtonId;

    /**
     * The list that seek, scan and getCurrentStation work on; assigned only in
     * handleSwitchStation, whose callers pass one of the three list fields, and null before any
     * list is chosen.
     */
    private ArrayList<Services.Service> currentStationList;

    /**
     * Index into currentStationList; it can point past the end after the list shrinks, in which
     * case getCurrentStation returns null instead of throwing.
     */
    private int currentStationListIdx;

    /**
     * The app's current-service observable, kept so serviceChangeCallback can be removed from it
     * when the proxy closes.
     */
    private ObservableField<Services.Service> observableService;

    /**
     * The service whose nowPlayingText currently carries servicePropertiesChangeCallback; swapped
     * by serviceChangeCallback whenever the app's current service changes.
     */
    private Services.Service currentService;

    /**
     * True from the moment onOnHMIStatus starts initialisation until onAppInitialised runs, so
     * repeated HMI status notifications do not start it twice; onTaskRemoved also resets it.
     */
    private boolean initialising;

    /**
     * Read from the display capabilities on the first HMI_NONE status; it stays false until then,
     * and while false updateNowPlaying queues no artwork and the app icon is not uploaded.
     */
    private boolean graphicsSupported;

    /**
     * Set when the first HMI_FULL arrives before the app has finished initialising;
     * onAppInitialised then performs the UI setup that was skipped and clears it.
     */
    private boolean missedStartup;

    /**
     * Chosen in startProxy from the language-code string resource and passed to the proxy when it
     * is created.
     */
    private Language language;

    private ImageUpdateRunnable imageUpdateRunnable;

    private StationImageManager stationImageManager;

    /**
     * Non-null and running while a scan is active; isScanning needs both, and stopScan clears the
     * flag and the reference together.
     */
    ScanRunnable scanRunnable;

    MenuRefreshRunnable menuRefreshRunnable;

    /**
     * Static and public, so it is shared beyond this instance; reset to OFF when the proxy closes
     * for any reason other than a language change.
     */
    public static LockScreenStatus lockScreenStatus = LockScreenStatus.OFF;

    /**
     * Each pending task waits for the head-unit reply whose correlation id it stores. Only one
     * task of each kind is held, so a newer request replaces an older one that is still waiting,
     * and the older reply then matches nothing and triggers no work.
     */
    private BuildFavouritesTask pendingBuildFavouritesTask;
    private BuildRecommendedTask pendingBuildRecommTask;
    private BuildRecentsTask pendingBuildRecentsTask;
    private ScanTask pendingScanTask;
    private SpeakTask pendingSpeakTask;

    /**
     * When false, speakNowPlaying returns -1 without speaking. Callers clear it around
     * handleSwitchStation to replace the default 'Now playing' line with their own message, then
     * set it back to true.
     */
    private boolean speakEnabled = true;

    /**
     * Correlation id of the app-icon PutFile; onPutFileResponse compares each reply against it to
     * know when to call setappicon.
     */
    private int iconCorrelationId;

    /**
     * File names on the head unit as last reported by the ListFiles sent in uploadImages; it
     * starts empty, so a failed listing leads to uploading the icon.
     */
    List<String> remoteFiles;

    /**
     * Last player state delivered by RPPlaybackManager through update.
     */
    private StreamingApplication.PlayerState mState;

    /**
     * First stage of app start-up, reached after onOnHMIStatus calls initFramework. Only
     * STATUS_INITIALISED moves on to initApp; every other status is just logged, so start-up stops
     * there and initialising stays true until onTaskRemoved resets it.
     */
    @Override
    public void onFrameworkInitialised(final MainApplication.InitStatus status, final Object data) {
        switch (status) {
            case STATUS_INITIALISED: {
                Log.d(TAG, "STATUS_INITIALISED");
                try {
                    // Both metadata delays come from config strings; a value that is not a number
                    // throws NumberFormatException, which is logged and skipped so initialisation
                    // still goes on to initApp.
                    rpApp.setMetadataOffset(Integer.valueOf(rpApp.config.getValue("misc", "aacDecoderMetadataDelayMs")), Integer.valueOf(rpApp.config.getValue("misc", "ffmpegDecoderMetadataDelayMs")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // This service is passed as the AppInitialisedListener, the route by which
                // onAppInitialised is reached.
                RPStartupManager.getInstance(rpApp).initApp(this, true);
                break;
            }
            case STATUS_OTA_UPDATE_AVAILABLE: {
                Log.d(TAG, "STATUS_OTA_UPDATE_AVAILABLE");
                break;
            }
            case STATUS_NO_NETWORK: {
                Log.d(TAG, "STATUS_NO_NETWORK");
                break;
            }
            case STATUS_NO_STATIONS: {
                Log.d(TAG, "STATUS_NO_STATIONS");
                break;
            }
            case STATUS_NO_CONFIG: {
                Log.d(TAG, "STATUS_NO_CONFIG");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAppInitialised() {
        Log.d(TAG, "onAppInitialised()");
        // Clearing initialising lets a later first-run HMI_FULL take the direct setup path and
        // lets onOnHMIStatus trigger initialisation again if the app is later found uninitialised.
        initialising = false;
        // Replays the steps onOnHMIStatus skipped when the first HMI_FULL came before
        // initialisation finished. The order matters: setupUI loads the local lists that
        // handleWelcome reads, and the flag is cleared afterwards so the replay runs once.
        if(missedStartup){
            Log.d(TAG,"Missed startup so handle post app init setup");
            registerForNetworkChanges();
            setupUI();
            handleWelcome();
            startMenuRefreshTimer();
            missedStartup = false;
        }
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a started service must enter the foreground soon after starting, so the
        // notification is posted before any other set-up work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterForeground();
        }
        remoteFiles = new ArrayList<>();
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The lock is only created here; play acquires it and relaxResources releases it.
        mWifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL, "FordSync_lock");
        rpApp = RPMainApplication.getInstance();
        stationImageManager = new StationImageManager(rpApp);
    }

    /**
     * Needs API level 26 or higher because it uses NotificationChannel and the channel-taking
     * Notification.Builder constructor; onCreate and onDestroy gate the foreground calls on that
     * SDK level.
     */
    public void enterForeground() {

        String CHANNEL_ID = getString(com.renvolia.framework.R.string.app_name);

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(CHANNEL_ID);
        // A null sound keeps the long-lived foreground notification silent.
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Connected through SDL").setSmallIcon(R.drawable.ic_sdl)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build();

        startForeground(FOREGROUND_SERVICE_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered when the system restarts a sticky service, is treated as no
        // force_connect request.
        startProxy((intent != null && intent.getBooleanExtra("force_connect", false)), intent);
        // START_STICKY asks the system to recreate the service after it is killed, which re-enters
        // here with a null intent and rebuilds the proxy.
        return START_STICKY;
    }

    public void startProxy(boolean forceConnect, Intent iIntent) {
        Log.i(TAG, "Trying to start proxy");
        // Only one proxy is created per service instance; a later start with force_connect asks
        // the existing proxy to run its connect handling again instead of building a new one.
        if (proxy == null) {
            try {
                Log.i(TAG, "Starting SDL Proxy");
                Log.d(TAG, "TRANSPORT.equals(\"MBT\")");

                Log.d(TAG, "SECURITY.equals(\"MED\")");

                // Multiplex transport identified by APP_ID with the medium security flag.
                MultiplexTransportConfig transport = new MultiplexTransportConfig(this, APP_ID, MultiplexTransportConfig.FLAG_MULTI_SECURITY_MED);

                if (transport != null) {
                    // Voice recognition synonyms for the app name
                    Vector<String> appType = new Vector<String>();
                    appType.add(getString(R.string.ford_sync_app_name_synonym));

                    // Maps the language-code resource to an SDL Language; regional variants fold
                    // onto a supported language, e.g. DE_AT and DE_CH give DE_DE and ES_PE gives
                    // ES_ES, while any code not listed, such as EN_AU, keeps the EN_GB default.
                    String langCode = getString(R.string.ford_sync_language_code);
                    language = Language.EN_GB;
                    if(langCode!=null) {
                        if (langCode.equalsIgnoreCase("DE_DE")
                                || langCode.equalsIgnoreCase("DE_AT")
                                || langCode.equalsIgnoreCase("DE_CH")) {
                            language = Language.DE_DE;
                        } else if (langCode.equalsIgnoreCase("FR_BE") || langCode.equalsIgnoreCase("FR_CH")) {
                            language = Language.FR_FR;
                        } else if (langCode.equalsIgnoreCase("EN_US")) {
                            language = Language.EN_US;
                        } else if (langCode.equalsIgnoreCase("FR_CA")) {
                            language = Language.FR_CA;
                        } else if (langCode.equalsIgnoreCase("ES_PE")) {
                            language = Language.ES_ES;
                        } else if (langCode.equalsIgnoreCase("NO_NB")) {
                            language = Language.NO_NO;
                        } else if (langCode.equalsIgnoreCase("IT_CH")) {
                            language = Language.IT_IT;
                        }
                    }

                    // The same language value is given for both of the proxy's language arguments,
                    // and appType supplies the voice-recognition synonyms for the app name.
                    proxy = new SdlProxyALM(this,
                            this,
                            null,
                            getString(R.string.ford_sync_app_name),
                            null,
                            null,
                            appType,
                            Boolean.valueOf(true),
                            null,
                            language,
                            language,
                            getString(R.string.ford_sync_app_id),
                            null,
                            false,
                            false,
                            transport
                    );
                }
            } catch (SdlException e) {
                e.printStackTrace();
                // error creating proxy, returned proxy = null
                if (proxy == null) {
                    stopSelf();
                }
            }
        } else if (forceConnect && proxy != null) {
            proxy.forceOnConnected();
        }
    }

    /**
     * Hides the lock screen first, then disposes of the proxy and drops the reference so
     * startProxy can build a fresh one; a dispose failure is logged and the reference is cleared
     * anyway.
     */
    public void disposeSyncProxy() {
        LockScreenActivity.updateLockScreenStatus(LockScreenStatus.OFF);
        if (proxy != null) {
            try {
                proxy.dispose();
            } catch (SdlException e) {
                e.printStackTrace();
            }
            proxy = null;
        }
    }

    /**
     * Sends the three AddSubMenu requests; each submenu's station entries are added only from its
     * own response listener, after the head unit has accepted that submenu.
     */
    public void initialiseMenuStructure() {
        buildFavouriteMenu();
        buildRecentMenu();
        buildRecommendedMenu();
    }

    /**
     * Builds the recommended submenu at position 2 from recommendedStations as it stands when the
     * reply arrives. Each station gets command id generateMenuCmdId(RECOMMENDED_LIST_ID, i), so
     * the third station gets 302, which onOnCommand decodes back into list 3, index 2.
     */
    private void buildRecommendedMenu() {
        addSubMenu(2, RECOMMENDED_LIST_ID,
                getString(R.string.header_recommended_title), new OnRPCResponseListener() {
                    @Override
                    public void onResponse(int correlationId, RPCResponse response) {
                        AddSubMenuResponse addSubMenuResponse = (AddSubMenuResponse) response;
                        if (addSubMenuResponse.getSuccess()) {
                            if (recommendedStations == null) {
                                return;
                            }
                            for (int i = 0; i < recommendedStations.size(); i++) {
                                Services.Service s = recommendedStations.get(i);
                                // A null entry still gets a command, with an empty name, so
                                // command indexes keep lining up with list positions.
                                addCommand(i, RECOMMENDED_LIST_ID, generateMenuCmdId(RECOMMENDED_LIST_ID, i),
                                        s != null ? s.getServiceName() : "");
                            }
                        } else {
                            Log.i("SdlService", "AddSubMenu request rejected.");
                        }
                    }
                });
    }

    /**
     * Same pattern as the recommended menu, placed at position FAVOURITE_MENU_ID (1), with command
     * ids 200 plus the station's index.
     */
    private void buildRecentMenu() {
        addSubMenu(FAVOURITE_MENU_ID, RECENT_LIST_ID,
                getString(R.string.header_recent_title), new OnRPCResponseListener() {
                    @Override
                    public void onResponse(int correlationId, RPCResponse response) {
                        AddSubMenuResponse addSubMenuResponse = (AddSubMenuResponse) response;
                        if (addSubMenuResponse.getSuccess()) {
                            if (recentStations == null) {
                                return;
                            }
                            for (int i = 0; i < recentStations.size(); i++) {
                                Services.Service s = recentStations.get(i);
                                addCommand(i, RECENT_LIST_ID, generateMenuCmdId(RECENT_LIST_ID, i),
                                        s != null ? s.getServiceName() : "");
                            }
                        } else {
                            Log.i("SdlService", "AddSubMenu request rejected.");
                        }
                    }
                });
    }

    /**
     * Favourites submenu at position 0 with command ids 100 plus the index; the loop reads the
     * list when the reply arrives, so it includes changes made after the request was sent.
     */
    private void buildFavouriteMenu() {
        addSubMenu(0, FAVOURITE_LIST_ID,
                getString(R.string.header_favourite_stations_title), new OnRPCResponseListener() {
                    @Override
                    public void onResponse(int correlationId, RPCResponse response) {
                        AddSubMenuResponse addSubMenuResponse = (AddSubMenuResponse) response;
                        if (addSubMenuResponse.getSuccess()) {
                            if (favouriteStations == null) {
                                return;
                            }
                            for (int i = 0; i < favouriteStations.size(); i++) {
                                Services.Service s = favouriteStations.get(i);
                                addCommand(i, FAVOURITE_LIST_ID, generateMenuCmdId(FAVOURITE_LIST_ID, i),
                                        s != null ? s.getServiceName() : "");
                            }
                        } else {
                            Log.i("SdlService", "AddSubMenu request rejected.");
                        }
                    }
                });
    }

    /**
     * Refreshes the local copy, then deletes the submenu and parks a BuildRecentsTask keyed to the
     * delete's correlation id; onDeleteSubMenuResponse runs it, so the AddSubMenu reusing the same
     * menu id is sent only after the old submenu is gone.
     */
    private void rebuildRecentsMenu() {
        recentStations.clear();
        recentStations.addAll(rpApp.getRecentServices());
        pendingBuildRecentsTask = new BuildRecentsTask(deleteMenu(RECENT_LIST_ID));
    }

    /**
     * Same delete-then-rebuild sequence for the recommended submenu, called from the 30-second
     * MenuRefreshRunnable on the main thread.
     */
    private void rebuildRecommendedMenu() {
        recommendedStations.clear();
        recommendedStations.addAll(rpApp.getRecommendedStations());
        pendingBuildRecommTask = new BuildRecommendedTask(deleteMenu(RECOMMENDED_LIST_ID));
    }

    /**
     * Same delete-then-rebuild sequence for the favourites submenu, run after every favourite
     * added or removed.
     */
    private void rebuildFavouriteMenu() {
        favouriteStations.clear();
        favouriteStations.addAll(rpApp.getFavouriteStations());
        pendingBuildFavouritesTask = new BuildFavouritesTask(deleteMenu(FAVOURITE_LIST_ID));
    }

    /**
     * Returns the correlation id it set so the caller can match the DeleteSubMenuResponse; it
     * sends through sendRPCRequest, which keeps that id, whereas sendRpcRequest would overwrite
     * it.
     */
    private int deleteMenu(int menuId) {
        final int correlationID = CorrelationIdGenerator.generateId();
        DeleteSubMenu deleteSubMenu = new DeleteSubMenu();
        deleteSubMenu.setMenuID(menuId);
        deleteSubMenu.setCorrelationID(correlationID);
        sendRPCRequest(deleteSubMenu);
        return correlationID;
    }

    /**
     * Adds one station entry under parentId at position posInGroup; no listener is attached, so
     * the reply is seen only by onAddCommandResponse, which logs it.
     */
    private void addCommand(int posInGroup, int parentId, int id, String name) {
        MenuParams newMenu = new MenuParams();
        newMenu.setParentID(parentId);
        newMenu.setPosition(posInGroup);
        newMenu.setMenuName(name);
        AddCommand request = new AddCommand();
        request.setCmdID(id);
        request.setMenuParams(newMenu);
        request.setCorrelationID(CorrelationIdGenerator.generateId());
        sendRPCRequest(request);
    }

    /**
     * Removes one menu entry by the command id generateMenuCmdId produced for it.
     */
    private void deleteCommmand(int id) {
        DeleteCommand request = new DeleteCommand();
        request.setCmdID(id);
        request.setCorrelationID(CorrelationIdGenerator.generateId());
        sendRPCRequest(request);
    }

    /**
     * Registers each VoiceCommand with its display text and spoken synonyms. One list is reused
     * and cleared between commands, which is fine because addVoiceCommand copies the entries into
     * its own Vector before returning.
     */
    public void setupVoiceCommands() {
        ArrayList<String> synonyms = new ArrayList<>();
        synonyms.clear();
        synonyms.add(getString(R.string.voice_scan_synonym1));
        addVoiceCommand(VoiceCommand.SCAN_ID.getVoiceCommandValue(), getString(VoiceCommand.SCAN_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_remove_from_favourites_synonym1));
        synonyms.add(getString(R.string.voice_remove_from_favourites_synonym2));
        synonyms.add(getString(R.string.voice_remove_from_favourites_synonym3));
        synonyms.add(getString(R.string.voice_remove_from_favourites_synonym4));
        synonyms.add(getString(R.string.voice_remove_from_favourites_synonym5));
        addVoiceCommand(VoiceCommand.REMOVE_FROM_FAVOURITES_ID.getVoiceCommandValue(), getString(VoiceCommand.REMOVE_FROM_FAVOURITES_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_add_to_favourites_synonym1));
        synonyms.add(getString(R.string.voice_add_to_favourites_synonym2));
        synonyms.add(getString(R.string.voice_add_to_favourites_synonym3));
        synonyms.add(getString(R.string.voice_add_to_favourites_synonym4));
        synonyms.add(getString(R.string.voice_add_to_favourites_synonym5));
        addVoiceCommand(VoiceCommand.ADD_TO_FAVOURITES_ID.getVoiceCommandValue(), getString(VoiceCommand.ADD_TO_FAVOURITES_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_recent_synonym1));
        synonyms.add(getString(R.string.voice_recent_synonym2));
        synonyms.add(getString(R.string.voice_recent_synonym3));
        addVoiceCommand(VoiceCommand.RECENT_ID.getVoiceCommandValue(), getString(VoiceCommand.RECENT_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_favorites_synonym1));
        synonyms.add(getString(R.string.voice_favorites_synonym2));
        synonyms.add(getString(R.string.voice_favorites_synonym3));
        addVoiceCommand(VoiceCommand.FAVOURITES_ID.getVoiceCommandValue(), getString(VoiceCommand.FAVOURITES_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_recommended_synonym1));
        synonyms.add(getString(R.string.voice_recommended_synonym2));
        synonyms.add(getString(R.string.voice_recommended_synonym3));
        synonyms.add(getString(R.string.voice_recommended_synonym4));
        synonyms.add(getString(R.string.voice_recommended_synonym5));
        synonyms.add(getString(R.string.voice_recommended_synonym6));
        synonyms.add(getString(R.string.voice_recommended_synonym7));
        addVoiceCommand(VoiceCommand.RECOMMENDED_ID.getVoiceCommandValue(), getString(VoiceCommand.RECOMMENDED_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_next_synonym1));
        synonyms.add(getString(R.string.voice_next_synonym2));
        synonyms.add(getString(R.string.voice_next_synonym3));
        addVoiceCommand(VoiceCommand.NEXT_ID.getVoiceCommandValue(), getString(VoiceCommand.NEXT_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_previous_synonym1));
        synonyms.add(getString(R.string.voice_previous_synonym2));
        synonyms.add(getString(R.string.voice_previous_synonym3));
        addVoiceCommand(VoiceCommand.PREVIOUS_ID.getVoiceCommandValue(), getString(VoiceCommand.PREVIOUS_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_more_synonym1));
        synonyms.add(getString(R.string.voice_more_synonym1));
        synonyms.add(getString(R.string.voice_more_synonym2));
        synonyms.add(getString(R.string.voice_more_synonym3));
        synonyms.add(getString(R.string.voice_more_synonym4));
        synonyms.add(getString(R.string.voice_more_synonym5));
        synonyms.add(getString(R.string.voice_more_synonym6));
        synonyms.add(getString(R.string.voice_more_synonym7));
        synonyms.add(getString(R.string.voice_more_synonym8));
        synonyms.add(getString(R.string.voice_more_synonym9));
        synonyms.add(getString(R.string.voice_more_synonym10));
        synonyms.add(getString(R.string.voice_more_synonym11));
        synonyms.add(getString(R.string.voice_more_synonym12));
        synonyms.add(getString(R.string.voice_more_synonym13));
        addVoiceCommand(VoiceCommand.MORE_ID.getVoiceCommandValue(), getString(VoiceCommand.MORE_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_stop_synonym1));
        synonyms.add(getString(R.string.voice_stop_synonym2));
        synonyms.add(getString(R.string.voice_stop_synonym3));
        synonyms.add(getString(R.string.voice_stop_synonym4));
        addVoiceCommand(VoiceCommand.STOP_ID.getVoiceCommandValue(), getString(VoiceCommand.STOP_ID.getVoiceCommandTextResId()), synonyms);
        synonyms.clear();
        synonyms.add(getString(R.string.voice_play_synonym1));
        synonyms.add(getString(R.string.voice_play_synonym2));
        synonyms.add(getString(R.string.voice_play_synonym3));
        synonyms.add(getString(R.string.voice_play_synonym4));
        synonyms.add(getString(R.string.voice_play_synonym5));
        addVoiceCommand(VoiceCommand.PLAY_ID.getVoiceCommandValue(), getString(VoiceCommand.PLAY_ID.getVoiceCommandTextResId()), synonyms);
    }

    /**
     * Adds a voice command to the SDL system
     *
     * @param commandId The Id of the command
     * @param command   The actual text phrase
     * @param synonyms  a list of synonyms to this command
     */
    public void addVoiceCommand(int commandId, String command, ArrayList<String> synonyms) {
        Vector<String> vrCommands = new Vector<String>();
        AddCommand addCommand = new AddCommand();
        addCommand.setCorrelationID(CorrelationIdGenerator.generateId());
        addCommand.setCmdID(commandId);
        // The phrase goes first and the synonyms follow it; with an empty phrase and no synonyms
        // nothing is sent at all.
        if (command.length() > 0) {
            vrCommands.add(command);
        }
        if (synonyms != null && !synonyms.isEmpty()) {
            vrCommands.addAll(synonyms);
        }
        if (proxy != null && !vrCommands.isEmpty()) {
            addCommand.setVrCommands(vrCommands);
            sendRPCRequest(addCommand);
        }
    }

    /**
     * Unlike addCommand, this attaches a response listener, so the caller can add the submenu's
     * entries once the head unit confirms it exists.
     */
    private void addSubMenu(int position, int subMenuId, String subMenuName, OnRPCResponseListener listener) {
        AddSubMenu request = new AddSubMenu();
        request.setPosition(position);
        request.setMenuID(subMenuId);
        request.setMenuName(subMenuName);
        request.setCorrelationID(CorrelationIdGenerator.generateId());
        request.setOnRPCResponseListener(listener);
        sendRPCRequest(request);
    }

    /**
     * Always assigns a fresh correlation id, overwriting any the caller set; sendRPCRequest is the
     * one to use when a reply must be matched by an id chosen beforehand.
     */
    private void sendRpcRequest(RPCRequest request) {
        request.setCorrelationID(CorrelationIdGenerator.generateId());
        try {
            if (proxy != null)
                proxy.sendRPCRequest(request);
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the icon's correlation id before uploading so onPutFileResponse can recognise the
     * reply and set the app icon; the icon is stored persistently, so later sessions find it in
     * uploadImages' file list.
     */
    private void sendIcon() throws SdlException {
        iconCorrelationId = CorrelationIdGenerator.generateId();
        uploadImage(R.drawable.launcher, ICON_FILENAME, iconCorrelationId, true, null);
    }

    /**
     * Reads the drawable's raw bytes and hands them to the byte[] overload; when the caught
     * exception occurs, the listener, if any, receives an ABORTED error with the same correlation
     * id.
     */
    private void uploadImage(int resource, String imageName, int correlationId, boolean isPersistent, final OnRPCResponseListener listener) {
        try {
            byte[] data = contentsOfResource(resource);
            uploadImage(data, imageName, correlationId, isPersistent, listener);
        } catch (ResourceNotFoundException e) {
            e.printStackTrace();
            if(listener != null){
                listener.onError(correlationId, Result.ABORTED, null);
            }
        }
    }

    /**
     * Sends a PNG PutFile with the given id and persistence. When the proxy is null nothing is
     * sent and the listener is never called; a send exception reports ABORTED to the listener.
     */
    private void uploadImage(byte[] dataForUpload, String imageName, int correlationId, boolean isPersistent, final OnRPCResponseListener listener){
        try {
            PutFile putFileRequest = new PutFile();
            putFileRequest.setFileType(FileType.GRAPHIC_PNG);
            putFileRequest.setSdlFileName(imageName);
            putFileRequest.setCorrelationID(correlationId);
            putFileRequest.setPersistentFile(isPersistent);
            putFileRequest.setSystemFile(false);
            putFileRequest.setBulkData(dataForUpload);
            putFileRequest.setOnRPCResponseListener(listener);

            if (proxy != null) {
                proxy.sendRPCRequest(putFileRequest);
            }
        } catch (SdlException e) {
            e.printStackTrace();
            if(listener != null){
                listener.onError(correlationId, Result.ABORTED, null);
            }
        }
    }

    /**
     * Copies the whole raw resource into memory in 4096-byte chunks until read returns -1; returns
     * null if reading fails, and the finally block closes the stream on both paths.
     */
    private byte[] contentsOfResource(int resource) {
        InputStream is = null;
        try {
            is = getResources().openRawResource(resource);
            // available() only sizes the initial buffer; the output stream grows as needed if the
            // resource is larger.
            ByteArrayOutputStream os = new ByteArrayOutputStream(is.available());
            final int bufferSize = 4096;
            final byte[] buffer = new byte[bufferSize];
            int available;

            while ((available = is.read(buffer)) >= 0) {
                os.write(buffer, 0, available);
            }

            return os.toByteArray();
        } catch (IOException e) {
            Log.w(TAG, "Can't read icon file", e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * PNG encoding is lossless, so the quality argument of 100 has no effect; closing a
     * ByteArrayOutputStream has no effect either, so the finally block never changes the result.
     */
    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = null;
        byte[] result;
        try {

            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            result = output.toByteArray();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Log.e("Bitmaperror", "ByteArrayOutputStream was not closed");
                }
            }
        }

        return result;
    }

    /**
     * This method is called when the head unit proxy is closed.
     * We can take this as a signal to clean up and stop the service.
     *
     * @param info  A information message
     * @param e     The Exception that caused it
     * @param disconnectedReason  The reason the SDL system has disconnected
     */
    @Override
    public void onProxyClosed(String info, Exception e, SdlDisconnectedReason disconnectedReason) {
        // A language change stops this service and broadcasts a start request carrying
        // RECONNECT_LANG_CHANGE, then returns before the cleanup in the else branch.
        if (disconnectedReason.equals(SdlDisconnectedReason.LANGUAGE_CHANGE)) {
            stopSelf();
            Intent ip = new Intent("sdl.router.startservice");
            ip.putExtra("RECONNECT_LANG_CHANGE", true);
            sendBroadcast(ip);
            return;
        } else {
            // The data-binding callbacks and the playback observer are detached first so no
            // further updates try to reach the closed head unit while the rest is torn down.
            if (observableService != null) {
                observableService.removeOnPropertyChangedCallback(serviceChangeCallback);
            }
            if (currentService != null && currentService.nowPlayingText != null) {
                currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            }
            RPPlaybackManager.getInstance(rpApp).deleteObserver(SdlService.this);
            //Need to stop scanning
            stopScan();
            //Stop refresh timer
            stopMenuRefreshTimer();
            //Need to stop streaming
            stop();
            stopImageUpdates();
            lockScreenStatus = LockScreenStatus.OFF;
            stopSelf();
        }
    }

    @Override
    public void onError(String info, Exception e) {}

    /**
     * This is the main point of entry for events from the HMI
     * In this method we look for a first entry HMI_FULL
     * We set up our data source here and add any UI elements
     */
    @Override
    public void onOnHMIStatus(OnHMIStatus notification) {
        // On first use this starts initialisation at most once at a time: the framework is set up
        // when needed, which leads to onFrameworkInitialised, and otherwise initApp is called
        // directly.
        Log.d(TAG, "OnHMIStatus received: " + notification.getHmiLevel() + " initiated by " + notification.getSystemContext());
        if(rpApp != null) {
            if (!rpApp.isAppInitialised() && !initialising) {
                initialising = true;
                if (!rpApp.frameworkInitialised) {
                    rpApp.setStreamingService(rpApp.getStreamingServiceClass());
                    rpApp.setOnDemandService(rpApp.getOnDemandServiceClass());
                    rpApp.setChromecastServiceClass(rpApp.getChromecastServiceClass());
                    rpApp.setIntroActivityClass(rpApp.getIntroActivityClass());
                    configUrl = rpApp.getConfigUrl();
                    configResId = rpApp.getConfigResourceId();
                    rpApp.setNetworkRequired(false);
                    rpApp.setConfigLocation(configUrl, configResId);
                    rpApp.initFramework(this, true);
                } else {
                    RPStartupManager.getInstance(rpApp).initApp(this, true);
                }
            }
        }

        isFirstRun = notification.getFirstRun();
        // HMI_FULL means the app is in the foreground on the head unit; the first such status
        // builds the whole UI, later ones just refresh it.
        if (notification.getHmiLevel().equals(HMILevel.HMI_FULL)) {
            Log.d(TAG, "HMI_FULL");
            if (notification.getFirstRun()) {
                Log.d(TAG, "First run");
                // When initialisation has not finished, setup is deferred through missedStartup
                // and the head unit speaks and shows a loading message until onAppInitialised
                // replays the setup.
                if(rpApp != null && rpApp.isAppInitialised() && !initialising) {
                    Log.d(TAG,"handle post app init setup");
                    registerForNetworkChanges();
                    setupUI();
                    handleWelcome();
                    startMenuRefreshTimer();
                } else {
                    Log.d(TAG,"Missed startup");
                    missedStartup = true;
                    speak(getString(R.string.loading));
                    showLoading();
                }
                // Artwork updates start on both paths; while graphicsSupported is still false,
                // updateNowPlaying queues no image so the loop has nothing to do.
                startImageUpdates();
            } else {
                Log.d(TAG, "Not first run upate UI");
                // Compares references: if the app's current service is no longer the list's
                // selected station, the list selection is cleared and the app's station is shown
                // instead.
                if (getCurrentStation() != rpApp.getCurrentService()) {
                    currentSelListSoftButtonId = 0;
                    updateUI(rpApp.getCurrentService());
                } else {
                    updateUI(getCurrentStation());
                }
                setupSoftButtons();
                startMenuRefreshTimer();
                startImageUpdates();
            }
        }
        // The first HMI_NONE is where display capabilities are read and the app icon is uploaded,
        // so it decides whether artwork is used for the rest of the session.
        if (notification.getHmiLevel().equals(HMILevel.HMI_NONE)) {
            Log.d(TAG, "HMI_NONE");
            if (notification.getFirstRun()) {
                Log.d(TAG, "First run");
                Log.d(TAG, "Get graphics capabilities");
                graphicsSupported = false;
                try {
                    if (proxy != null) {
                        graphicsSupported = proxy.getDisplayCapabilities().getGraphicSupported();
                    }
                } catch (SdlException e) {
                    e.printStackTrace();
                }
                if (graphicsSupported) {
                    uploadImages();
                }
            }
            // Entering the head unit's menu context while at HMI_NONE stops scanning, the menu
            // refresh timer, playback and artwork updates.
            if (notification.getSystemContext().equals(SystemContext.SYSCTXT_MENU)) {
                stopScan();
                stopMenuRefreshTimer();
                stop();
                stopImageUpdates();
            }
        }
    }

    /**
     * Listens for connectivity broadcasts so networkMonitor can announce a lost connection; the
     * flag makes repeated calls harmless.
     */
    private void registerForNetworkChanges() {
        if (!haveRegForNetwrkChanges) {
            registerReceiver(networkMonitor, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            haveRegForNetwrkChanges = true;
        }
    }

    /**
     * Shows the loading text on the display, centred, while initialisation is still running.
     */
    private void showLoading() {
        try {
            if (proxy != null) {
                proxy.show(getString(R.string.loading), getString(R.string.loading), null, null, getString(R.string.loading), null, null, null, null, null, TextAlignment.CENTERED, Integer.valueOf(CorrelationIdGenerator.generateId()));
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: globals first, then initDataSource loads the local lists and attaches
     * observers, and only then do voice commands, menus, button subscriptions and soft buttons,
     * which read those lists and the current station.
     */
    private void setupUI() {
        initGlobals();
        initDataSource();
        setupVoiceCommands();
        initialiseMenuStructure();
        subscribeToMediaButtons();
        setupSoftButtons();
    }

    /**
     * Sends the voice help text as the global prompts through the request factory.
     */
    private void initGlobals() {
        try {
            if (proxy != null) {
                SetGlobalProperties sgp = RPCRequestFactory.buildSetGlobalProperties(getString(R.string.voice_help), getString(R.string.voice_help), Integer.valueOf(CorrelationIdGenerator.generateId()));
                proxy.sendRPCRequest(sgp);
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    private void handleWelcome() {
        currentSelListSoftButtonId = 0; //none highlighted yet
        // With neither favourites nor recents, switches silently to the recommended list, greets
        // the user and names the station, and with more than one recommended station queues a scan
        // to start after the greeting's Speak reply.
        if (isEmpty(favouriteStations) && isEmpty(recentStations)) {
            recommendedStations.clear();
            recommendedStations.addAll(rpApp.getRecommendedStations());
            speakEnabled = false;
            handleCurrentListSwitch(RECOMMENDED_LIST_ID, recommendedStations);
            speakEnabled = true;
            int correlationId = speak(getString(R.string.voice_intro_first_time) + " " + getCurrentStationName());
            if (recommendedStations != null && recommendedStations.size() > 1) {
                // Do not immediately scan as this will interrupt the welcome - add a speak task and have it execute after the welcome has been spoken
                this.pendingScanTask = new ScanTask(correlationId);
            }
            return;
        } else if (!isEmpty(recentStations)) {
            speakEnabled = false;
            handleCurrentListSwitch(RECENT_LIST_ID, recentStations);
            speakEnabled = true;
            speak(getString(R.string.voice_intro_already_playing) + " " + getCurrentStationName());
            return;
        }
    }

    private String getCurrentStationName() {
        Services.Service currentStation = getCurrentStation();
        return currentStation == null ? "" : currentStation.getServiceName();
    }

    private boolean isEmpty(Collection<?> c) {
        return c == null || c.size() == 0;
    }

    /**
     * Attaches to the app's current-service observable and to playback events, then reloads the
     * three local lists and resets the index to the first station.
     */
    private void initDataSource() {
        //Observe current selected station in RPMainApplication
        observableService = rpApp.getCurrentServiceObserver();
        if (observableService != null) {
            observableService.addOnPropertyChangedCallback(serviceChangeCallback);
        }

        // Playback events then reach this service through update.
        RPPlaybackManager.getInstance(rpApp).addObserver(SdlService.this);

        //Get recents list
        recentStations.clear();
        recentStations.addAll(rpApp.getRecentServices());

        //Get favourites list
        favouriteStations.clear();
        favouriteStations.addAll(rpApp.getFavouriteStations());

        //Get recommended list
        recommendedStations.clear();
        recommendedStations.addAll(rpApp.getRecommendedStations());

        //start with first station on whatever list
        currentStationListIdx = 0;
    }

    /**
     * Subscribed buttons are delivered to onOnButtonPress: seek right and left step through the
     * current list, and OK toggles playback or confirms a scan.
     */
    private void subscribeToMediaButtons() {
        subscribeToButton(ButtonName.SEEKRIGHT);
        subscribeToButton(ButtonName.SEEKLEFT);
        subscribeToButton(ButtonName.OK);
    }

    private void subscribeToButton(ButtonName buttonName) {
        SubscribeButton request = new SubscribeButton();
        request.setButtonName(buttonName);
        request.setCorrelationID(CorrelationIdGenerator.generateId());
        sendRPCRequest(request);
    }

    /**
     * Rebuilds the whole soft-button set on every call, so it is re-run whenever the selected
     * list, the favourite status or the scan state changes.
     */
    private void setupSoftButtons() {
        List<SoftButton> softButtons = new ArrayList<>();

        // Button ids 1 to 3 equal the list ids, which handleCustomButton relies on; the button of
        // the list being browsed is highlighted.
        softButtons.add(generateSoftButton(1, getString(R.string.button_favourites), (currentSelListSoftButtonId == FAVOURITE_LIST_ID)));
        softButtons.add(generateSoftButton(2, getString(R.string.button_recents), (currentSelListSoftButtonId == RECENT_LIST_ID)));
        softButtons.add(generateSoftButton(3, getString(R.string.button_recommended), (currentSelListSoftButtonId == RECOMMENDED_LIST_ID)));

        // The fourth button toggles: REM_ID when the list's current station is already a
        // favourite, ADD_FAV_ID otherwise; it is left out when no list station is selected.
        if (getCurrentStation() != null) {
            boolean isFavourited = isStationFavourited(getCurrentStation());
            softButtons.add(generateSoftButton(isFavourited ? REM_ID : ADD_FAV_ID, isFavourited ? getString(R.string.button_remove_favourite) : getString(R.string.button_add_favourite), false));
        }

        // The Select button appears only while scanning, letting the user stop on the station the
        // scan has reached.
        if (isScanning()) {
            softButtons.add(generateSoftButton(SELECT_ID, getString(R.string.button_select), (currentSelListSoftButtonId == SELECT_ID)));
        }

        Show show = new Show();
        show.setSoftButtons(softButtons);
        show.setCorrelationID(CorrelationIdGenerator.generateId());
        show.setOnRPCResponseListener(new OnRPCResponseListener() {
            @Override
            public void onResponse(int correlationId, RPCResponse response) {
                ShowResponse showResponse = (ShowResponse) response;
                if (showResponse.getSuccess()) {
                    Log.i("SdlService", "Successfully showed.");
                } else {
                    Log.i("SdlService", "Show request was rejected.");
                }
            }
        });

        sendRPCRequest(show);
    }

    private boolean isStationFavourited(Services.Service s) {
        return (s != null && rpApp != null && rpApp.isFavourite(s));
    }

    private SoftButton generateSoftButton(int buttonId, String buttonText, boolean isHighlighted) {
        SoftButton softButton = new SoftButton();
        softButton.setSoftButtonID(buttonId);
        softButton.setType(SoftButtonType.SBT_TEXT);
        softButton.setIsHighlighted(isHighlighted);
        softButton.setText(buttonText);
        return softButton;
    }

    /**
     * Returns the Speak request's correlation id so callers can run a task when its SpeakResponse
     * arrives, or -1 when nothing was sent; callers check for a non-negative id before queueing a
     * task.
     */
    private int speak(String speakMessage) {
        try {
            if (proxy != null) {
                int correlationId = CorrelationIdGenerator.generateId();
                proxy.speak(speakMessage, correlationId);
                return correlationId;
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void uploadImages() {
        ListFiles list = new ListFiles();
        list.setOnRPCResponseListener(new OnRPCResponseListener() {

            @Override
            public void onResponse(int correlationId, RPCResponse response) {
                // On a failed listing remoteFiles keeps its previous contents, which are empty on
                // the first call, so the icon is uploaded.
                if (response.getSuccess()) {
                    remoteFiles = ((ListFilesResponse) response).getFilenames();
                }

                // An icon already stored on the head unit is reused by name; otherwise it is
                // uploaded and onPutFileResponse sets it once the upload reply arrives.
                if (remoteFiles != null && remoteFiles.contains(ICON_FILENAME)) {
                    try {
                        if (proxy != null) {
                            proxy.setappicon(ICON_FILENAME, CorrelationIdGenerator.generateId());
                        }
                    } catch (SdlException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        sendIcon();
                    } catch (SdlException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sendRpcRequest(list);
    }

    /**
     * Starts a ScanRunnable on a new thread; the first step comes only after 10 seconds. The soft
     * buttons are redrawn so the Select button appears.
     */
    private void startScan() {
        if (!isScanning()) {
            scanRunnable = new ScanRunnable();
            new Thread(scanRunnable).start();
            setupSoftButtons();
        }
    }

    /**
     * Clearing the flag makes the sleeping thread exit after its current sleep without posting
     * another step; dropping the reference makes isScanning false at once, so a new scan can start
     * before the old thread has ended.
     */
    private void stopScan() {
        if (isScanning()) {
            scanRunnable.isRunning = false;
            scanRunnable = null;
            setupSoftButtons();
        }
    }

    private boolean isScanning() {
        return scanRunnable != null && scanRunnable.isRunning;
    }

    /**
     * Starts a MenuRefreshRunnable on a new thread unless one is already running; its first
     * rebuild comes after 30 seconds.
     */
    private void startMenuRefreshTimer() {
        if (!isMenuRefreshTimerRuning()) {
            menuRefreshRunnable = new MenuRefreshRunnable();
            new Thread(menuRefreshRunnable).start();
        }
    }

    /**
     * Same shutdown as stopScan: the thread exits after its current sleep without posting another
     * rebuild.
     */
    private void stopMenuRefreshTimer() {
        if (isMenuRefreshTimerRuning()) {
            menuRefreshRunnable.isRunning = false;
            menuRefreshRunnable = null;
        }
    }

    private boolean isMenuRefreshTimerRuning() {
        return menuRefreshRunnable != null && menuRefreshRunnable.isRunning;
    }

    /**
     * Each start creates its own HandlerThread and posts a new ImageUpdateRunnable, which then
     * loops on that thread; the runnable holds the service only through a WeakReference.
     */
    private void startImageUpdates() {
        if (imageUpdateRunnable == null || !imageUpdateRunnable.isRunning) {
            imageUpdateRunnable = new ImageUpdateRunnable(new WeakReference<>(this));
            HandlerThread handlerThread = new HandlerThread("SDLImageUpdateHandlerThread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(imageUpdateRunnable);
        }
    }

    /**
     * The runnable sees the cleared flag after its current 500 ms sleep and leaves its loop.
     */
    public void stopImageUpdates() {
        if (imageUpdateRunnable != null) {
            imageUpdateRunnable.isRunning = false;
            imageUpdateRunnable = null;
        }
    }

    /**
     * Runs on the image thread: blocks on Glide until the station image is decoded at 288x162,
     * names it after the station with spaces replaced, e.g. 'My Station' becomes 'My_Station.png',
     * makes sure the file is on the head unit and then shows it as a dynamic graphic. Load
     * failures are logged and nothing is shown.
     */
    private void updateImage(Services.Service item) {
        if (item == null) { return; }
        FutureTarget<Bitmap> ft = Glide.with(rpApp).asBitmap().load(item.getImageUrl())
                .submit(288, 162);
        try {
            Bitmap image = ft.get();
            final String imageFileName = item.getServiceName() + ".png";
            final String imageNameNewSpace = imageFileName.replace(" ", "_");
            updateImage(imageNameNewSpace, image, new ImageUpdateListener() {
                @Override
                public void imageUpdated() {
                    Image iconImage = new Image();
                    iconImage.setValue(imageNameNewSpace);
                    iconImage.setImageType(ImageType.DYNAMIC);
                    Show show = new Show();
                    show.setGraphic(iconImage);
                    // Only the graphic is set in this Show, so the text fields on the display are
                    // left as they were.
                    sendRpcRequest(show);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls every 500 ms for a station queued in the static item and pushes its image; several
     * stations queued within one interval collapse into the last one written.
     */
    public static class ImageUpdateRunnable implements Runnable {
        boolean isRunning = true;
        /**
         * Static, so it is shared by every instance of the runnable and written by
         * updateNowPlaying from the service side.
         */
        public static Services.Service item;

        private final WeakReference<SdlService> serviceWR;

        public ImageUpdateRunnable(WeakReference<SdlService> service) {
            this.serviceWR = service;
        }

        @Override
        public void run() {
            while (isRunning) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Re-checked after the sleep so a stopped runnable does no further work; item is
                // cleared even when the service has been collected, dropping that request.
                if(isRunning) {
                    if (serviceWR != null && serviceWR.get() != null) {
                        serviceWR.get().updateImage(item);
                    }
                    item = null;
                }
            }
            isRunning = false;
        }
    }

    /**
     * Automatic scan: every 10 seconds it advances to the next station in the current list until
     * stopScan clears isRunning.
     */
    private class ScanRunnable implements Runnable {
        public boolean isRunning = true;

        @Override
        public void run() {
            //move to the next station every 10 seconds
            while (isRunning) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(isRunning) {
                    // The step is posted to the main looper so handleSeekRight runs on the main
                    // thread rather than on this worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handleSeekRight();
                        }
                    });
                }
            }
            isRunning = false;
        }
    }

    /**
     * Every 30 seconds rebuilds the recent and recommended submenus so they follow changes in the
     * app's lists; favourites are rebuilt only when they are edited here.
     */
    private class MenuRefreshRunnable implements Runnable {
        boolean isRunning = true;

        @Override
        public void run() {
            //rebuild recent and recommended menus every 30 seconds
            while (isRunning) {
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(isRunning) {
                    // Posted to the main looper so the rebuild runs on the main thread rather than
                    // on this worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            rebuildRecentsMenu();
                            rebuildRecommendedMenu();
                        }
                    });
                }
            }
            isRunning = false;
        }
    }

    /**
     * Checks the head unit's file list first; a name already present is shown straight away,
     * otherwise the bitmap is uploaded as a non-persistent PNG and the listener fires only after a
     * successful upload. A failed listing or a failed upload ends with a log line and no display
     * change.
     */
    private void updateImage(final String imageFileName, final Bitmap image, final SdlService.ImageUpdateListener listener) {
        ListFiles list = new ListFiles();
        list.setCorrelationID(CorrelationIdGenerator.generateId());
        list.setOnRPCResponseListener(new OnRPCResponseListener() {
            @Override
            public void onResponse(int correlationId, RPCResponse response) {
                if (response.getSuccess()) {
                    ListFilesResponse listFilesResponse = (ListFilesResponse) response;
                    List<String> fileNames = listFilesResponse.getFilenames();

                    if (fileNames.contains(imageFileName)) {
                        Log.i("SdlService", "image is already uploaded.");
                        if (listener != null) {
                            listener.imageUpdated();
                        }
                    } else {
                        Log.i("SdlService", "image has not been uploaded.");
                        PutFile putFile = new PutFile();
                        putFile.setFileType(FileType.GRAPHIC_PNG);
                        putFile.setSdlFileName(imageFileName);
                        putFile.setCorrelationID(CorrelationIdGenerator.generateId());
                        putFile.setPersistentFile(false);
                        putFile.setSystemFile(false);
                        byte[] sdlMyPlacePhoto = convertBitmapToByteArray(image);
                        putFile.setBulkData(sdlMyPlacePhoto);
                        putFile.setOnRPCResponseListener(new OnRPCResponseListener() {
                            @Override
                            public void onResponse(int correlationId, RPCResponse response) {
                                this.setListenerType(1);
                                if (response.getSuccess()) {
                                    if (listener != null) {
                                        listener.imageUpdated();
                                    }
                                } else {
                                    Log.i("SdlService", "Unsuccessful image upload.");
                                }
                            }
                        });
                        sendRpcRequest(putFile);
                    }

                } else {
                    Log.i("SdlService", "Failed to request list of uploaded files.");
                }
            }
        });

        try {
            if (proxy != null) {
                proxy.sendRPCRequest(list);
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
        // Unregistering only when registered avoids the IllegalArgumentException that
        // unregisterReceiver throws for a receiver that was never registered.
        if (haveRegForNetwrkChanges) {
            unregisterReceiver(networkMonitor);
            haveRegForNetwrkChanges = false;
        }
        stopScan();
        stopMenuRefreshTimer();
        stop();
        stopImageUpdates();
        // The proxy is disposed on a separate thread so onDestroy returns without waiting for the
        // disconnect.
        new Thread(new Runnable() {
            @Override
            public void run() {
                disposeSyncProxy();
            }
        }).start();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        initialising = false;
        stopScan();
        stopMenuRefreshTimer();
        stopImageUpdates();
    }

    @Override
    public void onListFilesResponse(ListFilesResponse response) {
        Log.i(TAG, "onListFilesResponse from SDL ");
    }

    @Override
    public void onPutFileResponse(PutFileResponse response) {
        Log.i(TAG, "onPutFileResponse from SDL");
        if (response.getCorrelationID().intValue() == iconCorrelationId) {
            try {
                if (proxy != null) {
                    proxy.setappicon(ICON_FILENAME, CorrelationIdGenerator.generateId());
                }
            } catch (SdlException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetFileResponse(GetFileResponse response) {}

    @Override
    public void onDeleteFileResponse(DeleteFileResponse response) {
        Log.i(TAG, "DeleteFile response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnLockScreenNotification(OnLockScreenStatus notification) {
        Log.i(TAG, "onOnLockScreenNotification: " + notification.getHMILevel());
        Log.i(TAG, "onOnLockScreenNotification: " + notification.getShowLockScreen());
        LockScreenActivity.updateLockScreenStatus(notification.getShowLockScreen());
    }

    @Override
    public void onOnCommand(OnCommand notification) {
        Integer cmdIdInt = notification.getCmdID();
        // Menu command ids are listId * 100 + index, so 203 decodes to list 2 (recents), index 3;
        // any id below 100 decodes to list 0 and is treated as a voice command.
        Integer menuId = cmdIdInt / 100;
        Integer idx = cmdIdInt % 100;
        VoiceCommand voiceCommand = VoiceCommand.getVoiceCommandFromValue(notification.getCmdID());
        // A non-zero hundreds value other than 1, 2 or 3 matches no case and is ignored without
        // trying the voice-command lookup.
        if (menuId > 0) {
            switch (menuId) {
                case FAVOURITE_LIST_ID: {
                    stopScan();
                    handleSwitchStation(FAVOURITE_LIST_ID, favouriteStations, idx);
                    break;
                }
                case RECENT_LIST_ID: {
                    stopScan();
                    handleSwitchStation(RECENT_LIST_ID, recentStations, idx);
                    break;
                }
                case RECOMMENDED_LIST_ID: {
                    stopScan();
                    handleSwitchStation(RECOMMENDED_LIST_ID, recommendedStations, idx);
                    break;
                }
            }
        } else if (voiceCommand != null) {
            switch (voiceCommand.getVoiceCommandType()) {
                case PLAY:
                    play(getCurrentStation());
                    break;
                case STOP:
                    stop();
                    break;
                case MORE:
                    //say what is now playing
                    speak(rpApp.getNowPlayingText());
                    break;
                case PREVIOUS:
                    handleSeekLeft();
                    break;
                case NEXT:
                    handleSeekRight();
                    break;
                case RECOMMENDED:
                    handleSwitchToRecommended();
                    break;
                case FAVOURITES:
                    handleSwitchToFavourites();
                    break;
                case RECENT:
                    handleSwitchToRecent();
                    break;
                case ADD_TO_FAVOURITES:
                    handleAddToFavourites();
                    break;
                case REMOVE_FROM_FAVOURITES:
                    handleRemoveFromFavourites();
                    break;
                case SCAN:
                    // Scanning needs at least two stations: it steps once silently, stops any
                    // running scan, speaks the scan message with the new station's name, and
                    // starts the timer only when that speech's reply arrives.
                    if (currentStationList != null && currentStationList.size() > 1) {
                        speakEnabled = false;
                        handleSeekRight();
                        speakEnabled = true;
                        stopScan();
                        int correlationId = speak(getString(R.string.voice_scan_info) + "," + getCurrentStationName());
                        if (correlationId >= 0) {
                            //Do not immediately scan as this will interrupt the speak welcome
                            pendingScanTask = new ScanTask(correlationId);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stops whatever is playing, then looks the station up again by id among the live services and
     * plays that instance; an unknown id does nothing after the stop.
     */
    public void play(Services.Service s) {
        if (s == null) {
            return;
        }
        stop();
        Services.Service liveS = Services.getInstance().getLiveServiceById(s.id);
        if (liveS == null) {
            return;
        }
        // Held until stop reaches relaxResources, keeping Wi-Fi up for the stream.
        mWifiLock.acquire();
        liveS.play(RPPlaybackManager.getInstance(rpApp));
    }

    /**
     * This stops the station selected in this service's list. If no list is active, the app's
     * current station is stopped instead.
     */
    private void stop() {
        // The list selection takes precedence over the app's current service, so after a list
        // switch the list's station is the one stopped.
        Services.Service s = getCurrentStation();
        if (s == null && rpApp != null) {
            s = rpApp.getCurrentService();
        }
        if (s == null) {
            return;
        }
        s.stop(RPPlaybackManager.getInstance(rpApp));
        relaxResources();
    }

    // release the wifi lock once playback has stopped
    private void relaxResources() {
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    @Override
    public void onAddCommandResponse(AddCommandResponse response) {
        Log.i(TAG, "AddCommand response from SDL: " + response.getResultCode().name());
    }

    @Override
    public void onSubscribeButtonResponse(SubscribeButtonResponse response) {
        Log.i(TAG, "SubscribeButton response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onUnsubscribeButtonResponse(UnsubscribeButtonResponse response) {
        Log.i(TAG, "UnsubscribeButton response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnPermissionsChange(OnPermissionsChange notification) {
        Log.i(TAG, "Permision changed: " + notification);
    }

    @Override
    public void onSubscribeVehicleDataResponse(SubscribeVehicleDataResponse response) {
        if (response.getSuccess()) {
            Log.i(TAG, "Subscribed to vehicle data");
        }
    }

    @Override
    public void onOnTBTClientState(OnTBTClientState notification) {
        Log.i(TAG, "OnTBTClientState notification from SDL: " + notification);
    }

    @Override
    public void onUnsubscribeVehicleDataResponse(UnsubscribeVehicleDataResponse response) {
        Log.i(TAG, "UnsubscribeVehicleData response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onGetVehicleDataResponse(GetVehicleDataResponse response) {
        Log.i(TAG, "GetVehicleData response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onReadDIDResponse(ReadDIDResponse response) {
        Log.i(TAG, "ReadDID response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onGetDTCsResponse(GetDTCsResponse response) {
        Log.i(TAG, "GetDTCs response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onPerformAudioPassThruResponse(PerformAudioPassThruResponse response) {
        Log.i(TAG, "PerformAudioPassThru response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onEndAudioPassThruResponse(EndAudioPassThruResponse response) {
        Log.i(TAG, "EndAudioPassThru response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnAudioPassThru(OnAudioPassThru notification) {
        Log.i(TAG, "OnAudioPassThru notification from SDL: " + notification);
    }

    @Override
    public void onPerformInteractionResponse(PerformInteractionResponse response) {
        Log.i(TAG, "PerformInteraction response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onGetWayPointsResponse(GetWayPointsResponse response) {
        Log.i(TAG, "GetWayPoints response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onSubscribeWayPointsResponse(SubscribeWayPointsResponse response) {
        Log.i(TAG, "SubscribeWayPoints response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onUnsubscribeWayPointsResponse(UnsubscribeWayPointsResponse response) {
        Log.i(TAG, "UnsubscribeWayPoints response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnWayPointChange(OnWayPointChange notification) {
        Log.i(TAG, "OnWayPointChange notification from SDL: " + notification);
    }

    @Override
    public void onOnButtonEvent(OnButtonEvent notification) {
        Log.i(TAG, "OnButtonEvent notification from SDL: " + notification.getButtonName());
    }

    @Override
    public void onOnButtonPress(OnButtonPress notification) {
        ButtonName button = notification.getButtonName();
        Log.i(TAG, "OnButtonPress notification from SDL: " + button);
        switch (button) {
            case SEEKRIGHT:
                handleSeekRight();
                break;
            case SEEKLEFT:
                handleSeekLeft();
                break;
            case OK:
                handlePlaybackRequest();
                break;
            case CUSTOM_BUTTON:
                handleCustomButton(notification.getCustomButtonName());
                break;
        }
    }

    private void handlePlaybackRequest() {
        // The scan state is read before stopScan clears it: pressing OK during a scan means
        // keeping the current station and only confirms it aloud, while otherwise OK toggles
        // playback.
        boolean scanning = isScanning();
        stopScan();
        if (!scanning) {
            //If playing or buffering - stop, otherwise play the current service
            if (rpApp.isPlaying() || rpApp.getPlayerState() == StreamingApplication.PlayerState.BUFFERING) {
                stop();
            } else {
                play(rpApp.getCurrentService());
            }
        } else { //If have just stopped scanning
            //speak confirmation of selection
            speak(getString(R.string.voice_selected) + " " + getCurrentStationName());
        }
    }

    /**
     * Ids match those given in setupSoftButtons; an unknown id falls through and does nothing.
     */
    private void handleCustomButton(int buttonId) {
        switch (buttonId) {
            case FAVOURITE_LIST_ID:
                handleSwitchToFavourites();
                break;
            case RECENT_LIST_ID:
                handleSwitchToRecent();
                break;
            case RECOMMENDED_LIST_ID:
                handleSwitchToRecommended();
                break;
            case ADD_FAV_ID:
                handleAddToFavourites();
                break;
            case REM_ID:
                handleRemoveFromFavourites();
                break;
            case SELECT_ID:
                stopScan();
                speak(getString(R.string.voice_selected) + " " + getCurrentStationName());
                break;
        }
    }

    /**
     * Returns early if the recommended list is already active. Otherwise it reloads the list,
     * switches to it silently and starts scanning when it has more than one station, then speaks
     * either the single station's name or the station count followed by the station now selected.
     * An empty list only speaks a message.
     */
    private void handleSwitchToRecommended() {
        if (currentSelListSoftButtonId == RECOMMENDED_LIST_ID) {
            return;
        }
        recommendedStations.clear();
        recommendedStations.addAll(rpApp.getRecommendedStations());
        if (recommendedStations == null || recommendedStations.size() == 0) {
            speak(getString(R.string.voice_recents_no_more_line2));
        } else {
            speakEnabled = false;
            handleCurrentListSwitch(RECOMMENDED_LIST_ID, recommendedStations);
            speakEnabled = true;
            if (recommendedStations != null && recommendedStations.size() > 1) {
                startScan();
            }
            if (recommendedStations.size() == 1) {
                Services.Service s = rpApp.getCurrentService();
                if (s != null) {
                    speak(getString(R.string.voice_recommended_station) + s.getServiceName());
                }
            } else {
                speak(getString(R.string.voice_results_these_results) + " " + recommendedStations.size() + " " + getString(R.string.voice_recommended_stations) + " " + getCurrentStationName());
            }
        }
    }

    /**
     * Same as the recommended switch but without starting a scan; an empty recents list only
     * speaks a prompt to play stations.
     */
    private void handleSwitchToRecent() {
        if (currentSelListSoftButtonId == RECENT_LIST_ID) {
            return;
        }
        recentStations.clear();
        recentStations.addAll(rpApp.getRecentServices());

        if (recentStations == null || recentStations.size() == 0) {
            speak(getString(R.string.please_play_stations));
        } else {
            speakEnabled = false;
            handleCurrentListSwitch(RECENT_LIST_ID, recentStations);
            speakEnabled = true;
            if (recentStations.size() == 1) {
                Services.Service s = rpApp.getCurrentService();
                if (s != null) {
                    speak(getString(R.string.voice_recent_station) + s.getServiceName());
                }
            } else {
                speak(getString(R.string.voice_results_these_results) + " " + recentStations.size() + " " + getString(R.string.voice_recent_stations) + " " + getCurrentStationName());
            }
        }
    }

    /**
     * Uses favouriteStations as it stands, without reloading it from the app, and starts no scan;
     * an empty list only speaks a prompt to add favourites.
     */
    private void handleSwitchToFavourites() {
        if (currentSelListSoftButtonId == FAVOURITE_LIST_ID) {
            return;
        }
        if (favouriteStations == null || favouriteStations.size() == 0) {
            speak(getString(R.string.please_add_favourites));
        } else {
            speakEnabled = false;
            handleCurrentListSwitch(FAVOURITE_LIST_ID, favouriteStations);
            speakEnabled = true;
            if (favouriteStations.size() == 1) {
                Services.Service s = rpApp.getCurrentService();
                if (s != null) {
                    speak(getString(R.string.voice_favourite_station) + s.getServiceName());
                }
            } else {
                speak(getString(R.string.voice_results_these_results) + " " + favouriteStations.size() + " " + getString(R.string.voice_favourite_stations) + " " + getCurrentStationName());
            }
        }
    }

    private void handleAddToFavourites() {
        Services.Service current = rpApp.getCurrentService();
        if (current == null) {
            return;
        }
        // The station added is the one selected in the current list, while the spoken name comes
        // from the app's current service.
        if (addToFavourites(getCurrentStation())) {
            speak(getString(R.string.voice_add_to_favourites_line1) + " " + current.getServiceName() + " " + getString(R.string.voice_add_to_favourites_line2));
            //insert command into menu
            int idx = favouriteStations.size() - 1;
            String serviceName = rpApp.currentStation != null ? current.getServiceName() : "";
            addCommand(idx, FAVOURITE_LIST_ID, generateMenuCmdId(FAVOURITE_LIST_ID, idx), serviceName);
        } else {
            speak(current.getServiceName() + getString(R.string.voice_add_to_favourites_failed_line2));
        }
        updateUI(getCurrentStation());
        rebuildFavouriteMenu();
    }

    private void handleRemoveFromFavourites() {
        Services.Service current = getCurrentStation();
        // The position is taken before removal, so it still identifies the menu command of the
        // removed station.
        int position = favouriteStations.indexOf(current);
        if (removeFromFavourites(current)) {
            String currentServiceName = current == null ? "" : current.getServiceName();
            // When favourites are being browsed and some remain, playback moves on: the index
            // steps from the old position in the shorter list, e.g. removing C at index 2 of [A,
            // B, C] leaves [A, B] and (2 + 1) % 2 = 1 selects B.
            if (favouriteStations.size() > 0 && currentSelListSoftButtonId == FAVOURITE_LIST_ID) { //station has been deleted play another from list
                currentStationListIdx = getNextStationIdx();
                Services.Service nextStation = getCurrentStation();
                int spkxCorrelationId = speak(getString(R.string.voice_remove_from_favourites_line1) + " " + currentServiceName + " " + getString(R.string.voice_remove_from_favourites_line2));
                // The 'Now playing' line is queued to follow the removal message when its Speak
                // reply arrives, rather than interrupt it.
                pendingSpeakTask = speakNowPlayingTask(spkxCorrelationId, nextStation);
                stop();
                updateUI(nextStation);
                rpApp.setCurrentService(nextStation);
                // Silenced because the queued SpeakTask announces the new station.
                speakEnabled = false;
                handleSwitchStation(currentSelListSoftButtonId, favouriteStations, currentStationListIdx);
                speakEnabled = true;
                deleteCommmand(generateMenuCmdId(FAVOURITE_LIST_ID, position));
            } else {
                // When favourites were being browsed they are now empty, so the list selection is
                // cleared and the favourites button loses its highlight.
                if (currentSelListSoftButtonId == FAVOURITE_LIST_ID) { //would now have no favourites
                    currentSelListSoftButtonId = 0;
                }
                updateUI(rpApp.getCurrentService());
                //Speak remove message and stay on current station
                if (favouriteStations.size() == 0) {
                    speak(getString(R.string.voice_remove_from_favourites_line1) + " " + currentServiceName + " " + getString(R.string.voice_remove_from_favourites_line2) + ". " + getString(R.string.text_remove_from_favourites_no_more_line2));
                } else {
                    speak(getString(R.string.voice_remove_from_favourites_line1) + " " + currentServiceName + " " + getString(R.string.voice_remove_from_favourites_line2));
                }
            }
            rebuildFavouriteMenu();
        } else {
            Services.Service s = rpApp.getCurrentService();
            if (s != null) {
                speak(s.getServiceName() + " " + getString(R.string.voice_remove_from_favourites_failed_line2));
            }
        }
    }

    /**
     * Updates both the app's stored favourites and the local copy; refuses null, a missing app
     * object or a station that is already a favourite, returning false.
     */
    public boolean addToFavourites(Services.Service service) {
        if (service == null || rpApp == null || isStationFavourited(service)) {
            return false;
        }
        rpApp.addFavouriteStation(service);
        favouriteStations.add(service);
        return true;
    }

    /**
     * Mirror of addToFavourites: removes from both the app's store and the local copy, returning
     * false for null or a station that is not a favourite.
     */
    public boolean removeFromFavourites(Services.Service service) {
        if (service == null || rpApp == null || !isStationFavourited(service)) {
            return false;
        }
        rpApp.removeFavouriteStation(service);
        favouriteStations.remove(service);
        return true;
    }

    /**
     * Does nothing when the list is already active; otherwise stops any scan and starts at the
     * list's first station.
     */
    private void handleCurrentListSwitch(int listId, ArrayList<Services.Service> currentList) {
        if (currentSelListSoftButtonId == listId) {
            return;
        }
        stopScan();
        handleSwitchStation(listId, currentList, 0);
    }

    /**
     * Makes the given list and index current, plays and shows that station, and returns the
     * correlation id of the 'Now playing' speech, or -1 when speech is disabled or not sent. An
     * out-of-range index selects null, so play returns at once and only the soft buttons are
     * redrawn; a null list changes nothing and returns -1.
     */
    private int handleSwitchStation(int selectedListId, ArrayList<Services.Service> currentStationList, int currentStationListIdx) {
        if (currentStationList == null) {
            return -1;
        }
        currentSelListSoftButtonId = selectedListId;
        this.currentStationList = currentStationList;
        this.currentStationListIdx = currentStationListIdx;
        Services.Service currentSelStation = getCurrentStation();
        play(currentSelStation);
        updateUI(currentSelStation);
        return speakNowPlaying(currentSelStation);
    }

    /**
     * Steps back with wrap-around; a running scan is restarted so the next automatic step is a
     * full 10 seconds away. Lists with fewer than two stations only end any scan.
     */
    private void handleSeekLeft() {
        if (currentStationList != null && currentStationList.size() > 1) {
            currentStationListIdx = getPreviousStationIdx();
            handleSwitchStation(currentSelListSoftButtonId, currentStationList, currentStationListIdx);
            if (isScanning()) {
                stopScan();
                startScan();
            }
        } else {
            stopScan();
        }
    }

    private int getPreviousStationIdx() {
        // Adding the size before the modulo keeps the result non-negative: index 0 in a list of 4
        // gives (0 - 1 + 4) % 4 = 3.
        return (((currentStationListIdx - 1) + currentStationList.size()) % currentStationList.size());
    }

    /**
     * Also the scan's step. While scanning, the scan is stopped and restarted only after the 'Now
     * playing' speech reply, so the next step never talks over it; when speech was disabled (id
     * -1) the scan simply ends. Lists with fewer than two stations only end any scan.
     */
    private void handleSeekRight() {
        if (currentStationList != null && currentStationList.size() > 1) {
            currentStationListIdx = getNextStationIdx();
            int correlationId = handleSwitchStation(currentSelListSoftButtonId, currentStationList, currentStationListIdx);
            if (isScanning()) {
                stopScan();
                if (correlationId >= 0) {
                    //Do not immediately scan as this will interrupt the speak now playing
                    pendingScanTask = new ScanTask(correlationId);
                }
            }
        } else {
            stopScan();
        }
    }

    private int getNextStationIdx() {
        // Wraps to the start: index 3 in a list of 4 gives (3 + 1) % 4 = 0. The list must be
        // non-empty, since a size of 0 would divide by zero.
        return ((currentStationListIdx + 1) % currentStationList.size());
    }

    /**
     * Returns null rather than throwing when no list is chosen or the index is out of range.
     */
    private Services.Service getCurrentStation() {
        if (currentStationList != null && currentStationListIdx < currentStationList.size() && currentStationListIdx >= 0) {
            return currentStationList.get(currentStationListIdx);
        }
        return null;
    }

    /**
     * Redraws the soft buttons and the now-playing text and queues the station's artwork; a null
     * station only redraws the buttons.
     */
    private void updateUI(Services.Service s) {
        setupSoftButtons();
        try {
            updateNowPlaying(s, true);
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 without speaking while speakEnabled is false, so callers can tell no Speak reply
     * will follow.
     */
    private int speakNowPlaying(Services.Service s) {
        if(!speakEnabled){
            return -1;
        }
        return speak("Now playing, " + (s != null ? s.getServiceName() : ""));
    }

    /**
     * Builds the same 'Now playing' text as speakNowPlaying but defers it until the reply with the
     * given correlation id arrives.
     */
    private SpeakTask speakNowPlayingTask(int correlationId, Services.Service s) {
        return new SpeakTask(correlationId, "Now playing, " + (s != null ? s.getServiceName() : ""));
    }

    @Override
    public void update(java.util.Observable observable, final Object data) {
        if (observable instanceof RPPlaybackManager) {
            if (data instanceof AudioEvent) {
                AudioEvent e = (AudioEvent) data;
                mState = e.state;
                if (mState == StreamingApplication.PlayerState.STOPPED ||
                        mState == StreamingApplication.PlayerState.BUFFERING ||
                        mState == StreamingApplication.PlayerState.PLAYING) {
                    return;
                } else if (mState == StreamingApplication.PlayerState.ERROR) {
                    speak(getString(R.string.voice_error_playing));
                }
            }
        }
    }

    /**
     * Shows the station name on the first line and the app's now-playing text on the second. With
     * uploadImage set and graphics supported it only queues the station for ImageUpdateRunnable,
     * which does the blocking image load on its own thread.
     */
    private void updateNowPlaying(Services.Service service, boolean uploadImage) throws SdlException {
        if (service == null || proxy == null) {
            return;
        }
        String serviceName = service.getServiceName();
        String mainField2 = rpApp.getNowPlayingText();
        Show show = new Show();
        show.setMainField1(serviceName);
        show.setMainField2(mainField2);
        show.setAlignment(TextAlignment.CENTERED);
        sendRpcRequest(show);
        if (graphicsSupported && uploadImage) {
            ImageUpdateRunnable.item = service;
        }
    }

    @Override
    public void onOnVehicleData(OnVehicleData notification) {
        Log.i(TAG, "Vehicle data notification from SDL");
    }

    @Override
    public void onAddSubMenuResponse(AddSubMenuResponse response) {
        Log.i(TAG, "AddSubMenu response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onCreateInteractionChoiceSetResponse(CreateInteractionChoiceSetResponse response) {
        Log.i(TAG, "CreateInteractionChoiceSet response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onAlertResponse(AlertResponse response) {
        Log.i(TAG, "Alert response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onDeleteCommandResponse(DeleteCommandResponse response) {
        Log.i(TAG, "DeleteCommand response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onDeleteInteractionChoiceSetResponse(DeleteInteractionChoiceSetResponse response) {
        Log.i(TAG, "DeleteInteractionChoiceSet response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onDeleteSubMenuResponse(DeleteSubMenuResponse response) {
        Log.i(TAG, "DeleteSubMenu response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());

        int correlationId = response.getCorrelationID();

        // Each pending rebuild is matched against the reply's correlation id on its own and
        // cleared after running; the reply's result code is not checked, so a rejected delete
        // still leads to the rebuild.
        if (pendingBuildRecentsTask != null && pendingBuildRecentsTask.correlationId == correlationId) {
            pendingBuildRecentsTask.execute();
            pendingBuildRecentsTask = null;
        }

        if (pendingBuildRecommTask != null && pendingBuildRecommTask.correlationId == correlationId) {
            pendingBuildRecommTask.execute();
            pendingBuildRecommTask = null;
        }

        if (pendingBuildFavouritesTask != null && pendingBuildFavouritesTask.correlationId == correlationId) {
            pendingBuildFavouritesTask.execute();
            pendingBuildFavouritesTask = null;
        }
    }

    @Override
    public void onResetGlobalPropertiesResponse(ResetGlobalPropertiesResponse response) {
        Log.i(TAG, "ResetGlobalProperties response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onSetGlobalPropertiesResponse(SetGlobalPropertiesResponse response) {
        Log.i(TAG, "SetGlobalProperties response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onSetMediaClockTimerResponse(SetMediaClockTimerResponse response) {
        Log.i(TAG, "SetMediaClockTimer response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onShowResponse(ShowResponse response) {
        Log.i(TAG, "Show response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onSpeakResponse(SpeakResponse response) {
        try {
            Log.i(TAG, "SpeakCommand response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
            // Run the task waiting for this speech to finish
            if (pendingScanTask != null && response.getCorrelationID().intValue() == pendingScanTask.correlationId) {
                pendingScanTask.execute();
                pendingScanTask = null;
            } else if (pendingSpeakTask != null && response.getCorrelationID().intValue() == pendingSpeakTask.correlationId) {
                pendingSpeakTask.execute();
                pendingSpeakTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetSystemCapabilityResponse(GetSystemCapabilityResponse response) {}

    @Override
    public void onSetAppIconResponse(SetAppIconResponse response) {
        Log.i(TAG, "SetAppIcon response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onScrollableMessageResponse(ScrollableMessageResponse response) {
        Log.i(TAG, "ScrollableMessage response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onChangeRegistrationResponse(ChangeRegistrationResponse response) {
        Log.i(TAG, "ChangeRegistration response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onSetDisplayLayoutResponse(SetDisplayLayoutResponse response) {
        Log.i(TAG, "SetDisplayLayout response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnLanguageChange(OnLanguageChange notification) {
        Log.i(TAG, "OnLanguageChange notification from SDL: " + notification);
    }

    @Override
    public void onSliderResponse(SliderResponse response) {
        Log.i(TAG, "Slider response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnHashChange(OnHashChange notification) {
        Log.i(TAG, "OnHashChange notification from SDL: " + notification);
    }

    @Override
    public void onOnSystemRequest(OnSystemRequest notification) {
        Log.i(TAG, "OnSystemRequest notification from SDL: " + notification);
    }

    @Override
    public void onSystemRequestResponse(SystemRequestResponse response) {
        Log.i(TAG, "SystemRequest response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnKeyboardInput(OnKeyboardInput notification) {
        Log.i(TAG, "OnKeyboardInput notification from SDL: " + notification);
    }

    @Override
    public void onOnTouchEvent(OnTouchEvent notification) {
        Log.i(TAG, "OnTouchEvent notification from SDL: " + notification);
    }

    @Override
    public void onDiagnosticMessageResponse(DiagnosticMessageResponse diagnosticMessageResponse) {
        Log.i(TAG, "DiagnosticMessage response from SDL: " + diagnosticMessageResponse.getResultCode().name() + " Info: " + diagnosticMessageResponse.getInfo());
    }

    @Override
    public void onServiceEnded(OnServiceEnded serviceEnded) {
        Log.i(TAG, "onServiceEnded");
    }

    @Override
    public void onOnStreamRPC(OnStreamRPC notification) {
        Log.i(TAG, "OnStreamRPC notification from SDL: " + notification);
    }

    @Override
    public void onStreamRPCResponse(StreamRPCResponse response) {
        Log.i(TAG, "StreamRPC response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onDialNumberResponse(DialNumberResponse response) {
        Log.i(TAG, "DialNumber response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onSendLocationResponse(SendLocationResponse response) {
        Log.i(TAG, "SendLocation response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onServiceNACKed(OnServiceNACKed notification) {
    }

    @Override
    public void onServiceDataACK(int i) {
    }

    @Override
    public void onGetAppServiceDataResponse(GetAppServiceDataResponse getAppServiceDataResponse) {
    }

    @Override
    public void onOnAppServiceData(OnAppServiceData onAppServiceData) {
    }

    @Override
    public void onPublishAppServiceResponse(PublishAppServiceResponse publishAppServiceResponse) {
    }

    @Override
    public void onShowConstantTbtResponse(ShowConstantTbtResponse response) {
        Log.i(TAG, "ShowConstantTbt response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onAlertManeuverResponse(AlertManeuverResponse response) {
        Log.i(TAG, "AlertManeuver response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onUpdateTurnListResponse(UpdateTurnListResponse response) {
        Log.i(TAG, "UpdateTurnList response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onButtonPressResponse(ButtonPressResponse buttonPressResponse) {
    }

    @Override
    public void onSendHapticDataResponse(SendHapticDataResponse sendHapticDataResponse) {
    }

    @Override
    public void onGetCloudAppProperties(GetCloudAppPropertiesResponse getCloudAppPropertiesResponse) {
    }

    @Override
    public void onSetCloudAppProperties(SetCloudAppPropertiesResponse setCloudAppPropertiesResponse) {
    }

    @Override
    public void onGetInteriorVehicleDataResponse(GetInteriorVehicleDataResponse getInteriorVehicleDataResponse) {
    }

    @Override
    public void onSetInteriorVehicleDataResponse(SetInteriorVehicleDataResponse setInteriorVehicleDataResponse) {
    }

    @Override
    public void onOnInteriorVehicleData(OnInteriorVehicleData onInteriorVehicleData) {
    }

    @Override
    public void onOnRCStatus(OnRCStatus onRCStatus) {
    }

    @Override
    public void onGenericResponse(GenericResponse response) {
        Log.i(TAG, "Generic response from SDL: " + response.getResultCode().name() + " Info: " + response.getInfo());
    }

    @Override
    public void onOnSystemCapabilityUpdated(OnSystemCapabilityUpdated onSystemCapabilityUpdated) {
    }

    @Override
    public void onOnDriverDistraction(OnDriverDistraction onDriverDistraction) {
    }

    @Override
    public void onPerformAppServiceInteractionResponse(PerformAppServiceInteractionResponse performAppServiceInteractionResponse) {
    }

    /**
     * Encodes list id and index as listId * 100 + idx, e.g. favourites (1) at index 4 gives 104.
     * Indexes must stay below 100: index 100 of list 1 would give 200, which onOnCommand decodes
     * as list 2, index 0.
     */
    private int generateMenuCmdId(int menuId, int idx) {
        return menuId * 100 + idx;
    }

    /**
     * Sends with whatever correlation id the request already carries; a null request or a null
     * proxy is ignored, and send failures are only logged.
     */
    private void sendRPCRequest(RPCRequest request) {
        if (request == null) {
            return;
        }
        try {
            if (proxy != null) {
                proxy.sendRPCRequest(request);
            }
        } catch (SdlException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deferred action run when a head-unit reply carrying the owning task's correlation id
     * arrives.
     */
    interface Task {
        public void execute();
    }

    /**
     * Starts the scan once the speech with the stored correlation id has finished, so the scan's
     * announcements do not cut it off.
     */
    private class ScanTask implements Task {

        int correlationId;

        ScanTask(int correlationId) {
            this.correlationId = correlationId;
        }

        @Override
        public void execute() {
            startScan();
        }
    }

    /**
     * Rebuilds the favourites submenu once the DeleteSubMenu reply with the stored id arrives.
     */
    private class BuildFavouritesTask implements Task {

        int correlationId;

        BuildFavouritesTask(int correlationId) {
            this.correlationId = correlationId;
        }

        @Override
        public void execute() {
            buildFavouriteMenu();
        }
    }

    /**
     * Rebuilds the recents submenu once the DeleteSubMenu reply with the stored id arrives.
     */
    private class BuildRecentsTask implements Task {

        int correlationId;

        BuildRecentsTask(int correlationId) {
            this.correlationId = correlationId;
        }

        @Override
        public void execute() {
            buildRecentMenu();
        }
    }

    /**
     * Rebuilds the recommended submenu once the DeleteSubMenu reply with the stored id arrives.
     */
    private class BuildRecommendedTask implements Task {

        int correlationId;

        BuildRecommendedTask(int correlationId) {
            this.correlationId = correlationId;
        }

        @Override
        public void execute() {
            buildRecommendedMenu();
        }
    }

    /**
     * The text is fixed when the task is created, so it names the station chosen at that moment
     * even if the selection changes before it runs.
     */
    private class SpeakTask implements Task {

        int correlationId;
        String speakText;

        SpeakTask(int correlationId, String speakText) {
            this.correlationId = correlationId;
            this.speakText = speakText;
        }

        @Override
        public void execute() {
            speak(speakText);
        }
    }

    /**
     * Registered by registerForNetworkChanges for connectivity broadcasts; speaks the network
     * error whenever a change leaves no connection, and says nothing when the connection returns.
     */
    private BroadcastReceiver networkMonitor = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Utils.isNetworkConnected(rpApp)) {
                speak(getString(R.string.fatal_network_error_text));
            }
        }
    };

    /**
     * Moves servicePropertiesChangeCallback from the previous current service's nowPlayingText to
     * the new one, so metadata updates are followed only for the station now current.
     */
    private Observable.OnPropertyChangedCallback serviceChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (rpApp == null) {
                return;
            }
            Services.Service newS = rpApp.getCurrentService();
            if (currentService != null) {
                currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            }
            if (newS != null) {
                newS.nowPlayingText.addOnPropertyChangedCallback(servicePropertiesChangeCallback);
            }
            currentService = newS;
        }
    };

    /**
     * Refreshes the display text on now-playing changes without re-queuing artwork, since the
     * station itself has not changed.
     */
    private Observable.OnPropertyChangedCallback servicePropertiesChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (rpApp == null) return;
            try {
                updateNowPlaying(rpApp.getCurrentService(), false);
            } catch (SdlException e) {
                e.printStackTrace();
            }
        }
    };
}
