/*
 * Keeps the player notification and remote (lockscreen) controls in step with the service
 * currently playing. A single shared instance is created through getInstance, and
 * initNotifications wires it up: it listens to the playback manager's current service, that
 * service's favourite and now-playing fields, Chromecast connection changes, cast device state and
 * content seekability. It also configures the builders, colours and media buttons for live,
 * on-demand and cast notifications. Every change ends in updateStreamingNotification, which
 * getNotify and the enabled flag gate. cleanUp removes these listeners and disables notifications,
 * and initNotifications must run again before updates resume.
 */
package uk.co.eldavan.base.manager.notification;

import android.graphics.Bitmap;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.chromecast.AimChromecastService;
import com.renvolia.framework.chromecast.AimChromecastType;
import com.renvolia.framework.notification.AimPlayerNotification;
import com.renvolia.framework.notification.AimPlayerNotificationProtocol;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.MediaButtonConfig;
import com.renvolia.framework.player.OnDemandServiceBinder;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.player.StreamingServiceBinder;

import java.util.Observer;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.dab.RPDabManager;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.tv.util.RPTVUtils;
import uk.co.eldavan.base.utils.StationImageManager;

public class RPNotificationManager implements Observer{

    /**
     * The playback manager's current-service field. A change in it moves the favourite and
     * now-playing listeners over to the new service.
     */
    private ObservableField<Services.Service> currentServiceObservable;
    /**
     * Now-playing text of the current service. It stays null until a service has been seen, and
     * serviceInfoChangeCallback treats null as not ready.
     */
    private ObservableField<String> nowPlayingTextObservable;
    /**
     * Favourite flag of the current service. Its changes trigger serviceInfoChangeCallback, the
     * same callback as the now-playing text.
     */
    private ObservableField<Boolean> favouriteObservable;
    private ObservableField<Boolean> isContentSeekableObs;

    private RPMainApplication rpApp;
    /**
     * Artwork for the current service, set by each image callback before
     * updateStreamingNotification reads it. It is cleared in cleanUp.
     */
    private Bitmap currentServiceBitmap;
    private static RPNotificationManager instance;
    private StationImageManager stationImageManager;
    private RPDevice castDevice;

    private Observable.OnPropertyChangedCallback onServiceChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (currentServiceObservable == null) return;
            final Services.Service service = currentServiceObservable.get();

            if (service != null) {

                // Detach from the previous service's fields before attaching to the new one,
                // otherwise the old service's favourite or text changes would still refresh the
                // notification.
                removeFavouriteChangeCallback(favouriteObservable);
                favouriteObservable = service.isFavourite;
                addNoFavouriteChangeCallback(favouriteObservable);

                removeNowChangeCallback(nowPlayingTextObservable);
                nowPlayingTextObservable = service.nowPlayingText;
                addNowPlayingChangeCallback(nowPlayingTextObservable);

                // The bitmap is stored in the field before the update because
                // updateStreamingNotification reads currentServiceBitmap rather than taking it as
                // a parameter.
                stationImageManager.getStationImageBitmap(service.getImageUrl(), new StationImageManager.StationImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        currentServiceBitmap = bitmap;
                        // Notifications are normally disabled on Fire TV, so both flags are turned
                        // on just for this one update and then restored.
                        if (RPTVUtils.isFireTv()) {
                            // briefly enable notifications so the new artwork is applied
                            final boolean wasEnabled = enabled;
                            enabled = true;
                            AimPlayerNotification.enabled = true;
                            updateStreamingNotification(service);
                            enabled = wasEnabled;
                            AimPlayerNotification.enabled = false;
                        } else {
                            updateStreamingNotification(service);
                        }
                    }
                });
            }
        }
    };

    private Observable.OnPropertyChangedCallback serviceInfoChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Both fields are null before a service has been seen and after cleanUp, so no update
            // is attempted then.
            if(nowPlayingTextObservable == null || currentServiceObservable == null){
                //Not ready
            }else{
                // getNotify returns the Chromecast notification while casting is connected,
                // otherwise the live or on-demand one for the service type.
                RPPlayerNotification rpNotification = getNotify(rpApp.getCurrentService());
                // The notification is refreshed only when the DAB notification or the player
                // notification is already showing, so a favourite or text change never creates
                // one.
                if (RPDabManager.getInstance(rpApp).isNotificationShowing() || (rpNotification != null && rpNotification.isShowing())) {
                    updateStreamingNotification(currentServiceObservable.get());
                }
            }
        }
    };

    /**
     * Gate checked at the start of updateStreamingNotification. It is set true by
     * initNotifications and false by cleanUp, so late callbacks after cleanUp do nothing.
     */
    private boolean enabled = true;
    private RPNotificationManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
    }

    /**
     * Returns the one shared instance. The rpApp argument is used only on the first call, and
     * later calls return the existing instance whatever they pass.
     */
    public static RPNotificationManager getInstance(RPMainApplication rpApp) {
        if (instance == null) {
            instance = new RPNotificationManager(rpApp);
        }
        return instance;
    }

    public void initNotifications() {
        RPPlaybackManager.getInstance(rpApp).addObserver(this);
        // Register the listener on the field here; the fields read from the service below get
        // theirs at the same time they are assigned.
        currentServiceObservable = RPPlaybackManager.getInstance(rpApp).currentService;
        addServiceChangeCallback(currentServiceObservable);
        stationImageManager = new StationImageManager(rpApp);

        // init with current values
        if(currentServiceObservable != null) {
            // Seed the listeners and artwork from the service already playing, since
            // onServiceChangeCallback only fires on a later change.
            final Services.Service service = currentServiceObservable.get();
            if (service != null) {
                favouriteObservable = service.isFavourite;
                addNoFavouriteChangeCallback(favouriteObservable);
                nowPlayingTextObservable = service.nowPlayingText;
                addNowPlayingChangeCallback(nowPlayingTextObservable);
                stationImageManager.getStationImageBitmap(service.getImageUrl(), new StationImageManager.StationImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        currentServiceBitmap = bitmap;
                        updateStreamingNotification(service);
                    }
                });
            }
        }

        // create notification builders
        RPPlayerNotification.Builder live = new RPPlayerNotification.Builder();
        // All three builders use the same small status icon.
        live.setSmallIconResourceId(R.drawable.status);
        RPPlayerNotification.Builder ondemand = new RPPlayerNotification.Builder();
        ondemand.setSmallIconResourceId(R.drawable.status);
        RPPlayerNotification.Builder chromecast = new RPPlayerNotification.Builder();
        chromecast.setSmallIconResourceId(R.drawable.status);

        // media buttons
        MediaButtonConfig onDemandMediaButtons = new MediaButtonConfig();
        // On-demand buttons in order are previous, play, pause and next. The live set below adds a
        // stop action between play and pause.
        onDemandMediaButtons.addButton("Skip Backward, Button", ".action.PREVIOUS", R.drawable.ic_notification_skip_prev_48dp);
        onDemandMediaButtons.addButton(rpApp.getString(com.renvolia.framework.R.string.talkback_play_button), ".action.PLAY", R.drawable.ic_notification_play_24dp);
        onDemandMediaButtons.addButton(rpApp.getString(com.renvolia.framework.R.string.talkback_pause_button), ".action.PAUSE_ONDEMAND", R.drawable.ic_notification_pause_24dp);
        onDemandMediaButtons.addButton("Skip Forward, Button", ".action.NEXT", R.drawable.ic_notification_skip_next_48dp);
        MediaButtonConfig liveMediaButtons = new MediaButtonConfig();
        liveMediaButtons.addButton("Skip Backward, Button", ".action.PREVIOUS", R.drawable.ic_notification_skip_prev_48dp);
        liveMediaButtons.addButton(rpApp.getString(com.renvolia.framework.R.string.talkback_play_button), ".action.PLAY", R.drawable.ic_notification_play_24dp);
        liveMediaButtons.addButton(rpApp.getString(com.renvolia.framework.R.string.talkback_stop_button), ".action.STOP", R.drawable.ic_notification_stop_24dp);
        liveMediaButtons.addButton(rpApp.getString(com.renvolia.framework.R.string.talkback_pause_button), ".action.PAUSE_ONDEMAND", R.drawable.ic_notification_pause_24dp);
        liveMediaButtons.addButton("Skip Forward, Button", ".action.NEXT", R.drawable.ic_notification_skip_next_48dp);

        rpApp.setODNotificationColor("#CC0033");
        rpApp.setODMediaButtonConfig(onDemandMediaButtons);
        rpApp.setLiveNotificationColor("#CC0033");
        rpApp.setLiveMediaButtonConfig(liveMediaButtons);
        // Chromecast reuses the same live and on-demand button configs rather than building its
        // own.
        rpApp.setCCMediaButtonLiveConfig(liveMediaButtons);
        rpApp.setCCMediaButtonODConfig(onDemandMediaButtons);
        rpApp.setCCNotificationColor("#CC0033");

        rpApp.setLiveNotificationBuilder(live);
        rpApp.setODNotificationBuilder(ondemand);

        // new styling
        StreamingServiceBinder.useNewNotificationBehaviour = true;
        OnDemandServiceBinder.useNewNotificationBehaviour = true;
        AimChromecastService.useNewNotificationBehaviour = true;

        //set up Chromecast notifications
        AimChromecast.getInstance().setNotificationBuilder(chromecast);
        AimChromecast.getInstance().addObserver(this);

        // Re-enables updates, which a prior cleanUp may have turned off.
        enabled = true;
        // Player notifications stay hidden on Fire TV. The onServiceChangeCallback lifts this only
        // around a single artwork update.
        AimPlayerNotification.enabled = !RPTVUtils.isFireTv(); // don't show the notification on Fire TV

        // Artwork is pushed to the remote control only on TV devices.
        rpApp.setApplyImageToRemoteControl(rpApp.isTV());

        castDevice = RPDevicesManager.getInstance(rpApp).getDeviceByType(RPDevice.DeviceType.GOOGLE_CAST);
        if (castDevice != null && castDevice.deviceState != null) {
            // Listen for cast state changes, then set the status once straight away so the static
            // cast fields match the present state before any change arrives.
            castDevice.deviceState.addOnPropertyChangedCallback(onCastStateChange);
            setCastStatus(castDevice);
        }

        // Seekability changes re-run the notification update for the current service.
        isContentSeekableObs = rpApp.getIsContentSeekableObserver();
        if(isContentSeekableObs != null){
            isContentSeekableObs.addOnPropertyChangedCallback(onContentSeekableChange);
        }
    }

    /**
     * Writes to static fields of RPPlayerNotification, so the connected flag and the "casting to"
     * text are shared by every notification instance. If rpApp were null, only the connected flag
     * would change.
     */
    private void setCastStatus(final RPDevice castDevice) {
        if (castDevice == null) return;
        RPPlayerNotification.castConnected = castDevice.isConnected();
        if (rpApp != null) {
            // The text is built from the casting_to string and the selected route name, joined by
            // one space.
            RPPlayerNotification.castingToText = rpApp.getString(R.string.casting_to) + " " + rpApp.getSelectedCastRoutName();
        }
    }

    private Observable.OnPropertyChangedCallback onCastStateChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            setCastStatus(castDevice);
        }
    };
    private Observable.OnPropertyChangedCallback onContentSeekableChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (rpApp == null) return;
            updateStreamingNotification(rpApp.getCurrentService());
        }
    };

    /**
     * Updates the Notification and Remote Control(Lockscreen controls)
     * @param currentService Uses the current data of the service to update notification
     */
    private void updateStreamingNotification(Services.Service currentService) {

        // With a null service, or once cleanUp has cleared enabled, nothing is updated.
        if (currentService == null || !enabled) return;

        final RPPlayerNotification notification = getNotify(currentService);
        if (notification != null) {
            // The player notification gets the favourite state first. It may be null, for example
            // when no binder exists yet, and the service-type updates below still run.
            notification.updateNotification(currentService.isFavourite());
        }

        if(currentService.getServiceType() == Services.ServiceType.LIVE){

            // Live services also refresh the DAB notification's favourite state.
            RPDabManager.getInstance(rpApp).updateNotification(currentService.isFavourite());

            rpApp.updateStreamingNotification(R.drawable.status,
                    currentServiceBitmap,
                    currentService.getServiceName(),
                    currentService.getNowPlaying());

            if (rpApp.isTV()) {
                rpApp.updateStreamingRemoteControl(currentService.getImageUrl());
            }

            // The remote control colour is built by prefixing the service's background colour hint
            // with '#', so a hint of CC0033 is passed as #CC0033. On TV this runs after the call
            // with the image URL above.
            rpApp.updateStreamingRemoteControl(null, currentService.getNowPlaying(), "#" + currentService.getIPBearer().backgroundColourHint);

        }else if(currentService.getServiceType() == Services.ServiceType.OD){

            rpApp.updateOnDemandNotification(R.drawable.status, currentServiceBitmap, currentService.getServiceName(), currentService.getServiceDescription());

            if (rpApp.isTV()) {
                rpApp.updateOnDemandRemoteControl(currentService.getImageUrl());
            }
        }

    }


    /**
     * Return the correct notification according to the provided service
     * @param currentService the service to get the notification for
     * @return the notification or null
     */
    private RPPlayerNotification getNotify(Services.Service currentService){
        if(currentService == null){
            return null;
        }else{

            RPPlayerNotification rpNotification = null;
            try {
                // A connected Chromecast takes precedence over the service type, so a live or
                // on-demand service gets the cast notification while casting.
                if (AimChromecast.getInstance().isConnected()) {
                    rpNotification = (RPPlayerNotification) AimChromecast.getInstance().getNotification();
                } else if(currentService.getServiceType() == Services.ServiceType.LIVE){
                    if (rpApp.streamingServiceBinder != null) {
                        rpNotification = (RPPlayerNotification) rpApp.streamingServiceBinder.getNotify();
                    }
                }else if(currentService.getServiceType() == Services.ServiceType.OD){
                    if (rpApp.onDemandServiceBinder != null) {
                        rpNotification = (RPPlayerNotification) rpApp.onDemandServiceBinder.getNotify();
                    }
                }
            }catch (ClassCastException cce){
                cce.printStackTrace();
            }
            return rpNotification;
        }
    }

    /**
     *
     * @param o from AimChromecast: com.renvolia.framework.chromecast.AimChromecast.ConnectionState
     *          when the chromecast connection changes
     *
     *  Updates notification if observable from RPPlaybackManager
     */
    @Override
    public void update(java.util.Observable observable, Object o) {
        if(observable instanceof AimChromecast){
            // Only a ConnectionState payload is handled; other Chromecast notifications are
            // ignored.
            if(o != null && o.getClass() == AimChromecast.ConnectionState.class){
                final AimChromecast.ConnectionState connectionState = (AimChromecast.ConnectionState) o;
                if(connectionState == AimChromecast.ConnectionState.CONNECTED){
                    AimPlayerNotificationProtocol notification;
                    // On connecting, the streaming and on-demand binders each cancel the
                    // notification with this id. While connected, getNotify returns the Chromecast
                    // notification instead.
                    if(rpApp.streamingServiceBinder != null){
                        notification = rpApp.streamingServiceBinder.getNotify();
                        if(notification != null){
                            notification.cancel(12345678);
                        }
                    }
                    if (rpApp.onDemandServiceBinder != null){
                        notification = rpApp.onDemandServiceBinder.getNotify();
                        if(notification != null){
                            notification.cancel(12345678);
                        }
                    }
                }
            }
        }else if(observable instanceof RPPlaybackManager){
            // The current service is read from the playback manager, not from
            // currentServiceObservable, so this path still works before the service-change
            // listener has fired.
            Services.Service currentService = RPPlaybackManager.getInstance(rpApp).getCurrentService();
            if(o instanceof AudioEvent){
                StreamingApplication.PlayerState state = null;
                AudioEvent event = (AudioEvent)o;
                // Events from a Chromecast source are dropped when not connected, because the cast
                // notification they would update is gone.
                if(event.getSource() instanceof AimChromecastType){
                    // notify no longer exists if not using chromecast so don't update
                    if(!AimChromecast.getInstance().isConnected()){
                        return;
                    }
                }
                state = event.state;
                // Update on a null state, or on a state that is a playback state and is neither a
                // call state nor METADATA. For example, a METADATA event is skipped here, since
                // now-playing text changes reach the notification through
                // serviceInfoChangeCallback.
                if(state == null || (!state.isCallState() && state != StreamingApplication.PlayerState.METADATA && state.isPlaybackState())) {
                    updateStreamingNotification(currentService);
                }
            }else{
                // Any non-AudioEvent notification from the playback manager, including a null
                // payload, always triggers an update.
                updateStreamingNotification(currentService);
            }
        }
    }

    /**
     * Each add and remove helper ignores a null field, which happens when there is no service or
     * after cleanUp.
     */
    private void removeServiceChangeCallback(ObservableField<Services.Service> serviceObservable) {
        if (serviceObservable == null) return;
        serviceObservable.removeOnPropertyChangedCallback(onServiceChangeCallback);
    }

    private void addServiceChangeCallback(ObservableField<Services.Service> serviceObservable) {
        if (serviceObservable == null) return;
        serviceObservable.addOnPropertyChangedCallback(onServiceChangeCallback);
    }

    private void addNowPlayingChangeCallback(ObservableField<String> nowObservable) {
        if (nowObservable == null) return;
        nowObservable.addOnPropertyChangedCallback(serviceInfoChangeCallback);
    }

    private void removeNowChangeCallback(ObservableField<String> nowObservable) {
        if (nowObservable == null) return;
        nowObservable.removeOnPropertyChangedCallback(serviceInfoChangeCallback);
    }

    /**
     * Favourite changes use serviceInfoChangeCallback, the same callback as now-playing text, so
     * either change runs the same showing-only refresh.
     */
    private void addNoFavouriteChangeCallback(ObservableField<Boolean> favouriteObservable) {
        if (favouriteObservable == null) return;
        favouriteObservable.addOnPropertyChangedCallback(serviceInfoChangeCallback);
    }

    private void removeFavouriteChangeCallback(ObservableField<Boolean> favouriteObservable) {
        if (favouriteObservable == null) return;
        favouriteObservable.removeOnPropertyChangedCallback(serviceInfoChangeCallback);
    }

    /**
     * Undoes initNotifications. It detaches every listener it added and nulls the tracked fields,
     * so serviceInfoChangeCallback sees not-ready. castDevice is left set but its callback is
     * removed.
     */
    public void cleanUp() {

        removeServiceChangeCallback(currentServiceObservable);
        currentServiceObservable = null;

        removeNowChangeCallback(nowPlayingTextObservable);
        nowPlayingTextObservable = null;

        removeFavouriteChangeCallback(favouriteObservable);
        favouriteObservable = null;

        RPPlaybackManager.getInstance(rpApp).deleteObserver(this);
        AimChromecast.getInstance().deleteObserver(this);
        currentServiceBitmap = null;

        if (castDevice != null && castDevice.deviceState != null) {
            castDevice.deviceState.removeOnPropertyChangedCallback(onCastStateChange);
        }

        if(isContentSeekableObs != null){
            isContentSeekableObs.removeOnPropertyChangedCallback(onContentSeekableChange);
        }
        isContentSeekableObs = null;

        // don't create a new notification
        enabled = false;
        AimPlayerNotification.enabled = false;
    }
}
