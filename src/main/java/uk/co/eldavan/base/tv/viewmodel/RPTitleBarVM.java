/*
 * Backs the TV title bar. It builds a play-bar model and a now-playing item for the application's
 * current service. Whenever the application's current-service observable fires, it rebuilds that
 * item and rebinds the view. The constructor subscribes to that observable, and doClearDown
 * unsubscribes and clears both child models, so each instance needs a matching clear down. Search
 * and now-playing actions are forwarded only when a view is attached.
 */
package uk.co.eldavan.base.tv.viewmodel;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.ViewModel;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Represents the ViewModel for the TV Title bar.
 */
public class RPTitleBarVM extends ViewModel<RPTitleBarVM.ViewInterface> {

    public interface ViewInterface extends ViewModel.ViewInterface<RPTitleBarVM> {
        void bind(RPTitleBarVM vm);

        void launchNowPlayingPage();

        void launchSearchPage();
    }

    @Bindable
    public Boolean nowPlayingFocusable;

    @Bindable
    public RPPlayableItemVM nowPlaying;

    public RPPlayBarVM playBar;

    private RPMainApplication rpApp;
    private ObservableField<Services.Service> nowPlayingObs;

    /**
     * With a null app, nowPlayingObs stays unset, no callback is registered and nowPlaying stays
     * null, while playBar.init still receives the null app.
     */
    public RPTitleBarVM(RPMainApplication app, boolean nowPlayingFocusable) {
        this.rpApp = app;

        if (rpApp != null) {
            nowPlayingObs = rpApp.getCurrentServiceObserver();
            if (nowPlayingObs != null)
                nowPlayingObs.addOnPropertyChangedCallback(onServiceChangeListener);
        }

        this.nowPlayingFocusable = nowPlayingFocusable;
        playBar = new RPPlayBarVM();
        playBar.init(app);
        setNowPlaying(app);
        bind();
    }

    private void bind() {
        if (view == null)
            return;

        view.bind(this);
    }

    private void setNowPlaying(RPMainApplication app) {
        if (app == null)
            return;

        // A new item is built on each call, linked to the playback manager's current TV service
        // list and tagged as NOW_PLAYING, and it replaces the previous reference.
        this.nowPlaying = new RPPlayableItemVM(
                app,
                app.getCurrentService(),
                RPPlaybackManager.getInstance(app).currentTVServiceList,
                RPSection.SectionType.NOW_PLAYING,
                null);
    }

    public void onSearchClick() {
        if (view == null)
            return;

        view.launchSearchPage();
    }

    /**
     * Instance field initializers run before the constructor body, so this callback already exists
     * when the constructor registers it. Keeping it in a field lets doClearDown remove the same
     * instance. It ignores which property changed and always rebuilds nowPlaying.
     */
    private final Observable.OnPropertyChangedCallback onServiceChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            setNowPlaying(rpApp);
            bind();
        }
    };

    @Override
    protected void doClearDown() {
        if (nowPlayingObs != null)
            nowPlayingObs.removeOnPropertyChangedCallback(onServiceChangeListener);

        if (playBar != null)
            playBar.clearDown();

        if (nowPlaying != null)
            nowPlaying.cleanUp();

        // With rpApp null, any later setNowPlaying call returns without building an item.
        rpApp = null;
    }

    /**
     * Selecting a service only opens the now-playing page; the selection itself is not stored
     * here.
     */
    public void onServiceSelected() {
        launchNowPlayingPage();
    }

    private void launchNowPlayingPage() {
        if (view == null)
            return;

        view.launchNowPlayingPage();
    }
}
