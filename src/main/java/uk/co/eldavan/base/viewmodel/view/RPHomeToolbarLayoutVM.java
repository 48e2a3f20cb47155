/*
 * Backs the home toolbar, which holds the search box, the settings button, the Cast button and the
 * DAB indicator. init must run first: it registers this object as an observer of the playback
 * manager and Chromecast, resets the observable fields, sets header visibility from the page and
 * computes the DAB indicator. The search listener callbacks pass typed text to the app as
 * suggestion queries and submitted text as full searches, raising the loading flag. Playback
 * events and Cast disconnects refresh the DAB indicator, and Cast device presence toggles the
 * media router button. doClearDown removes both registrations and the focus callback.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Log;

import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.BearerDAB;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPHomeToolbarLayoutVM extends ViewModel<RPHomeToolbarLayoutVM.ViewInterface>
        implements SearchView.OnQueryTextListener, Observer {

    public ObservableField<Boolean> headerSearchVisible = new ObservableField<>();
    public ObservableField<Boolean> settingsVisible = new ObservableField<>();
    private ObservableField<Boolean> isSearchLoading = new ObservableField<>();
    public ObservableField<String> searchQueryObservable = new ObservableField<>();
    public ObservableField<Boolean> searchHasFocus = new ObservableField<>();

    /**
     * These plain bindable fields reach bound views only through the notifyPropertyChanged calls
     * made after each assignment.
     */
    @Bindable public boolean mediaRouterVisible, showDABIndicator = false;
    public @Bindable String dabIndicatorText, queryText;

    private RPMainApplication rpApp;

    public void init(RPMainApplication rpApp, RPHomePage.Page page, String query) {
        this.rpApp = rpApp;

        RPPlaybackManager.getInstance(rpApp).addObserver(this);

        AimChromecast.getInstance().addObserver(this);

        isSearchLoading.set(false);

        searchQueryObservable.set(null);

        headerSearchVisible.set(false);

        settingsVisible.set(false);

        searchHasFocus.set(false);
        // Changes to this field are forwarded to the view's searchFocusChanged.
        searchHasFocus.addOnPropertyChangedCallback(onSearchFocusChangeCallback);

        setHeaderForPage(page);

        updateDABIndicator();

        queryText = query;
    }

    private void initMediaRouter(){
        if(view == null) return;
        view.initMediaRouter();
    }

    private void updateDABIndicator() {
        if (rpApp == null) return;
        Log.d("updateDABIndicator()");
        Services.Service curService = rpApp.getCurrentService();

        // With no current service, the indicator text and visibility keep their previous values
        // and no notification is sent.
        if(curService == null) return;

        BearerDAB dab = curService.getDABBearer();

        // When DSCTy equals 0x3F the DAB+ label is used, and any other value gets the DAB label;
        // with no DAB bearer or channel the previous text is kept.
        if (dab != null && dab.lgDABChannel != null) {
            if (dab.lgDABChannel.DSCTy == 0x3F)
                dabIndicatorText = rpApp.getString(R.string.dab_plus);
            else
                dabIndicatorText = rpApp.getString(R.string.dab);
        }
        // Visibility follows whether DAB is playing, independently of which label was chosen.
        showDABIndicator = rpApp.isDabPlaying();
        Log.d("showDABIndicator: " + showDABIndicator);
        Log.d("dabIndicatorText: " + dabIndicatorText);
        notifyPropertyChanged(BR.showDABIndicator);
        notifyPropertyChanged(BR.dabIndicatorText);
    }


    private void setHeaderForPage(RPHomePage.Page previous) {

        // The search header shows only for the search page, while settings are shown for every
        // page.
        headerSearchVisible.set(previous == RPHomePage.Page.SEARCH);

        settingsVisible.set(true);
    }

    public ObservableField<Boolean> getSearchIsLoadingObservable() {
        return isSearchLoading;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Work happens only when the text really differs from the stored query. For example, going
        // from "abc" to "abcd" clears the results and starts a suggestion query, and loading is
        // set only if setSuggestionQuery returns true. Text that becomes empty clears the
        // suggestions instead.
        if (rpApp != null && !RPUtils.areStringsEqual(searchQueryObservable.get(), newText)) {

            rpApp.clearSearchResults();

            if (!RPUtils.isEmpty(newText)) {
                if (rpApp.setSuggestionQuery(newText, 1000))
                    isSearchLoading.set(true);
            } else rpApp.clearSearchSuggestions();

        }

        // The query is stored even when rpApp is null, so the next comparison uses the latest
        // text.
        searchQueryObservable.set(newText);

        return true;
    }

    public ObservableField<String> getSearchQueryObservable() {
        return searchQueryObservable;
    }

    public void loadSettingsPage() {
        if(view == null) return;
        view.loadSettingsPage();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {

        if (rpApp != null) {
            rpApp.clearSearchSuggestions();
            isSearchLoading.set(true);
            // Any pending suggestion query is stopped before the full search starts.
            rpApp.stopRunningSuggestionQuery();
            rpApp.searchForQuery(s);
        }

        searchQueryObservable.set(s);
        queryText = s;
        notifyPropertyChanged(BR.queryText);
        // Clearing focus fires onSearchFocusChangeCallback, which tells the view that focus was
        // lost.
        searchHasFocus.set(false);

        return true;
    }

    @Override
    public void update(java.util.Observable observable, Object arg) {
        if (observable instanceof RPPlaybackManager) {
            if (arg instanceof AudioEvent) {
                audioEventReceived(((AudioEvent) arg).state);
            }
        } else if (observable instanceof AimChromecast) {
            // arg is cast directly, so the Chromecast notifier must pass a ConnectionState or
            // null; any other state is ignored.
            AimChromecast.ConnectionState state = (AimChromecast.ConnectionState) arg;
            if (state == AimChromecast.ConnectionState.DISCONNECTED) {
                // A disconnect is handled like an idle playback event, which refreshes the DAB
                // indicator.
                audioEventReceived(StreamingApplication.PlayerState.IDLE);
            } else if (state == AimChromecast.ConnectionState.CAST_DEVICES_PRESENT) {
                setMediaRouterVisibility(true);
            } else if (state == AimChromecast.ConnectionState.NO_CAST_DEVICES_PRESENT) {
                setMediaRouterVisibility(false);
            }
        }
    }

    public void setMediaRouterVisibility(boolean visible) {
        mediaRouterVisible = visible;
        notifyPropertyChanged(BR.mediaRouterVisible);
    }

    /**
     * The state is ignored here; every playback event simply recomputes the DAB indicator.
     */
    protected void audioEventReceived(StreamingApplication.PlayerState state) {
        updateDABIndicator();
    }


    private Observable.OnPropertyChangedCallback onSearchFocusChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            onSearchFocusChange(searchHasFocus.get());
        }
    };


    private void onSearchFocusChange(Boolean hasFocus){
        if(view == null) return;
        view.searchFocusChanged(hasFocus);
    }

    @Override
    protected void doClearDown() {
        // This runs before rpApp is nulled, because getInstance takes it as its argument.
        RPPlaybackManager.getInstance(rpApp).deleteObserver(this);
        AimChromecast.getInstance().deleteObserver(this);

        searchHasFocus.removeOnPropertyChangedCallback(onSearchFocusChangeCallback);

        rpApp = null;
    }

    public interface ViewInterface extends ViewModel.ViewInterface<RPHomeToolbarLayoutVM> {
        void loadSettingsPage();
        void searchFocusChanged(boolean hasFocus);
        void initMediaRouter();
    }
}
