/*
 * Presents one station, show or episode as a data-binding view model, turning a Service and the
 * section it sits in into bindable titles, image, progress, play-button state and visibility
 * flags. The constructor stores its inputs and runs init, which registers property callbacks on
 * the service's observable fields and on the application's current-service field, and adds this
 * object as a playback observer. When those sources change, the callbacks recompute the bindable
 * fields and call notifyPropertyChanged. User actions (select, play, toggle, favourite, share) go
 * back to the application, the playback manager or the weakly held listener. cleanUp must be
 * called when the item is discarded, to remove every registration that init made.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.os.Bundle;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.Services.GroupService;
import uk.co.eldavan.base.model.Services.Service;
import uk.co.eldavan.base.model.Services.ServiceType;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.section.RPSection.SectionType;

public class RPPlayableItemVM extends BaseObservable implements Observer {

    /**
     * Sections whose title two shows now-playing text rather than the service description.
     */
    private static ArrayList<RPSection.SectionType> onAirSections = new ArrayList<>();

    static {
        onAirSections.add(RPSection.SectionType.TRENDING_STATIONS);
        onAirSections.add(RPSection.SectionType.RECOMMENDED);
        onAirSections.add(RPSection.SectionType.RECENT);
        onAirSections.add(RPSection.SectionType.FAVOURITE_STATIONS);
        onAirSections.add(RPSection.SectionType.TV_NOW_PLAYING_SUGGESTIONS_LIVE);
        onAirSections.add(RPSection.SectionType.WHATS_ON_LIVE);
        onAirSections.add(RPSection.SectionType.STATION_PAGE_HEADER);
    }

    /**
     * Sections where title two is hidden when the service or section is missing; sections not
     * listed here always show title two.
     */
    private static ArrayList<RPSection.SectionType> showSections = new ArrayList<>();

    static {
        showSections.add(RPSection.SectionType.FAVOURITE_SHOWS);
        showSections.add(RPSection.SectionType.WHATS_ON_CATCHUP);
        showSections.add(RPSection.SectionType.WHATS_ON_SHOWS);
        showSections.add(RPSection.SectionType.TV_NOW_PLAYING_SUGGESTIONS_OD);
        showSections.add(RPSection.SectionType.SEARCH_EPISODES);
    }

    /**
     * Episode sections: title three shows the publish date plus the live station, and title three
     * is visible.
     */
    private static ArrayList<RPSection.SectionType> episodeSections = new ArrayList<>();

    static {
        episodeSections.add(RPSection.SectionType.LATEST_EPISODES);
        episodeSections.add(RPSection.SectionType.FAVOURITE_EPISODES);
        episodeSections.add(RPSection.SectionType.SHOW_EPISODES);
    }

    /**
     * Sections that hide the favourite button.
     */
    private static ArrayList<RPSection.SectionType> nonFavouritableSections = new ArrayList<>();

    static {
        nonFavouritableSections.add(RPSection.SectionType.WHATS_ON_COMING_UP);
        nonFavouritableSections.add(RPSection.SectionType.WHATS_ON_LIVE);
    }

    /**
     * Sections that hide the favourite indicator.
     */
    private static ArrayList<RPSection.SectionType> nonFavouriteIndicatableSections = new ArrayList<>();

    static {
        nonFavouriteIndicatableSections.add(RPSection.SectionType.FAVOURITE_SHOWS);
    }

    /**
     * Sections that hide the play button. A GroupService also hides it, whatever the section.
     */
    private static ArrayList<RPSection.SectionType> nonPlayableSections = new ArrayList<>();

    static {
        nonPlayableSections.add(RPSection.SectionType.OD_CATEGORY);
        nonPlayableSections.add(RPSection.SectionType.WHATS_ON_SHOWS);
        nonPlayableSections.add(RPSection.SectionType.RECOMMENDED_ON_DEMAND);
        nonPlayableSections.add(RPSection.SectionType.FAVOURITE_SHOWS);
    }

    /**
     * Reference to a {@link RPMainApplication} instance (required)
     */
    protected RPMainApplication rpApp;

    /**
     * Reference to a {@link Service} instance (required)
     */
    @Bindable
    public Service service;

    @Bindable
    public String imageUrl;

    /**
     * Reference to a {@link SectionType} instance (required)
     */
    public SectionType sectionType;

    @Bindable
    public String titleTwo;

    @Bindable
    public String titleThree;

    @Bindable
    public boolean isCurrentService;

    @Bindable
    public int progress;

    @Bindable
    public RPPlayBarVM.PlayButton playButton;

    @Bindable
    public Boolean newTagVisible;

    /**
     * Passed to Service.play so that the playback manager receives the list this item belongs to.
     */
    private final List<Service> playlist;

    /**
     * The application's current-service field. It stays null until init runs with a non-null
     * application and service, and cleanUp removes the callback from it.
     */
    private ObservableField<Service> currentServiceObs = null;

    /**
     * Held weakly so this view model does not keep the listener alive. Every caller checks get()
     * for null before using it.
     */
    protected WeakReference<PlayableItemInterface> listener;

    /**
     * Localised joining word for the OD title three text. It is only set in init, so it stays null
     * when no application was given.
     */
    private String onText;

    /**
     * Re-evaluates isCurrentService whenever the application switches its current service.
     */
    private final OnPropertyChangedCallback onServiceChangeCallback = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            setIsCurrentService(service, currentServiceObs);
        }

    };

    /**
     * Now-playing text changes go through setTitles, which also refreshes the image.
     */
    private OnPropertyChangedCallback onNowPlayingTextChangedCallback = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            setTitles();
        }
    };

    /**
     * Refreshes only the image when the now-playing image URL changes.
     */
    private OnPropertyChangedCallback onNowPlayingImageChangedCallback = new OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            setImageUrl();
        }
    };

    /**
     * A change in service info freshness recomputes all titles, the image and the new tag.
     */
    private OnPropertyChangedCallback onBasicServiceInfoChange = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            initMediaMetaData();
        }
    };

    private OnPropertyChangedCallback onNewServiceFlagChange = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setNewTagVisibility();
        }
    };

    /**
     * Registered only for WHATS_ON_LIVE items, whose title three shows the current programme time.
     */
    private OnPropertyChangedCallback onCurrentProgramStartChange = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setTitleThree();
        }
    };

    /**
     * @param rpApplication      the application context required to call providers
     * @param service            the service being presented
     * @param sectionType        the section being presented
     * @param playableItemInterface service selection interface required.
     */
    public RPPlayableItemVM(RPMainApplication rpApplication, Service service, List<Service> playlist, SectionType sectionType, PlayableItemInterface playableItemInterface) {
        // The fields are assigned before init because init and the metadata setters read them.
        this.rpApp = rpApplication;
        this.listener = new WeakReference<>(playableItemInterface);
        this.service = service;
        this.playlist = playlist;
        this.sectionType = sectionType;
        init(service, rpApp);
        // Computed again here, after init's own call, so the bindable fields are filled even when
        // init returns early for a null service.
        initMediaMetaData();
    }

    /**
     * Playback notifications arrive as java.util.Observer updates. Only an RPPlaybackManager
     * sending an AudioEvent is handled; it updates progress first and then the play button from
     * the event's state.
     */
    @Override
    public void update(java.util.Observable o, Object arg) {
        if (o instanceof RPPlaybackManager && arg instanceof AudioEvent) {
            AudioEvent event = (AudioEvent) arg;
            handleNewAudioEvent(event);
            updatePlayButton(event.state);
        }
    }

    /**
     * Only PROGRESS events are used. Progress is applied only when the application's current
     * service is this very Service instance, compared by reference, so other items in a list keep
     * their own value.
     */
    private void handleNewAudioEvent(AudioEvent event) {
        if (event == null) {
            return;
        }

        switch (event.state) {
            case PROGRESS:
                if (rpApp != null && rpApp.getCurrentService() == service) {
                    updateProgress(event.data);
                }
            default:
                break;
        }
    }

    /**
     * Reads the integer under "progressPercent". Bundle.getInt returns 0 when the key is absent.
     */
    private void updateProgress(Bundle data) {
        if (data == null) {
            return;
        }
        setProgress(data.getInt("progressPercent"));
    }

    private void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(BR.progress);
    }

    /**
     * Alias of service.isNewService, taken in init. It is null until then, so isNewEpisode() reads
     * false.
     */
    private ObservableField<Boolean> isNewEpisode;

    private boolean isNewEpisode() {
        return isNewEpisode != null && isNewEpisode.get() != null ? isNewEpisode.get() : false;
    }

    /**
     * Does nothing for a null service. Without an application it skips current-service tracking,
     * playback observation, the initial button state and the initial progress, but it still
     * registers the service field callbacks.
     */
    private void init(Service service, RPMainApplication rpApplication) {

        if (this.service == null) {
            return;
        }

        if (rpApplication != null) {

            this.onText = rpApplication.getString(R.string.on);

            currentServiceObs = rpApplication.getCurrentServiceObserver();

            if (currentServiceObs != null) {

                // Sets the initial value before the callback is registered, because the callback
                // only fires on later changes.
                setIsCurrentService(this.service, currentServiceObs);

                currentServiceObs.addOnPropertyChangedCallback(onServiceChangeCallback);
            }

            rpApplication.addPlaybackObserver(this);

            // Uses the on-demand player state whenever on-demand audio is playing or paused, and
            // the live player state otherwise.
            StreamingApplication.PlayerState state = (!rpApplication.isOnDemandPlaying() && !rpApplication.isOnDemandPaused()) ? rpApplication.getPlayerState() : rpApplication.getOnDemandState();

            updatePlayButton(state);

            // Episode rows show stored progress as a percentage: progress 30 with duration 120
            // gives round(0.25 × 100) = 25. With a zero duration, the float division yields NaN or
            // infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
            if (sectionType == RPSection.SectionType.LATEST_EPISODES || sectionType == RPSection.SectionType.SHOW_EPISODES) {
                float currentDuration = rpApplication.getServiceDuration(service);
                setProgress(Math.round((rpApplication.getServiceProgress(service) / currentDuration) * 100f));
            }
        }

        // Every callback added here has a matching removal in cleanUp. The set must stay in step
        // with that method.
        this.service.serviceInfoFreshness.addOnPropertyChangedCallback(onBasicServiceInfoChange);
        this.service.nowPlayingText.addOnPropertyChangedCallback(onNowPlayingTextChangedCallback);
        this.service.nowPlayingImageUrl.addOnPropertyChangedCallback(onNowPlayingImageChangedCallback);
        this.service.isNewService.addOnPropertyChangedCallback(onNewServiceFlagChange);
        isNewEpisode = this.service.isNewService;

        if (sectionType == RPSection.SectionType.WHATS_ON_LIVE)
            this.service.programStartTimeText.addOnPropertyChangedCallback(onCurrentProgramStartChange);

        initMediaMetaData();
    }

    /**
     * Maps player state to a button. STOPPED, IDLE or PAUSED gives PLAY, BUFFERING gives BUFFER.
     * PLAYING, or PROGRESS while on-demand audio is playing, gives PAUSE for on-demand audio and
     * STOP for live audio. Any other state keeps the previous button but still notifies the
     * binding.
     */
    private void updatePlayButton(StreamingApplication.PlayerState state) {

        if (rpApp == null) {
            return;
        }

        if (state == StreamingApplication.PlayerState.STOPPED || state == StreamingApplication.PlayerState.IDLE || state == StreamingApplication.PlayerState.PAUSED) {
            Log.d("Set Play Button");
            playButton = RPPlayBarVM.PlayButton.PLAY;
        } else if (state == StreamingApplication.PlayerState.BUFFERING) {
            Log.d("Set Buffering");
            playButton = RPPlayBarVM.PlayButton.BUFFER;
        } else if (state == StreamingApplication.PlayerState.PLAYING || (rpApp.isOnDemandPlaying() && state == StreamingApplication.PlayerState.PROGRESS)) {
            if (rpApp.isOnDemandPlaying()) {
                Log.d("Set Pause Button");
                playButton = RPPlayBarVM.PlayButton.PAUSE;
            } else {
                Log.d("Set Stop Button");
                playButton = RPPlayBarVM.PlayButton.STOP;
            }
        }

        notifyPropertyChanged(BR.playButton);
    }

    /**
     * Compares by reference. When the current service is null, isCurrentService keeps its previous
     * value, but a change notification is still sent.
     */
    private void setIsCurrentService(Service viewModelService, ObservableField<Service> currentServiceObservable) {

        if (viewModelService == null || currentServiceObservable == null)
            return;

        // A live schedule entry is compared against its live station
        if (isScheduleServiceAndLive(viewModelService, this.sectionType) && this.service != null) {
            // Swaps in the live station found by the IP bearer's station id, so a live schedule
            // row highlights while that station plays.
            BearerIP ipBearer = viewModelService.getIPODBearer();
            viewModelService = Services.getInstance().getLiveServiceById(ipBearer.stationId);
        }

        Service currentService = currentServiceObservable.get();

        if (currentService != null) {
            isCurrentService = viewModelService == currentService;
        }

        notifyPropertyChanged(BR.isCurrentService);
    }

    /**
     * Initialises bindable properties for meta data
     */
    private void initMediaMetaData() {
        setTitles();
        setNewTagVisibility();
    }

    private void setTitles() {
        setImageUrl();
        setTitleTwo();
        setTitleThree();
    }

    private void setImageUrl() {
        imageUrl = getImageUrl();
        notifyPropertyChanged(BR.imageUrl);
    }

    private void setTitleTwo() {
        titleTwo = getTitleTwo();
        notifyPropertyChanged(BR.titleTwo);
    }

    private void setTitleThree() {
        titleThree = getTitleThree();
        notifyPropertyChanged(BR.titleThree);
    }

    private void setNewTagVisibility() {
        // The new tag shows only in FAVOURITE_SHOWS or SHOW_EPISODES, and only when the service is
        // flagged new and is a favourite. For example, a new episode in LATEST_EPISODES never
        // shows it.
        newTagVisible = (sectionType == RPSection.SectionType.FAVOURITE_SHOWS || sectionType == RPSection.SectionType.SHOW_EPISODES) && isNewEpisode() && isFavourite().get();

        notifyPropertyChanged(BR.newTagVisible);
    }

    /**
     * Empty when the section or service is missing, which is the case after cleanUp.
     * FAVOURITE_SHOWS prefers the series name and falls back to the service name.
     */
    public String getTitleOne() {
        if (sectionType == null || service == null) {
            return "";
        }
        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            // We return series name if it's a favourite show section
            if (service.series != null) {
                return service.series.name;
            }
            else {
                return service.getServiceName();
            }
        }
        else {
            return service.getServiceName();
        }
    }

    /**
     * For on-air sections, title two is the now-playing text. In STATION_PAGE_HEADER it stays
     * empty when Utils.safeStringCompare returns true for the now-playing title and the
     * description. SHOW_PAGE_HEADER gives the live station's name, or null when there is none.
     * Every other section gives the description, except FAVOURITE_SHOWS, which prefers the series
     * description.
     */
    public String getTitleTwo() {

        if (sectionType == null || service == null) {
            return "";
        }

        if (onAirSections.contains(sectionType)) {
            String description = "";

            if (sectionType == RPSection.SectionType.STATION_PAGE_HEADER) {
                String nowPlaying = service.getNowPlayingTitle();
                if (!Utils.safeStringCompare(nowPlaying, service.getServiceDescription()))
                    description = nowPlaying;
            } else {
                description = service.getNowPlaying();
            }

            return description;
        }
        else if (sectionType == RPSection.SectionType.SHOW_PAGE_HEADER) {
            Service serviceLive = service.getLiveService();
            return serviceLive != null ? serviceLive.getServiceName() : null;
        }
        else if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            // We return series description if it's a favourite show section
            if (service.series != null) {
                return service.series.description;
            }
            else {
                return service.getServiceDescription();
            }
        }

        return service.getServiceDescription();
    }

    /**
     * Each section has its own source for title three, and unlisted sections give an empty string.
     */
    public String getTitleThree() {

        if (sectionType == null || service == null) {
            return "";
        }

        if (sectionType == RPSection.SectionType.STATION_PAGE_HEADER) {
            String subtitle = service.getNowPlayingSubTitle();
            // Falls back to the description only when both the subtitle and title two are empty.
            // When only the subtitle is empty, the empty subtitle is returned, so the header does
            // not repeat text.
            return Utils.isEmpty(subtitle) && Utils.isEmpty(getTitleTwo()) ? service.getServiceDescription() : subtitle;
        }
        else if (sectionType == RPSection.SectionType.SHOW_PAGE_HEADER) {
            return service.getServiceDescription();
        }
        else if (sectionType == RPSection.SectionType.EPISODE_PAGE_HEADER) {
            return service.getServicePublishDate();
        }
        else if (sectionType == SectionType.RECOMMENDED) {
            return service.getTags();
        } else if (sectionType == RPSection.SectionType.WHATS_ON_COMING_UP) {
            return service.getServicePublishDateFull();
        } else if (episodeSections.contains(sectionType)) {
            return generateODTitleThreeText();
        } else if (sectionType == RPSection.SectionType.WHATS_ON_LIVE) {
            return service.getCurrentProgramTime();
        } else if (sectionType == SectionType.WHATS_ON_CATCHUP) {
            RadioPlayerItem.Schedule schedule = service.getSchedule();
            // Formats the schedule as "start - stop" from its time texts, or empty when there is
            // no schedule. getTime repeats this so the time can bind to its own view.
            return schedule == null ? "" : schedule.startTimeText + " - " + schedule.stopTimeText;
        }
        return "";
    }

    public String getTime() {
        if (sectionType == SectionType.WHATS_ON_CATCHUP) {
            RadioPlayerItem.Schedule schedule = service.getSchedule();
            return schedule == null ? "" : schedule.startTimeText + " - " + schedule.stopTimeText;
        }
        return "";
    }

    /**
     * Appends the onText word and the live station name to the publish date. Without a live
     * service, only the publish date is returned. If onText was never set, string concatenation
     * inserts "null".
     */
    private String generateODTitleThreeText() {
        if (sectionType == null || service == null) {
            return "";
        }
        Service serviceLive = service.getLiveService();
        return service.getServicePublishDate() + (serviceLive != null ? " " + onText + " " + serviceLive.getServiceName() : "");
    }

    public boolean getTitleOneVisibility() {
        return sectionType != null && service != null;
    }

    public boolean getTitleTwoVisibility() {
        if (sectionType == RPSection.SectionType.STATION_PAGE_HEADER) {
            // For the station header, title two shows only when it has text, as the header's
            // layout shows it.
            return !Utils.isEmpty(titleTwo);
        } else {
            // After cleanUp, sectionType is null and not in showSections, so this returns true.
            return !showSections.contains(sectionType) || (sectionType != null && service != null);
        }
    }

    public boolean getTitleThreeVisibility() {
        // Must stay in step with the branches of getTitleThree that return text, apart from
        // WHATS_ON_CATCHUP, which uses the time view.
        return sectionType != null && service != null && (episodeSections.contains(sectionType) || sectionType == SectionType.RECOMMENDED || sectionType == RPSection.SectionType.WHATS_ON_COMING_UP || sectionType == RPSection.SectionType.WHATS_ON_LIVE || sectionType == SectionType.FAVOURITE_SHOWS || sectionType == RPSection.SectionType.STATION_PAGE_HEADER || sectionType == RPSection.SectionType.SHOW_PAGE_HEADER || sectionType == RPSection.SectionType.EPISODE_PAGE_HEADER);
    }

    public boolean getTimeVisibility() {
        return sectionType != null && service != null && sectionType == SectionType.WHATS_ON_CATCHUP;
    }

    /**
     * A null section is not in the list, so the indicator shows by default.
     */
    public boolean getFavouriteIndicatorVisibility() {
        return !nonFavouriteIndicatableSections.contains(sectionType);
    }

    public boolean getFavouriteVisibility() {
        return !nonFavouritableSections.contains(sectionType);
    }

    public boolean getPlayButtonVisibility() {
        return sectionType != null && service != null && !nonPlayableSections.contains(sectionType) && !(service instanceof GroupService);
    }

    public boolean getGroupButtonVisibility() {
        return sectionType != null && service != null && service instanceof GroupService;
    }

    public int getTitleOneLineCount() {
        // Gives 1 line for the show and episode page headers or missing data, 3 for
        // WHATS_ON_CATCHUP, and 2 otherwise.
        return sectionType != null && service != null && sectionType != RPSection.SectionType.SHOW_PAGE_HEADER && sectionType != RPSection.SectionType.EPISODE_PAGE_HEADER ? (sectionType == RPSection.SectionType.WHATS_ON_CATCHUP ? 3 : 2) : 1;
    }

    public int getTitleTwoLineCount() {
        // Gives 1 line for the show page header, 3 for the episode page header, 2 otherwise, and 1
        // for missing data.
        return sectionType != null && service != null ? (sectionType == RPSection.SectionType.SHOW_PAGE_HEADER ? 1 : (sectionType == RPSection.SectionType.EPISODE_PAGE_HEADER ? 3 : 2)) : 1;
    }

    public int getTitleThreeLineCount() {
        // Gives 2 lines for the station page header, 3 for the show page header, 1 otherwise and
        // for missing data.
        return sectionType != null && service != null ? (sectionType == RPSection.SectionType.STATION_PAGE_HEADER ? 2 : (sectionType == RPSection.SectionType.SHOW_PAGE_HEADER ? 3 : 1)) : 1;
    }

    public void addRemoveFavourite() {

        if (service == null || rpApp == null) {
            return;
        }

        // OD services go to the on-demand favourites. Any other type, including LIVE, goes to the
        // station favourites.
        if (service.getServiceType() == ServiceType.OD) {
            rpApp.addRemoveFavouriteOD(service);
        } else {
            rpApp.addRemoveFavouriteStation(service);
        }
    }

    /**
     * Returns the service's own observable, so bindings follow later changes. Without a service or
     * application, it returns a new unshared field holding false.
     */
    public ObservableField<Boolean> isFavourite() {
        return service != null && rpApp != null ? service.isFavourite : new ObservableField<>(false);
    }

    /**
     * Returns null without a service. The station header prefers the now-playing image. A
     * favourite show with a series uses the series image, or the live service image when the
     * series has none. Every other case uses the service image, with "" in place of null.
     */
    public String getImageUrl() {
        if (service == null) {
            return null;
        } else if (sectionType == RPSection.SectionType.STATION_PAGE_HEADER) {
            String imageUrlToUse = service.getNowPlayingImageUrl();
            return Utils.isEmpty(imageUrlToUse) ? getDefaultImageUrl() : imageUrlToUse;
        }
        else if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {

            // For a show, prefer the series image, falling back to the live service image

            if (service.series != null) {
                if (service.series.image != null) {
                    return service.series.image.url;
                }
                else {
                    return service.getLiveServiceImageUrl();
                }
            }
            else {
                return getDefaultImageUrl();
            }
        }
        else {
            return getDefaultImageUrl();
        }
    }

    private String getDefaultImageUrl() {
        if (service == null) {
            return null;
        }

        return service.getImageUrl() == null ? "" : service.getImageUrl();
    }

    /**
     * Needs the application, a live listener and a service, or it does nothing. Groups go to
     * onGroupSelected. WHATS_ON_COMING_UP rows ignore selection. WHATS_ON_LIVE rows report their
     * live service instead of the schedule entry.
     */
    public void onServiceSelected() {
        if (rpApp != null && listener != null && listener.get() != null && service != null) {
            if (service instanceof GroupService) {
                onGroupSelected();
            }
            else {
                Service selectedService = service;
                if (sectionType == RPSection.SectionType.WHATS_ON_COMING_UP) {
                    return;
                }
                else if (sectionType == RPSection.SectionType.WHATS_ON_LIVE) {
                    selectedService = service.getLiveService();
                }

                // On TV, selection also starts playback before the listener is told.
                if (rpApp.isTV()) {
                    play();
                }

                listener.get().onServiceSelected(selectedService, sectionType);
            }
        }
    }

    /**
     * Starts playback only when the target differs from the current service (checked by
     * areServicesEqual), or the current live service is not playing, or the current on-demand
     * service is paused or not playing. For example, selecting the station that is already playing
     * live makes no play call. Analytics are sent in every case once a target is found.
     */
    public void play() {
        Service currentService = rpApp.getCurrentService();
        Service selectedService = service;

        if (isScheduleServiceAndLive(selectedService, sectionType) && service != null) {
            BearerIP ipBearer = service.getIPODBearer();
            selectedService = Services.getInstance().getLiveServiceById(ipBearer.stationId);
        }

        // Live schedule entries whose station id is not found in Services resolve to null and are
        // not played.
        if (selectedService == null) {
            return;
        }

        final boolean newService = !Services.getInstance().areServicesEqual(currentService, selectedService);

        boolean playCurrentLive = false;
        boolean playCurrentOD = false;

        if (currentService != null) {
            playCurrentLive = currentService.getServiceType() == ServiceType.LIVE && !rpApp.isPlaying();
            playCurrentOD = currentService.getServiceType() == ServiceType.OD && (rpApp.isOnDemandPaused() || !rpApp.isOnDemandPlaying());
        }
        if (newService || playCurrentLive || playCurrentOD)
            selectedService.play(RPPlaybackManager.getInstance(rpApp), this.playlist);

        handleAnalyticsForSelectedService(selectedService);
    }

    /**
     * Compares with the current service by reference. A different service, or a resolved live
     * schedule entry that is not current, goes through play(). For the current service, live audio
     * stops or starts, and on-demand audio is paused or resumed by the application.
     */
    public void togglePlayback() {

        if (service == null) {
            return;
        }

        ServiceType serviceType = service.getServiceType();
        Service selectedService = service;

        // A live schedule entry is treated as LIVE, so toggling stops or restarts its station
        // rather than pausing on-demand audio.
        if (isScheduleServiceAndLive(selectedService, sectionType)) {
            serviceType = ServiceType.LIVE;
            BearerIP ipBearer = service.getIPODBearer();
            selectedService = Services.getInstance().getLiveServiceById(ipBearer.stationId);
        }

        if (selectedService != rpApp.getCurrentService()) {
            play();
        } else {
            switch (serviceType) {
                case LIVE: {
                    if (rpApp.isPlaying()) {
                        RPPlaybackManager.getInstance(rpApp).stopCurrentService();
                    } else {
                        play();
                    }
                }
                break;
                case OD: {
                    rpApp.pauseResumeOnDemand();
                }
                default:
                    break;
            }
        }
    }

    /**
     * Casts without checking, so callers must only call this for a GroupService, as
     * onServiceSelected does.
     */
    public void onGroupSelected() {
        if (listener != null && listener.get() != null) {
            listener.get().onGroupSelected((GroupService) service);
        }
    }

    /**
     * True only in SCHEDULE_EPISODES, for an entry whose schedule reports isLive(). Other sections
     * never resolve to a live station.
     */
    private boolean isScheduleServiceAndLive(Service viewModelService, SectionType sectionType) {
        if (sectionType == RPSection.SectionType.SCHEDULE_EPISODES && viewModelService != null) {
            RadioPlayerItem.Schedule schedule = viewModelService.getSchedule();
            if (schedule != null) {
                return schedule.isLive();
            }
        }

        return false;
    }

    private void handleAnalyticsForSelectedService(Service viewModelService) {

        if (viewModelService == null || rpApp == null)
            return;

        // OD services always send this Catchup event first. An OD item in FAVOURITE_EPISODES
        // therefore sends two events, Catchup and then Favourites.
        if (viewModelService.getServiceType() == ServiceType.OD)
            rpApp.sendAnalyticsEvent("Navigation", "Catchup", "rpId=" + viewModelService.getOdRpId() + "&id=" + viewModelService.getLiveServiceId(), -1);

        switch (sectionType) {
            case NEARBY: {
                rpApp.sendAnalyticsEvent("Navigation", "Location", "rpId=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            case FAVOURITE_SHOWS:
            case FAVOURITE_EPISODES: {
                rpApp.sendAnalyticsEvent("Navigation", "Favourites", "rpId=" + viewModelService.getOdRpId() + "&id=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            case FAVOURITE_STATIONS: {
                rpApp.sendAnalyticsEvent("Navigation", "Favourites", "rpId=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            case TRENDING_STATIONS: {
                rpApp.sendAnalyticsEvent("Navigation", "Trending", "rpId=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            case SEARCH_EPISODES:
            case SEARCH_STATIONS: {
                // Search events use the live id for LIVE services and the on-demand rp id for all
                // others.
                rpApp.sendAnalyticsEvent("Search", "Full Search", "rpId=" + (viewModelService.getServiceType() == ServiceType.LIVE ? viewModelService.getLiveServiceId() : viewModelService.getOdRpId()), -1);
                break;
            }
            case RECENT: {
                rpApp.sendAnalyticsEvent("Navigation", "Recent stations", "rpId=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            case SEARCH_SUGGESTION_EPISODES:
            case SEARCH_SUGGESTION_STATIONS: {
                rpApp.sendAnalyticsEvent("Search", "Autosuggest", "rpId=" + (viewModelService.getServiceType() == ServiceType.LIVE ? viewModelService.getLiveServiceId() : viewModelService.getOdRpId()), -1);
                break;
            }
            case RECOMMENDED: {
                rpApp.sendAnalyticsEvent("Navigation", "Recommended", "rpId=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            case A_Z_STATIONS: {
                rpApp.sendAnalyticsEvent("Navigation", "Station list", "rpId=" + viewModelService.getLiveServiceId(), -1);
                break;
            }
            default:
                break;
        }
    }

    public void onShare() {
        if (listener != null && listener.get() != null) {
            listener.get().onShare(service);
        }
    }

    /**
     * Unregisters the same service callbacks that init added, then the current-service callback
     * and the playback observer. It must run before the service and application are nulled,
     * because the removals need those references. Afterwards the getters return empty or default
     * values.
     */
    public void cleanUp() {

        if (service != null) {
            service.nowPlayingImageUrl.removeOnPropertyChangedCallback(onNowPlayingImageChangedCallback);
            service.nowPlayingText.removeOnPropertyChangedCallback(onNowPlayingTextChangedCallback);
            service.serviceInfoFreshness.removeOnPropertyChangedCallback(onBasicServiceInfoChange);
            service.isNewService.removeOnPropertyChangedCallback(onNewServiceFlagChange);
            service.programStartTimeText.removeOnPropertyChangedCallback(onCurrentProgramStartChange);
        }

        if (currentServiceObs != null) {
            currentServiceObs.removeOnPropertyChangedCallback(onServiceChangeCallback);
        }
        onNowPlayingTextChangedCallback = null;

        if (this.rpApp != null) {
            this.rpApp.removePlaybackObserver(this);
        }

        if (listener != null) {
            listener.clear();
        }

        listener = null;
        rpApp = null;
        service = null;
        sectionType = null;
    }

    /**
     * Implemented by the screen that hosts the items. It is called back on selection, group
     * selection and share.
     */
    public interface PlayableItemInterface {

        void onServiceSelected(Service service, SectionType sectionType);

        void onGroupSelected(GroupService groupService);

        void onShare(Service service);
    }

}
