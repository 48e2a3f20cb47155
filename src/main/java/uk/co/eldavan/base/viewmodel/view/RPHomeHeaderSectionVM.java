package uk.co.eldavan.base.viewmodel.view;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.List;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.playableitem.homeheader.RPHomeItemAdapter;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.crv.OnSnapPositionChangeListener;

/**
 * ViewModel for a Radio Player Home Carousel Screen - This is a special instance of Carousel.
 * For this screen, when the carousel snaps to an item, the header title, subtitle and background follow it.
 */
public class RPHomeHeaderSectionVM extends RPPlayableSectionVM  implements RPHeaderVM.HeaderSectionListener,OnSnapPositionChangeListener{

    //region Variables
    public RPHeaderVM headerVM;
    @Bindable
    public Services.Service selectedService;
    @Bindable
    public String selectedServiceTitle;
    @Bindable
    public String selectedServiceSubTitle;


    private Observable.OnPropertyChangedCallback onNowPlayingChangedCallback = new  Observable.OnPropertyChangedCallback(){

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            setSelectedServiceSubTitle(selectedService);
        }
    };
    private Observable.OnPropertyChangedCallback onBasicServiceInfoChange = new Observable.OnPropertyChangedCallback(){

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            initTitles(selectedService);
        }
    };
    private final ObservableArrayList<Services.Service> services;
    private HomeHeaderSectionListener listener;

    //endregion

    public RPHomeHeaderSectionVM(final RPMainApplication mainApplication,
                                 final RPSection section,
                                 final ObservableList<Services.Service> services,
                                 int maskHeight,
                                 Drawable defaultImgVwLogoColorBackgroundDrawable,
                                 final Integer rpColor,
                                 ObservableArrayList<Services.Service> userSelection,
                                 HomeHeaderSectionListener listener) {
        super(section, services,null);
        // Without an application, the empty-state texts fall back to empty strings, so the titles
        // never become null for an empty selection.
        emptyStateTitle = mainApplication != null ? mainApplication.getString(R.string.favourites_carousel_empty_title) : "";
        emptyStateSubTitle = mainApplication != null ? mainApplication.getString(R.string.favourites_carousel_empty_subtitle) : "";
        this.listener = listener;
        this.services = userSelection;
        headerVM = new RPHeaderVM(mainApplication,
                maskHeight,
                defaultImgVwLogoColorBackgroundDrawable,
                rpColor,
                this,
                false,
                RPSection.SectionType.NONE);
    }

    private static int numServices(List<Services.Service> services) {
        // The divisor is at least minNumOfServices, even with fewer or zero services, so the
        // modulo never divides by zero.
        return Math.max(RPHomeItemAdapter.minNumOfServices, services == null ? 0 : services.size());
    }

    @Override
    public void onSnapPositionChange(int i) {
       // The snap index is resolved against the user selection list, not the list passed to the
       // superclass.
       setSelectedHeaderItem(i,services);
    }

    public void setSelectedHeaderItem(final int i, final List<Services.Service> servicesList) {
        Services.Service relativePositionForServiceInList = getRelativePositionForServiceInList(i, servicesList);
        setSelectedItem(relativePositionForServiceInList);
        setHeaderBackground(relativePositionForServiceInList);
    }

    /**
     * handles positioning logic for user supplied data
     * @param position - carousel position, wrapped around the list size
     * @param serviceList
     * @return the service at the wrapped position, or null if there is none
     */
    public static Services.Service getRelativePositionForServiceInList(final int position, List<Services.Service> serviceList) {
        // Negative positions would give a negative remainder, so they are rejected up front.
        if (position < 0) {
            return null;
        }
        // For example, with 3 services and a minimum of 5, position 7 maps to index 2, while
        // position 8 maps to index 3, which is out of range and gives null, an empty slot.
        int relativePositionIndex = position % numServices(serviceList);
        return RPUtils.isEmpty(serviceList) || relativePositionIndex >= serviceList.size() ? null : serviceList.get(relativePositionIndex);
    }

    private void setHeaderBackground(final Services.Service selectedService) {
        if (headerVM == null) {
            return;
        }
        headerVM.setHeaderBackground(selectedService);
    }

    //region Lifecycle
    private void setSelectedItem(final Services.Service selectedService) {
        // Listeners are moved from the old selection to the new one, so that title updates only
        // come from the service currently shown.
        if (!(this.selectedService == null)) {
            this.selectedService.serviceInfoFreshness.removeOnPropertyChangedCallback(onBasicServiceInfoChange);
            this.selectedService.nowPlayingText.removeOnPropertyChangedCallback(onNowPlayingChangedCallback);
        }
        this.selectedService = selectedService;
        notifyPropertyChanged(BR.selectedService);
        // Titles are refreshed right away. With a null selection they show the empty-state
        // strings.
        initTitles(selectedService);
        if (!(selectedService == null)) {
            selectedService.serviceInfoFreshness.addOnPropertyChangedCallback(onBasicServiceInfoChange);
            selectedService.nowPlayingText.addOnPropertyChangedCallback(onNowPlayingChangedCallback);
        }
    }

    private void initTitles(final Services.Service selectedService) {
        setSelectedServiceTitle(selectedService);
        setSelectedServiceSubTitle(selectedService);
    }

    private void setSelectedServiceTitle(final Services.Service selectedService) {
        this.selectedServiceTitle = selectedService == null ? emptyStateTitle : selectedService.getServiceName();
        notifyPropertyChanged(BR.selectedServiceTitle);
    }

    private void setSelectedServiceSubTitle(final Services.Service selectedService) {
        this.selectedServiceSubTitle = selectedService == null ? emptyStateSubTitle : generateSubTitle(selectedService);
        notifyPropertyChanged(BR.selectedServiceSubTitle);
    }

    private String generateSubTitle(Services.Service selectedService) {
        if (selectedService == null) {
            return null;
        }
        String nowPlaying = selectedService.getNowPlaying();
        // The now-playing text is preferred, and the service description is the fallback.
        return nowPlaying == null ? selectedService.getServiceDescription() : nowPlaying;
    }

    @Override
    public void backgroundColorSet(int colorInt) {
        // not required nor passed up to parentViewModel
    }

    @Override
    protected boolean shouldShowMore(ObservableList<Services.Service> services) {
        // The home carousel always offers the "more" action, whatever the service list holds.
        return true;
    }

    /**
     * propagates service selection to the controller
     */
    public void onServiceSelected(){
        if (listener == null){
            return;
        }
        else {
            listener.onServiceSelected(selectedService,section ==null ? null : section.sectionType);
        }
    }

    /**
     * propagates call to header for background and fetches parent controllers implementation
     * @param url
     * @param callback
     */
    @Override
    public void getHeaderImageDrawable(final String url,final HeaderImageCallback callback){
        if(listener == null){
            return;
        } else
            listener.getHeaderImageDrawable(url,callback);
    }

    @Override
    public void applyDisplayMetrics(DisplayMetrics dm){
        if(listener == null){
            return;
        } else
            listener.applyDisplayMetrics(dm);
    }

    //endregion

    //region Destruction
    @Override
    protected void doClearDown() {
        listener = null;
        // The header is cleared first, detaching its own callbacks, before this view model's
        // listeners and the superclass are cleared.
        headerVM.doClearDown();
        if (!(selectedService == null)) {
            this.selectedService.serviceInfoFreshness.removeOnPropertyChangedCallback(onBasicServiceInfoChange);
            this.selectedService.nowPlayingText.removeOnPropertyChangedCallback(onNowPlayingChangedCallback);
        }
        super.doClearDown();
    }
    //endregion

    //region Interfaces

    public interface HomeHeaderSectionListener {

        /**
         * tells control layer how to handle user service selection
         * @param service
         * @param sectionType - corresponding sectionType reference
         */
        void onServiceSelected(final Services.Service service,final RPSection.SectionType sectionType);

        /**
         * requests drawable at the network callback level
         * @param url - the url to the header drawable asset
         * @param callback - callback is invoked when the configured drawable is supplied by the controller.
         */
        void getHeaderImageDrawable(final String url, final HeaderImageCallback callback);

        /**
         * supplies configured display metrics from controller.
         * @param displayMetrics - metrics to be filled in by the controller
         */
        void applyDisplayMetrics(DisplayMetrics displayMetrics);
    }

    /**
     * Header image drawable callback at generic level.
     */
    public interface HeaderImageCallback {
        /**
         * to be instantiated by the parent controller
         * @param drawable - fetched image asset demanded by header.
         */
        void onHeaderImageLoaded(Drawable drawable);
    }
    //endregion
}
