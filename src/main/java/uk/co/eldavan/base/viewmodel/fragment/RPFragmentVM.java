package uk.co.eldavan.base.viewmodel.fragment;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.Log;

import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.BearerDAB;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.ControllerViewModel;

/**
 * Generic fragment view model
 */

@SuppressWarnings("unused")
public class RPFragmentVM<T extends RPFragmentVM.ViewInterface> extends ControllerViewModel<T> implements Observer {

    public interface ViewInterface<Z extends RPFragmentVM> extends ControllerViewModel.ViewInterface<Z> {
        /**
         * Shows toast with resId
         */
        void toast(int resId);
        /**
         * Close.
         */
        void close();
        /**
         * Shows and enables the media route button zone in action bar.
         */
        void initMediaRouter();
    }

    protected RPMainApplication rpApp;

    @Bindable
    public boolean mediaRouterVisible = false;

    /**
     * top margin for notch inset
     */
    @Bindable
    public int topNotchInset = 0;

    /**
     * Returns the page type for this fragment
     */
    protected RPToolTipPage.PageType getToolTipPage() {
        // Null by default; subclasses return their own page so that tool tip registration targets
        // it.
        return null;
    }

    /**
     * Returns the array of tool tips types we want to handle for the current page
     */
    protected RPToolTip.ToolTipType[] getToolTipsForPage() {
        return null;
    }


    @Bindable
    public boolean showDABIndicator = false;

    @Bindable
    public String dabIndicatorText;

    /**
     * Keeps the application, registers for tool tips, subscribes to playback and cast changes,
     * refreshes the DAB badge, then sets up the cast button. Tool tips are registered only if
     * rpApp is not null, but the playback manager is fetched with it either way.
     */
    public void init(RPMainApplication rpApp) {
        this.rpApp = rpApp;

        // register the tool tip callback for the current page and types
        if (this.rpApp != null) this.rpApp.registerForToolTips(getToolTipPage(), newToolTipCallback, getToolTipsForPage());

        // Observers are added here and removed in clear down below.
        RPPlaybackManager.getInstance(rpApp).addObserver(this);
        AimChromecast.getInstance().addObserver(this);

        // This runs after rpApp is set, because it returns early when rpApp is null.
        updateDABIndicator();

        // add observer for availability of routes for cast
        setMediaRouterVisibility(AimChromecast.getInstance().isRouteAvailable());
        // initialise media route button
        initMediaRouter();
    }

    /**
     * Initialises the media route button.
     */
    private void initMediaRouter() {
        if (view != null) view.initMediaRouter();
    }

    /**
     * Does nothing here; subclasses override it to react to playback and cast changes.
     */
    @Override
    public void update(java.util.Observable o, Object arg) {

    }

    /**
     * Sets the visibility of the media route button zone.
     *
     * @param available true if a cast route is available
     */
    public void setMediaRouterVisibility(boolean available) {
        mediaRouterVisible = available;
        notifyPropertyChanged(BR.mediaRouterVisible);
    }

    private void updateDABIndicator() {
        if (rpApp == null) return;

        Log.d("updateDABIndicator()");

        Services.Service service = rpApp.getCurrentService();
        if (service == null) return;

        BearerDAB bb = service.getDABBearer();
        // The text is set only when DAB channel data exists; otherwise the earlier text, or null,
        // remains.
        if (bb != null && bb.lgDABChannel != null) {
            // DSCTy 63 marks a DAB+ channel
            boolean dabPlus = (bb.lgDABChannel.DSCTy == 63);
            dabIndicatorText = dabPlus ? rpApp.getString(R.string.dab_plus) : rpApp.getString(R.string.dab);
        }

        // Visibility follows actual DAB playback and does not depend on whether the text was set.
        showDABIndicator = rpApp.isDabPlaying();

        Log.d("showDABIndicator: "+showDABIndicator);
        Log.d("dabIndicatorText: "+dabIndicatorText);

        // Both properties are notified even if only one has changed.
        notifyPropertyChanged(BR.showDABIndicator);
        notifyPropertyChanged(BR.dabIndicatorText);
    }

    /**
     * Unregisters with the same page type used in init; the callback and app are then nulled so a
     * late tool tip call cannot reach this view model.
     */
    @Override
    protected void doClearDown() {

        // clear down tool tip callbacks for the current page type
        if (rpApp != null) rpApp.unRegisterForToolTips(getToolTipPage(), newToolTipCallback);
        RPPlaybackManager.getInstance(rpApp).deleteObserver(this);
        AimChromecast.getInstance().deleteObserver(this);
        newToolTipCallback = null;
        rpApp = null;
    }

    private Observable.OnPropertyChangedCallback newToolTipCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // An unchecked cast; it assumes the tool tip source only sends
            // ObservableField<RPToolTip>.
            ObservableField<RPToolTip> toolTip = (ObservableField<RPToolTip>) observable;
            handleNewToolTip(toolTip);
        }
    };

    /**
     * Override where the fragment wants to consume an incoming tool tip.
     */
    protected void handleNewToolTip(ObservableField<RPToolTip> toolTip) {

    }

    /** Used by subclasses for calling toast. */
    protected void toast(int resId) {
        if (view != null) view.toast(resId);
    }

    /**
     * Used to close
     */
    public void close() {
        if (view != null) view.close();
    }

    /**
     * Sets the notch top inset for bezel info
     */
    public void setTopNotchInset(int topInset) {
        topNotchInset = topInset;
        notifyPropertyChanged(BR.topNotchInset);
    }

    /**
     * On from selection list e.g. news playing
     */
    public void onSimpleListItemSelected(String itemText, RPSection.SectionType sectionType) {

    }
}
