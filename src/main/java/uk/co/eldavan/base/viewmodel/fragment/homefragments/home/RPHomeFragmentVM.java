/*
 * Drives the main home tab: a vertical list of the application's home sections filtered by the
 * section manager, topped by a fixed-height header of favourite stations with images, plus a
 * toolbar for the HOME page. The vertical list is rebuilt when the manager's recent or recommended
 * lists change, or when the startup manager reports a recommended, featured-services or
 * featured-categories feed. init must run first, because it stores the manager, registers with the
 * startup manager, attaches the list listener and builds the header and toolbar view models, and
 * doClearDown reverses each step. Header events and fragment calls pass through forwarders that
 * drop the call when no view is attached.
 */
package uk.co.eldavan.base.viewmodel.fragment.homefragments.home;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.FeaturedCategoriesFeedType;
import uk.co.eldavan.base.model.FeaturedServicesFeedType;
import uk.co.eldavan.base.model.RecommendedJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.SimpleOnListChangedCallback;
import uk.co.eldavan.base.viewmodel.fragment.RPSectionListFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM;

public class RPHomeFragmentVM extends RPSectionListFragmentVM<RPHomeFragmentVM.ViewInterface>
        implements Observer, RPHomeToolbarLayoutVM.ViewInterface {

    /**
     * Protected, like getSections; it is read on every rebuild and is null after doClearDown.
     */
    protected RPSectionManager protocol;
    /**
     * Holds the FAVOURITE_STATIONS entry of the home header sections, or null when there are none.
     */
    private RPSection favouriteSection;
    private ObservableField<RPDevicesManager.DeviceConfiguration> deviceConfigurationObservable;
    /**
     * Stays an empty list unless both the manager and favouriteSection exist; unlike recent and
     * recommended it gets no change listener here, so its changes do not rebuild the vertical
     * list.
     */
    private ObservableArrayList<Services.Service> favouriteServices;
    private ObservableArrayList<Services.Service> recent;
    private ObservableArrayList<Services.Service> recommended;

    @Bindable
    public RPHomeHeaderSectionVM headerSectionVM;
    @Bindable
    public RPHomeToolbarLayoutVM homeToolbarLayoutVM;
    /**
     * Header height given to init and passed on unchanged to the header view model.
     */
    @Bindable
    public int headerHeight;

    /**
     * Attached to recent and recommended; any change or insertion rebuilds the list from the
     * current home sections.
     */
    private ObservableList.OnListChangedCallback sectionChangeListener = new SimpleOnListChangedCallback() {
        @Override
        public void onChanged(ObservableList observableList) {
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
        }

        @Override
        public void onItemRangeInserted(ObservableList observableList, int startIndex, int endIndex) {
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
        }

        // A removal rebuilds only when the list ends up empty: removing 2 of 4 recent stations
        // keeps the current list, while removing the last one rebuilds it.
        @Override
        public void onItemRangeRemoved(ObservableList observableList, int startIndex, int endIndex) {
            if (RPUtils.isEmpty(observableList)) {
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            }
        }

    };

    public interface ViewInterface extends RPSectionListFragmentVM.ViewInterface<RPHomeFragmentVM> {
        void getHeaderImageDrawable(String url, RPHomeHeaderSectionVM.HeaderImageCallback callback);
        void onServiceSelected(Services.Service service, RPSection.SectionType sectionType);
        void onMoreSelected(RPSection section);
        void setHomeHeaderItems(RPSection section, RPSectionManager protocol);
        void loadSettingsPage();
        void applyDisplayMetrics(DisplayMetrics metrics);
    }

    /**
     * placeHolderImage and placeHolderColor go straight to the header view model; bindData runs
     * last, after the header and toolbar view models exist.
     */
    public void init(RPMainApplication app, RPSectionManager protocol, int headerHeight, Drawable placeHolderImage, Integer placeHolderColor) {

        super.init(app);
        this.protocol = protocol;
        this.headerHeight = headerHeight;

        RPStartupManager.getInstance(app).addObserver(this);
        // The first build happens here, before any list listener is attached, and uses the manager
        // just stored.
        setVerticalItems(getAvailableSectionsMap(protocol, getSections()),protocol);

        favouriteSection = null;
        LinkedHashMap<RPSection.SectionType, RPSection> headerSections = app.getHomeHeaderSections();

        if (headerSections != null) {
            favouriteSection = headerSections.get(RPSection.SectionType.FAVOURITE_STATIONS);
        }

        // Created empty so the header gets an empty list rather than null when the manager or
        // favourite section is missing; otherwise the manager's list replaces it.
        favouriteServices = new ObservableArrayList<>();

        if (protocol != null) {

            recent = protocol.getRecent();
            if (recent != null) {
                recent.addOnListChangedCallback(sectionChangeListener);
            }

            recommended = protocol.getRecommended();
            if (recommended != null) {
                recommended.addOnListChangedCallback(sectionChangeListener);
            }

            if (favouriteSection!=null){
                favouriteServices = protocol.getServicesForType(favouriteSection.sectionType);
            }
        }

        // The same favouriteServices list fills two constructor arguments; the listener routes
        // station taps, image requests and display metrics to the fragment.
        headerSectionVM = new RPHomeHeaderSectionVM(
                app,
                favouriteSection,
                favouriteServices,
                headerHeight,
                placeHolderImage,
                placeHolderColor,
                favouriteServices,
                new RPHomeHeaderSectionVM.HomeHeaderSectionListener() {
                    @Override
                    public void onServiceSelected(Services.Service result, RPSection.SectionType sectionType) {
                        RPHomeFragmentVM.this.onServiceSelected(result, sectionType);
                    }

                    @Override
                    public void getHeaderImageDrawable(String imageUrl, RPHomeHeaderSectionVM.HeaderImageCallback callback) {
                        RPHomeFragmentVM.this.getHeaderImageDrawable(imageUrl, callback);
                    }

                    @Override
                    public void applyDisplayMetrics(DisplayMetrics displayMetrics) {
                        RPHomeFragmentVM.this.applyDisplayMetrics(displayMetrics);
                    }
                }
        );
        // Only onMoreSelected reaches the fragment, without the service; location and scroll
        // events are ignored on this tab.
        headerSectionVM.setView(new RPPlayableSectionVM.ViewInterface() {
            @Override
            public void onShowLocationPrefPage() {

            }

            @Override
            public void onAskForLocationPermission() {

            }

            @Override
            public void onSectionScroll(RPSection section, boolean appBarExpand, boolean animate) {

            }

            @Override
            public void onMoreSelected(RPSection section, Services.Service service) {
                RPHomeFragmentVM.this.onMoreSelected(section);
            }
        });
        setHomeHeaderItems(favouriteSection, protocol);

        homeToolbarLayoutVM = new RPHomeToolbarLayoutVM();
        homeToolbarLayoutVM.setView(this);
        homeToolbarLayoutVM.init(app, RPHomePage.Page.HOME, null);

        bindData();
    }

    private void applyDisplayMetrics(DisplayMetrics displayMetrics) {
        if (view == null) {
            return;
        }
        view.applyDisplayMetrics(displayMetrics);
    }

    /**
     * With no view attached, the request is dropped and the callback is never invoked.
     */
    private void getHeaderImageDrawable(String imageUrl, RPHomeHeaderSectionVM.HeaderImageCallback callback) {
        if (view == null) {
            return;
        }
        view.getHeaderImageDrawable(imageUrl, callback);
    }

    //View call messages
    private void onServiceSelected(Services.Service result, RPSection.SectionType sectionType) {
        if (view == null) {
            return;
        }
        view.onServiceSelected(result, sectionType);
    }

    private void onMoreSelected(RPSection section) {
        if (view == null) {
            return;
        }
        view.onMoreSelected(section);
    }

    private void setHomeHeaderItems(RPSection section, RPSectionManager protocol) {
        if (view == null) {
            return;
        }
        view.setHomeHeaderItems(section, protocol);
    }

    /**
     * Returns an empty map when rpApp is null, so rebuilds then yield no sections instead of
     * failing.
     */
    protected LinkedHashMap<RPSection.SectionType, RPSection> getSections() {
        if (rpApp == null) {
            return new LinkedHashMap<>();
        }
        return rpApp.getHomeSections();
    }

    @Override
    protected void doClearDown() {

        // The listeners come off the lists first so no rebuild runs against the released manager;
        // then startup notifications stop, and each child view model is cleared only if present.
        if (recent != null) {
            recent.removeOnListChangedCallback(sectionChangeListener);
        }
        if (recommended != null) {
            recommended.removeOnListChangedCallback(sectionChangeListener);
        }

        RPStartupManager.getInstance(rpApp).deleteObserver(this);

        protocol = null;
        if (homeToolbarLayoutVM != null) {
            homeToolbarLayoutVM.clearDown();
            homeToolbarLayoutVM = null;
        }

        if (headerSectionVM != null) {
            headerSectionVM.clearDown();
            headerSectionVM = null;
        }

        super.doClearDown();
    }

    @Override
    public void searchFocusChanged(boolean hasFocus) {

    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications are ignored while rpApp is null.
        if (rpApp == null) {
            return;
        }
        if (observable instanceof RPStartupManager) {
            // Only recommended, featured-services and featured-categories feeds from the startup
            // manager trigger a rebuild; other payloads and observables are ignored.
            if (data instanceof RecommendedJSONFeed || data instanceof FeaturedServicesFeedType || data instanceof FeaturedCategoriesFeedType) {
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            }
        }
    }

    @Override
    public void loadSettingsPage() {
        if (view == null) {
            return;
        }
        view.loadSettingsPage();
    }
}
