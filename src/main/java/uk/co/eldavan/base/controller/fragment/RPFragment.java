package uk.co.eldavan.base.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.controller.fragment.AimFragment;

import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.insets.WindowInsetsManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * A base fragment class for fragment's (extends AIMFragment)
 * <p>
 * A fragment may hold a view model and also a data binding which is bound to this view model.
 * <p>
 * extended by
 * - RPSectionListFragment
 */
public class RPFragment<T extends RPFragmentVM, Z extends RPFragment.RPFragmentCallback, B extends ViewDataBinding>
        extends AimFragment implements RPPlayableItemVM.PlayableItemInterface, Observer {

    /**
     * The callback
     */
    protected Z fragmentCallback;

    /**
     * The view model
     */
    protected T vm;

    /**
     * The view binding
     */
    protected B binding;

    /**
     * The reference to the RP Application
     */
    protected RPMainApplication rpApp;

    /**
     * A flag to indicate if chromecast is enabled for this fragment
     */
    protected boolean chromecastEnabled;
    /**
     * Height in pixels of the display cutout at the top of the screen, or 0 when no cutout is
     * reported.
     */
    protected int topNotchInset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rpApp is assigned here and cleared in onDestroyView, so code outside the view lifecycle
        // must handle it being null.
        rpApp = RPMainApplication.getInstance();
        // chromecast is enabled when the framework is initialised and the config file enables it
        if (rpApp.frameworkInitialised) {
            // The flag is only read while the framework is initialised; otherwise it keeps its
            // earlier value, false by default.
            chromecastEnabled = rpApp.config.hasValue("app", "chromecastEnabled")
                    && rpApp.config.getValue("app", "chromecastEnabled").equalsIgnoreCase("true");
        }
        // Registered on each view creation and removed in onDestroyView, so the two calls must
        // stay paired.
        WindowInsetsManager.getInstance().topInset.addOnPropertyChangedCallback(onWindowInsetChangeListener);
        return rootView;
    }

    protected void setTopInset(ObservableField<Integer> observableInset) {
        if (observableInset == null) {
            return;
        }
        Integer inset = observableInset.get();
        if (vm != null) {
            // A null inset is passed on as 0.
            vm.setTopNotchInset(inset == null ? 0 : inset);
        }
    }

    private Observable.OnPropertyChangedCallback onWindowInsetChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setTopInset(WindowInsetsManager.getInstance().topInset);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The callback only fires on later changes, so the current inset is pushed here when the
        // fragment starts.
        setTopInset(WindowInsetsManager.getInstance().topInset);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clear down the view model
        if (vm != null) {
            // The view model is cleared down before the reference to it is dropped further down.
            vm.clearDown();
        }

        WindowInsetsManager.getInstance().topInset.removeOnPropertyChangedCallback(onWindowInsetChangeListener);
        
        // Remove any chromecast callbacks
        if (chromecastEnabled && AimChromecast.getInstance().isInitialised()) {
            AimChromecast.getInstance().deleteObserver(this);
        }

        // clear down the view model and app references
        vm = null;
        rpApp = null;

        // clear down the view binding
        if (binding != null) {
            try {
                // The binding variable is detached so the binding no longer holds the view model;
                // any exception is only logged so teardown can finish.
                binding.setVariable(BR.viewModel, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
        // After onDestroyView rpApp is null, so selections that arrive late are ignored.
        if (rpApp == null || getActivity() == null || service == null) {
            return;
        }

        // display a schedule of a service
        if (sectionType == RPSection.SectionType.SCHEDULE_EPISODES) {
            RadioPlayerItem.Schedule schedule = service.getSchedule();
            if (schedule != null) {
                // A live schedule opens the station page for its IP bearer station id; a past
                // schedule opens the show page; future content does nothing.
                if (schedule.isLive()) {
                    // load the currently selected RPService
                    BearerIP ip = service.getIPBearer();
                    if (ip != null) {
                        String id = ip.stationId;
                        if (fragmentCallback != null) {
                            fragmentCallback.loadStationPage(
                                    Services.getInstance().getLiveServiceById(id));
                        }
                    }
                } else if (!schedule.isFutureContent() && fragmentCallback != null) {
                    // This is passed as true, matching the episode sections below.
                    fragmentCallback.loadShowPage(service, true);
                }
            }
        } else if (sectionType == RPSection.SectionType.WHATS_ON_CATCHUP
                || sectionType == RPSection.SectionType.WHATS_ON_SHOWS
                || sectionType == RPSection.SectionType.SEARCH_EPISODES
                || sectionType == RPSection.SectionType.SEARCH_SUGGESTION_EPISODES
                || sectionType == RPSection.SectionType.FAVOURITE_SHOWS
                || sectionType == RPSection.SectionType.FAVOURITE_EPISODES
                || sectionType == RPSection.SectionType.LATEST_EPISODES
                || sectionType == RPSection.SectionType.WHATS_ON_MORE_FROM
                || sectionType == RPSection.SectionType.OD_CATEGORY
                || sectionType == RPSection.SectionType.RECOMMENDED_ON_DEMAND) {
            // show sections open the show page with the flag cleared, episode sections with it set
            boolean isSection = sectionType == RPSection.SectionType.WHATS_ON_SHOWS
                    || sectionType == RPSection.SectionType.RECOMMENDED_ON_DEMAND
                    || sectionType == RPSection.SectionType.OD_CATEGORY
                    || sectionType == RPSection.SectionType.FAVOURITE_SHOWS;
            if (fragmentCallback != null) {
                // Episode sections pass true and show sections pass false.
                fragmentCallback.loadShowPage(service, !isSection);
            }

        } else {
            if (fragmentCallback != null) {
                // Any other or null section type falls back to the station page.
                fragmentCallback.loadStationPage(service);
            }
        }
    }

    @Override
    public void onGroupSelected(Services.GroupService groupService) {

    }

    @Override
    public void update(java.util.Observable observable, Object o) {
        // Left for child fragments to override
    }

    /**
     * Interface to handle call back from an RPFragment
     */
    public interface RPFragmentCallback {

        /**
         * Fragment signals back it's requesting to close
         */
        void onFragmentBackPressed();

        /**
         * Loads up a station page
         */
        void loadStationPage(Services.Service service);

        /**
         * Loads up a show page
         *
         * @param service       the show related to page
         * @param isFromSection if it has been loaded from a section
         */
        void loadShowPage(Services.Service service, boolean isFromSection);

        /**
         * Loads all stations page
         *
         * @param sectionType   the section type
         * @param defaultLetter the defaulted letter
         */
        void loadAZPage(RPSection.SectionType sectionType, String defaultLetter);

        /**
         * Loads categories page
         *
         * @param sectionType         the section type
         * @param preSelectedCategory pre selected category
         * @param selectedSubCategory selected category
         */
        void loadCategoriesPage(RPSection.SectionType sectionType, String preSelectedCategory, String selectedSubCategory);

        /**
         * Loads the location preference page
         */
        void loadLocationPrefPage();

        /**
         * Shows schedule for a station
         *
         * @param service the service to show schedule for
         */
        void showStationSchedule(Services.Service service);

        /**
         * Shows more of a service
         *
         * @param service     the service to use
         * @param sectionType the section type
         */
        void showMore(Services.Service service, RPSection.SectionType sectionType);

        /**
         * Shares the given service
         *
         * @param service The service to be shared
         */
        void onShare(Services.Service service);

        /**
         * Shows the COVID-19 page
         */
        void showCovid19Page();

        /**
         * Shows the Wrong Way Driver page
         */
        void showWrongWayDriverPage();


        /**
         * Loads more from episode of a section
         *
         * @param section the section
         * @param service the service to use for the more
         */
        void loadMorePage(RPSection section, Services.Service service);

        /**
         * Loads more from episode of a section
         *
         * @param section the section for the more
         * @param showId  the show id for the more
         */
        void loadMorePage(RPSection section, String showId);

    }

    /**
     * Handles on before the view is created
     *
     * @param context - The Context that this Fragment is being attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // determines if the attaching context is the RPFragmentCallback callback type
        // and sets the callback so communication is possible with the attaching context
        try {
            // This unchecked cast only checks against the erased type of Z; an incompatible
            // context causes a ClassCastException here or later where the callback is used.
            fragmentCallback = (Z) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement fragment callback for " + getClass().getSimpleName());
        }

    }

    /**
     * Fills the given metrics with the default display's metrics
     *
     * @param metrics the device metrics
     */
    public void applyDisplayMetrics(DisplayMetrics metrics) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
    }

    /**
     * Inset based on hardware has notch, this is used to ensure button/icon doesnt get covered by the notch
     *
     * @param activity - The activity
     */

    private void setNotchInset(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets returns null until the view is attached, so this must run after
            // attachment.
            DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            int safeInsetTop = 0;
            // no cutout present means no inset
            if (displayCutout != null) {
                safeInsetTop = displayCutout.getSafeInsetTop();
            }
            topNotchInset =  safeInsetTop;
            // If the view model has been set, pass the height on
            if (vm != null) {
                vm.setTopNotchInset(topNotchInset);
            }

        }
    }


    /**
     * Returns the top notch inset (height of the notch from the top or 0 if one is not present)
     *
     * @return The top notch inset
     */
    public int getTopNotchInset() {
        return topNotchInset;
    }

    /**
     * Share the service to the app
     *
     * @param service the service contains the information to share
     */
    public void share(Services.Service service) {
        if (service == null) {
            return;
        }
        if (fragmentCallback != null) {
            fragmentCallback.onShare(service);
        }
    }

    /**
     * Starts chromecast discovery when chromecast is enabled
     */
    public void initMediaRouter() {
        if (chromecastEnabled) {
            AimChromecast.getInstance().startCastDiscovery();
        }
    }

    /**
     * Actual calls the close on the fragment callback
     */
    public void close() {
        // Fragment is closing, forward this to the callback
        if (fragmentCallback == null) {
            return;
        }
        fragmentCallback.onFragmentBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallback = null;
    }

    /**
     * Method to show a toast on the phone
     *
     * @param message the message string resource id
     */
    public void toast(int message) {
        // Negative values are treated as having no message and no toast is shown.
        if (getActivity() != null && message >= 0) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards a share request to the callback
     *
     * @param service the service to share
     */
    @Override
    public void onShare(Services.Service service) {
        if (fragmentCallback == null) {
            return;
        }
        fragmentCallback.onShare(service);
    }

    /**
     * Show more of a service, to be overridden by fragment which have a more button (categories and az)
     *
     * @param rpSection the section to use to show more
     * @param s         the selected option more about (a-z fragment this could be a-b-1,2,3 etc), categories this is the category
     */
    public void loadMorePage(RPSection rpSection, String s) {

    }

    /**
     * Show more of a service, to be overridden by fragment which have a more button (categories and az)
     *
     * @param rpSection the selected section to show more about (a-z fragment this could be a-b-1,2,3 etc), categories this is the category
     * @param service   the service
     */
    public void loadMorePage(RPSection rpSection, Services.Service service) {

    }

    /**
     * Loads a show page
     */
    public void loadShowPage(Services.Service service, boolean isFromSection) {

    }

    /**
     * Loads a station page
     */
    public void loadStationPage(Services.Service service) {

    }

    /**
     * Handles a back press
     */
    public void onFragmentBackPressed() {

    }

    /**
     * Loads the selected item
     */
    public void loadAZPage(RPSection.SectionType sectionType, String selctedPath) {

    }

    /**
     * Loads the selected item
     */
    public void loadCategoriesPage(RPSection.SectionType sectionType, String selectedCategory, String selctedPath) {

    }

    /**
     * Loads the selected item
     */
    public void loadLocationPrefPage() {

    }

    /**
     * Shows the COVID-19 page
     */
    public void showCovid19Page() {

    }

    /**
     * Shows the WWD page
     */
    public void showWrongWayDriverPage() {

    }
}
