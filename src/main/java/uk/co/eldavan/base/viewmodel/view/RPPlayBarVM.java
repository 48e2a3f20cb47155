/*
 * Drives a player bar's bindable state from the app's playback. `init` subscribes to the
 * application's observable current service and seekable flag, registers as a playback `Observer`,
 * and takes a first snapshot of the play button. A service change moves the per-service callbacks
 * to the new service and refreshes the image, type, titles and favourite flag. Playback
 * `AudioEvent`s arriving through `update` set the play button or the progress texts. User actions
 * such as toggle, seek, next, previous and favourite are forwarded to the application or the
 * playback manager. Dragging the seek bar pauses progress updates until the drop is handled, and
 * `doClearDown` undoes the registrations `init` made.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.os.Bundle;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.AudioEvent.AudioType;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.player.StreamingApplication.PlayerState;
import com.renvolia.framework.utils.Log;

import java.util.Calendar;
import java.util.Observer;
import java.util.TimeZone;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPSeekBar;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPPlayBarVM extends ViewModel<RPPlayBarVM.ViewInterface> implements Observer, RPSeekBar.OnRPSeekProgressListener {
    private ObservableField<Services.Service> observableService;
    private ObservableField<Boolean> isContentSeekableObservable;
    private RPMainApplication rpApp;

    /**
     * Cleared while the user drags the seek bar, so playback progress cannot overwrite
     * `seekProgress` or `seekBufferProgress` during the drag. It is set again once the new
     * position has been sent.
     */
    private boolean seekBarUpdatesEnabled = true;
    /**
     * Created in `init` only when an application is given. Its callbacks feed buffer and progress
     * percentages into this view model.
     */
    public OnDemandListener onDemandListener;
    @Bindable public Services.Service currentService;
    @Bindable public boolean isFavourite;
    @Bindable public String nowPlayingImageUrl;
    @Bindable public PlayButton playButton;
    @Bindable public Services.ServiceType serviceType;
    @Bindable public String titleOne;
    @Bindable public String titleTwo;
    @Bindable public int seekProgress;
    @Bindable public int seekBufferProgress;
    @Bindable public String textStart;
    @Bindable public String textEnd;
    @Bindable public boolean contentSeekable;
    private ObservableField<Long> currentServiceDurationObservable;

    /**
     * Reverses `init`. Each callback is removed from the application's observables and from the
     * current service's `nowPlayingText` and `isFavourite` before the callbacks are nulled,
     * because removal needs the same instances that were added.
     */
    @Override protected void doClearDown() {
        if(rpApp != null) rpApp.removePlaybackObserver(this);
        if(observableService != null)
            observableService.removeOnPropertyChangedCallback(serviceChangeCallback);
        if(currentService != null) {
            currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            currentService.isFavourite.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
        }
        if(currentServiceDurationObservable != null)
            currentServiceDurationObservable.removeOnPropertyChangedCallback(serviceListeningDurationChange);
        currentServiceDurationObservable = null;

        if(isContentSeekableObservable != null)
            isContentSeekableObservable.removeOnPropertyChangedCallback(contentSeekableChangeCallback);

        contentSeekableChangeCallback = null;
        serviceListeningDurationChange = null;
        serviceChangeCallback = null;
        servicePropertiesChangeCallback = null;
        currentService = null;
    }

    public interface ViewInterface extends ViewModel.ViewInterface<RPPlayBarVM> { }
    public enum PlayButton { BUFFER, PLAY, STOP, PAUSE }

    /**
     * Subscriptions are made before `setCurrentService` and `updatePlayButton` read the current
     * values. The button uses the on-demand state while on-demand audio is playing or paused, and
     * the main player state otherwise. Without an application only the listening-duration lookup
     * runs.
     */
    public void init(RPMainApplication rpApp) {
        this.rpApp = rpApp;
        if(rpApp != null) {
            isContentSeekableObservable = rpApp.getIsContentSeekableObserver();
            if(isContentSeekableObservable != null)
                isContentSeekableObservable.addOnPropertyChangedCallback(contentSeekableChangeCallback);
            // Read now because the callback only reports later changes, and `updatePlayButton`
            // below needs this value.
            contentSeekable = RPUtils.safeUnboxBoolean(isContentSeekableObservable);

            observableService = rpApp.getCurrentServiceObserver();
            if(observableService != null)
                observableService.addOnPropertyChangedCallback(serviceChangeCallback);

            setCurrentService(observableService);

            updatePlayButton(rpApp.isOnDemandPlaying() || rpApp.isOnDemandPaused() ?
                    rpApp.getOnDemandState() : rpApp.getPlayerState(), contentSeekable);
            onDemandListener = new OnDemandListener();
            rpApp.addPlaybackObserver(this);
        }

        currentServiceDurationObservable = RPPlaybackManager.getInstance(rpApp).getCurrentServiceListeningDuration();
        if(currentServiceDurationObservable != null)
            currentServiceDurationObservable.addOnPropertyChangedCallback(serviceListeningDurationChange);
    }

    /**
     * Fires when the application's current service changes. It re-reads the field from the
     * application rather than using the sender.
     */
    private Observable.OnPropertyChangedCallback serviceChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable observable, int i) {
            if(rpApp == null) return;
            setCurrentService(rpApp.getCurrentServiceObserver());
        }
    };

    /**
     * Hooked onto the current service's `nowPlayingText` and `isFavourite`, so a change to either
     * refreshes titles and favourite state from the application's current service.
     */
    private Observable.OnPropertyChangedCallback servicePropertiesChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable observable, int i) {
            if(rpApp == null) return;
            updateServiceInfo(rpApp.getCurrentService());
        }
    };

    private Observable.OnPropertyChangedCallback serviceListeningDurationChange = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable observable, int i) {
            if(currentServiceDurationObservable != null && currentServiceDurationObservable.get() == null) {
            }
        }
    };

    private void updateLiveServiceListeningDuration(Long duration) {
        if(duration != null && currentService != null
                && currentService.getServiceType() != Services.ServiceType.OD) {
            textStart = generateTimeStr(duration);
            notifyPropertyChanged(BR.textStart);
        }
    }

    private Observable.OnPropertyChangedCallback contentSeekableChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable observable, int i) {
            if(rpApp == null) return;
            handleContentSeekableChange(rpApp.getIsContentSeekableObserver());
        }
    };

    private void handleContentSeekableChange(ObservableField<Boolean> isContentSeekable) {
        if(isContentSeekable == null) return;
        contentSeekable = RPUtils.safeUnboxBoolean(isContentSeekable);
        notifyPropertyChanged(BR.contentSeekable);
    }

    //region Initial Player State
    public void setCurrentService(ObservableField<Services.Service> observableField) {
        // Moves the property callbacks from the old service to the new one, so only the bound
        // service triggers refreshes. A null service still detaches the old callbacks and clears
        // `currentService`; `updateServiceInfo` then returns early.
        if(observableField == null) return;
        final Services.Service service = observableField.get();
        if(currentService != null) {
            currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            currentService.isFavourite.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
        }
        if(service != null) {
            service.nowPlayingText.addOnPropertyChangedCallback(servicePropertiesChangeCallback);
            service.isFavourite.addOnPropertyChangedCallback(servicePropertiesChangeCallback);

            nowPlayingImageUrl = service.getImageUrl(); //curr service
            notifyPropertyChanged(BR.nowPlayingImageUrl);

            serviceType = service.getServiceType(); //curr service
            notifyPropertyChanged(BR.serviceType);

            // Anything other than `OD` maps to `LIVE`, and `setProgress` has no `LIVE` branch, so
            // here only on-demand services get their time texts refreshed.
            setProgress(service.getServiceType() == Services.ServiceType.OD ?
                    AudioType.ON_DEMAND : AudioType.LIVE);
        }
        currentService = service;
        notifyPropertyChanged(BR.currentService);
        updateServiceInfo(currentService);
    }

    /**
     * `titleTwo` falls back to the description for `OD` services or when there is no now-playing
     * text. For example, a live service whose now-playing text is "X" shows "X".
     */
    private void updateServiceInfo(Services.Service service) {
        if(service == null) return;
        titleOne = service.getServiceName(); //curr service / name
        final String nowPlaying = service.getNowPlaying(); //curr service / title
        titleTwo = (nowPlaying == null || service.getServiceType() == Services.ServiceType.OD) ?
                        service.getServiceDescription() : nowPlaying;
        isFavourite = service.isFavourite();
        notifyPropertyChanged(BR.isFavourite);
        notifyPropertyChanged(BR.titleTwo);
        notifyPropertyChanged(BR.titleOne);
    }

    /**
     * Maps player state to the button: `STOPPED`, `IDLE` and `PAUSED` give `PLAY`; `BUFFERING`
     * gives `BUFFER` unless a seekable live stream is paused. `PLAYING`, or `PROGRESS` on an `OD`
     * service, gives `STOP` or `PAUSE`. Any other state keeps the previous button but still
     * notifies.
     */
    private void updatePlayButton(PlayerState state, boolean contentSeekable) {
        if(rpApp == null) return;
        if(state == StreamingApplication.PlayerState.STOPPED
                || state == StreamingApplication.PlayerState.IDLE
                || state == StreamingApplication.PlayerState.PAUSED) {
            Log.d("Set Play Button");
            playButton = PlayButton.PLAY;
        } else if(state == StreamingApplication.PlayerState.BUFFERING) {
            if(contentSeekable && rpApp.isLivePaused()) {
                Log.d("Set Buffering");
                playButton = PlayButton.PLAY;
            } else {
                Log.d("Set Buffering");
                playButton = PlayButton.BUFFER;
            }
        } else if(state == PlayerState.PLAYING
                || (serviceType == Services.ServiceType.OD && state == PlayerState.PROGRESS)) {
            final Services.Service curService = rpApp.getCurrentService();
            final Services.ServiceType serviceType = curService != null ? curService.getServiceType() : null;
            // A non-seekable live stream shows `STOP`, matching the toggle below, which stops such
            // a stream and pauses every other kind.
            if(serviceType != Services.ServiceType.OD && !contentSeekable) {
                Log.d("Set Stop Button");
                playButton = PlayButton.STOP;
            } else {
                Log.d("Set Pause Button");
                playButton = PlayButton.PAUSE;
            }
        }
        notifyPropertyChanged(BR.playButton);
    }

    public void addRemoveFavourite() {
        if(currentService == null || rpApp == null) return;
        if(currentService.getServiceType() == Services.ServiceType.OD)
            rpApp.addRemoveFavouriteOD(currentService);
        else
            rpApp.addRemoveFavouriteStation(currentService);
    }

    /**
     * A live service starts playing only when nothing is playing locally or on Chromecast, no
     * pre-roll is running and the player is not buffering. Otherwise a seekable stream pauses or
     * resumes and a non-seekable one stops. Any other service type plays when on-demand is
     * stopped, and pauses or resumes otherwise.
     */
    public void onPlayStopPauseToggle() {
        if(rpApp == null || currentService == null) return;
        if(currentService.getServiceType() == Services.ServiceType.LIVE) {
            if (!rpApp.isPlaying()
                    && !AimChromecast.getInstance().isLivePlaying()
                    && !rpApp.isPreRollPlaying()
                    && rpApp.getPlayerState() != PlayerState.BUFFERING)
                currentService.play(RPPlaybackManager.getInstance(rpApp));
            else {
                if (contentSeekable) rpApp.pauseResumeLive();
                else currentService.stop(RPPlaybackManager.getInstance(rpApp));
            }
        } else {
            if (rpApp.isOnDemandStopped())
                currentService.play(RPPlaybackManager.getInstance(rpApp));
            else rpApp.pauseResumeOnDemand();
        }
    }

    public void onSeekLive() {
        if(rpApp == null || currentService == null) return;
        if(currentService.getServiceType() == Services.ServiceType.LIVE)
            rpApp.forwardToLive();
    }

    public void onSeekForward() {
        if(rpApp == null || currentService == null) return;
        if(currentService.getServiceType() == Services.ServiceType.LIVE)
            rpApp.forwardLive();
        else if(currentService.getServiceType() == Services.ServiceType.OD)
            rpApp.forward();
    }

    public void onSeekBackward() {
        if(rpApp == null || currentService == null) return;
        if(currentService.getServiceType() == Services.ServiceType.LIVE) rpApp.rewindLive();
        else if(currentService.getServiceType() == Services.ServiceType.OD) rpApp.rewind();
    }

    public void onSeekStart() {
        if(rpApp == null || currentService == null) return;
        if(currentService.getServiceType() == Services.ServiceType.LIVE)
            seekTo(0, Services.ServiceType.LIVE);
    }

    /**
     * Every type other than `LIVE` is sent to the on-demand seek.
     */
    private void seekTo(int seekTo, Services.ServiceType serviceType) {
        if(rpApp == null) return;
        if(serviceType == Services.ServiceType.LIVE) rpApp.seekTo(seekTo);
        else rpApp.seekOnDemand(seekTo);
    }

    private void setSeekBufferProgress(int progress) {
        if(!seekBarUpdatesEnabled) return;
        seekBufferProgress = progress;
        notifyPropertyChanged(BR.seekBufferProgress);
    }

    private void setSeekProgress(int progress) {
        if(!seekBarUpdatesEnabled) return;
        seekProgress = progress;
        notifyPropertyChanged(BR.seekProgress);
    }

    /**
     * For `ON_DEMAND`, `textStart` is the elapsed time and `textEnd` is the remaining time with a
     * minus sign. At position 30000 with total 90000, `textEnd` is "-01:00". For `LIVE_SEEKABLE`,
     * `textEnd` is the live label. Other types change nothing.
     */
    private void setProgress(AudioType audioType) {
        if(rpApp == null) return;
        if(audioType == AudioType.ON_DEMAND) {
            long curPosition = rpApp.getOnDemandPosition();
            long total = rpApp.getOnDemandDuration();
            textStart = generateTimeStr(curPosition);
            notifyPropertyChanged(BR.textStart);
            textEnd = "-" + generateTimeStr((curPosition - total) * -1);
            notifyPropertyChanged(BR.textEnd);
        } else if(audioType == AudioType.LIVE_SEEKABLE) {
            long startTime = rpApp.getStartTime();
            long curPosition = rpApp.getPosition();
            long total = rpApp.getDuration();
            // start time is unset when the stream reports no wall-clock start
            if(startTime != -9223372036854775807L) {
                // Takes the local time of day at the current position and rebuilds it in a cleared
                // UTC calendar, so its millis equal that clock time. For example, 14:05:09 becomes
                // 50709000 ms, which `generateTimeStr` shows as "14:05:09".
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime + curPosition);
                Calendar utcMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utcMillis.clear();
                utcMillis.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                utcMillis.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                utcMillis.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
                textStart = generateTimeStr(utcMillis.getTimeInMillis());
                notifyPropertyChanged(BR.textStart);
            } else {
                // With no start time, `textStart` shows the total duration negated while the
                // position lies in (0, total], and is empty otherwise.
                textStart = curPosition > 0 && curPosition <= total ? "-" + generateTimeStr(total) : "";
                notifyPropertyChanged(BR.textStart);
            }
            textEnd = rpApp.getString(R.string.live_label);
            notifyPropertyChanged(BR.textEnd);
        }
    }
    //endregion

    public void onPlayNext() {
        RPPlaybackManager.getInstance(rpApp).processNextRequest();
    }

    public void onPlayPrevious() {
        RPPlaybackManager.getInstance(rpApp).processPreviousRequest();
    }

    //region Rp Event Handlers
    private void handleNewAudioEvent(AudioEvent audioEvent) {
        // Every player state except `PROGRESS` goes to `updatePlayButton`. `PROGRESS` updates the
        // seek bar and time texts for the event's audio type.
        if(audioEvent == null) return;
        switch (audioEvent.state) {
            case BUFFERING:
            case PLAYING: {
                updatePlayButton(audioEvent.state, contentSeekable);
                break;
            }
            case PAUSED: {
                updatePlayButton(audioEvent.state, contentSeekable);
                break;
            }
            case STOPPED: {
                updatePlayButton(audioEvent.state, contentSeekable);
                break;
            }
            case IDLE: {
                updatePlayButton(audioEvent.state, contentSeekable);
                break;
            }
            case PROGRESS: {
                updateProgress(audioEvent.type, audioEvent.data);
                break;
            }
        }
    }

    private void updateProgress(AudioEvent.AudioType audioType, Bundle data) {
        if(data == null) return;
        // `Bundle.getInt` returns 0 when the key is absent, so a bundle without the percentage
        // resets the bar to the start.
        setSeekProgress(data.getInt("progressPercent"));
        setProgress(audioType);
    }
    //endregion

    //region Seek Listening
    @Override
    public void onUserChangedSeekProgress(int seekToPosition) {
        if(rpApp == null) return;
        if(currentService == null) {
            seekBarUpdatesEnabled = true;
            return;
        }
        final long serviceTypeDuration = currentService.getServiceType() == Services.ServiceType.LIVE
                ? rpApp.getDuration() : rpApp.getOnDemandDuration();
        // For example, a duration of 200000 and a bar at 25 gives 200000 / 100 * 25 = 50000.
        final int converterProgress = (int) (((float) serviceTypeDuration / 100) * seekToPosition);
        seekTo(converterProgress, currentService.getServiceType());
        seekBarUpdatesEnabled = true;
    }

    @Override
    public void onUserStartChangedSeekProgress() {
        seekBarUpdatesEnabled = false;
    }

    /**
     * Bridges the playback manager's on-demand callbacks into the seek bar; state changes are
     * ignored here.
     */
    class OnDemandListener implements RPPlaybackManager.PlaybackOnDemandListener {

        @Override
        public void setBufferPercent(int percentage) {
            setSeekBufferProgress(percentage);
        }

        @Override
        public void setProgressPercent(int percentage) {
            setSeekProgress(percentage);
            // As in `setCurrentService`, a non-`OD` service maps to `LIVE`, which `setProgress`
            // does not handle.
            if(currentService != null)
                setProgress(currentService.getServiceType() == Services.ServiceType.OD ? AudioType.ON_DEMAND : AudioType.LIVE);
        }

        @Override
        public void setState(StreamingApplication.PlayerState playerState) { }
    }
    //endregion

    public String generateTimeStr(long durationMilli) {
        long second = (durationMilli / 1000) % 60;
        long minute = (durationMilli / (1000 * 60)) % 60;
        long hour = durationMilli / (1000 * 60 * 60);

        String time = hour > 0 ?
                (hour < 10 ? ("0" + hour) : (hour + "")) + ":" : "";
        time += minute < 10 ? ("0" + minute) : (minute + "");
        time += ":";
        time += second < 10 ? ("0" + second) : (second + "");

        return time;

    }

    /**
     * Accepts only `AudioEvent`s from `RPPlaybackManager`. After the event is handled, the button
     * is recomputed again, so `PROGRESS` events also refresh it, and for `OD` services they count
     * as playing.
     */
    @Override public void update(java.util.Observable o, Object arg) {
        if(!(o instanceof RPPlaybackManager) || !(arg instanceof AudioEvent)) return;
        AudioEvent audioEvent = (AudioEvent) arg;
        handleNewAudioEvent(audioEvent);
        updatePlayButton(audioEvent.state, contentSeekable);
    }
}
