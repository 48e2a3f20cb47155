/*
 * Drives the catch-up home tab: it builds the vertical section list from the application's
 * discover sections, filtered through the section manager, and a header row for the
 * favourite-shows section. The list is rebuilt when the manager's favourite-show or
 * recommended-on-demand lists change, or when the startup manager announces a recommended or
 * latest on-demand feed. init must run first, because it stores the manager, registers with the
 * startup manager and attaches the list listener, and doClearDown undoes each of these. Calls
 * meant for the fragment go through small forwarders that drop the call when no view is attached.
 */
package uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.LatestOnDemandJSONFeed;
import uk.co.eldavan.base.model.RecommendedJSONFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.SimpleOnListChangedCallback;
import uk.co.eldavan.base.viewmodel.fragment.RPSectionListFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableSectionVM;

public class RPCatchupFragmentVM
        extends RPSectionListFragmentVM<RPCatchupFragmentVM.ViewInterface>
        implements Observer, RPHomeToolbarLayoutVM.ViewInterface {

    /**
     * Section manager given to init; it supplies the watched show lists and filters the sections
     * on every rebuild, and it is null after doClearDown.
     */
    private RPSectionManager protocol;
    /**
     * Both show lists start as empty lists in init but are then replaced by whatever the manager
     * returns, which may be null; only non-null lists get the listener.
     */
    private ObservableArrayList<Services.Service> favouriteShows;
    private ObservableArrayList<Services.Service> recommendedShows;

    @Bindable
    public RPPlayableSectionVM headerSectionVM;
    @Bindable
    public RPHomeToolbarLayoutVM homeToolbarLayoutVM;

    /**
     * One listener is shared by both show lists, so a change in either one rebuilds the whole
     * vertical list from the current sections.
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

        // Partial removals keep the current list: removing 3 of 5 shows does nothing, while a
        // removal that leaves the list empty rebuilds it.
        @Override
        public void onItemRangeRemoved(ObservableList observableList, int startIndex, int endIndex) {
            if (RPUtils.isEmpty(observableList)) {
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            }
        }
    };

    public interface ViewInterface extends RPSectionListFragmentVM.ViewInterface<RPCatchupFragmentVM> {
        void onMoreSelected(RPSection section);
        void setHomeHeaderItems(RPSection section, RPSectionManager protocol);
        void loadSettingsPage();
    }

    /**
     * protocol is stored before the first setVerticalItems, which reads it, and bindData runs only
     * after the toolbar and header view models exist.
     */
    public void init(RPMainApplication app, RPSectionManager protocol) {
        super.init(app);
        this.protocol = protocol;
        RPStartupManager.getInstance(app).addObserver(this);
        setVerticalItems(getAvailableSectionsMap(protocol, getSections()),protocol);

        LinkedHashMap<RPSection.SectionType, RPSection> headerSections = app.getCatchupHeaderSections();

        RPSection favouriteShowsSection = null;

        // With no catch-up header sections, the header view model gets a null section.
        if (headerSections != null) {
            favouriteShowsSection = headerSections.get(RPSection.SectionType.FAVOURITE_SHOWS);
        }

        favouriteShows = new ObservableArrayList<>();
        recommendedShows = new ObservableArrayList<>();

        if (protocol != null) {

            favouriteShows = protocol.getFavouriteShows();
            if (favouriteShows != null) {
                favouriteShows.addOnListChangedCallback(sectionChangeListener);
            }

            recommendedShows = protocol.getRecommendedOnDemand();
            if (recommendedShows != null) {
                recommendedShows.addOnListChangedCallback(sectionChangeListener);
            }
        }

        homeToolbarLayoutVM = new RPHomeToolbarLayoutVM();
        homeToolbarLayoutVM.setView(this);
        homeToolbarLayoutVM.init(app, RPHomePage.Page.CATCHUP, null);

        // Only onMoreSelected is forwarded, passing the section and dropping the service; location
        // and scroll callbacks do nothing on this tab.
        headerSectionVM = new RPPlayableSectionVM(favouriteShowsSection, favouriteShows,null);
        headerSectionVM.setView(new RPPlayableSectionVM.ViewInterface() {
            @Override
            public void onMoreSelected(RPSection section, Services.Service service) {
                RPCatchupFragmentVM.this.onMoreSelected(section);
            }

            @Override
            public void onShowLocationPrefPage() {

            }

            @Override
            public void onAskForLocationPermission() {

            }

            @Override
            public void onSectionScroll(RPSection section, boolean requestTopScroll, boolean appBarExpand) {

            }
        });

        setHomeHeaderItems(favouriteShowsSection, protocol);
        bindData();
    }

    //View call messages
    private void setHomeHeaderItems(RPSection section, RPSectionManager protocol) {
        // Calls made while no fragment is attached are dropped, not queued.
        if (view == null) {
            return;
        }
        view.setHomeHeaderItems(section, protocol);
    }

    private void onMoreSelected(RPSection section) {
        if (view == null) {
            return;
        }
        view.onMoreSelected(section);
    }

    @Override
    public void loadSettingsPage() {
        if (view == null) {
            return;
        }
        view.loadSettingsPage();
    }

    /**
     * Falls back to an empty map when rpApp is null, so a rebuild then yields no sections instead
     * of failing.
     */
    private LinkedHashMap<RPSection.SectionType, RPSection> getSections() {
        if (rpApp == null) {
            return new LinkedHashMap<>();
        }
        return rpApp.getDiscoverSections();
    }

    @Override
    protected void doClearDown() {

        // Startup feed notifications stop first, then the child view models are released and the
        // shared listener is detached from both lists before the base class clears its own state.
        RPStartupManager.getInstance(rpApp).deleteObserver(this);

        protocol = null;
        homeToolbarLayoutVM.clearDown();
        homeToolbarLayoutVM = null;
        headerSectionVM.clearDown();
        headerSectionVM = null;

        if (favouriteShows != null) {
            favouriteShows.removeOnListChangedCallback(sectionChangeListener);
        }
        if (recommendedShows != null) {
            recommendedShows.removeOnListChangedCallback(sectionChangeListener);
        }
        sectionChangeListener = null;

        favouriteShows = null;
        recommendedShows = null;

        super.doClearDown();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications that arrive while rpApp is null are ignored.
        if (rpApp == null) {
            return;
        }

        if (observable instanceof RPStartupManager) {
            // Only recommended and latest on-demand feeds from the startup manager rebuild the
            // list; any other payload or observable is ignored.
            if (data instanceof RecommendedJSONFeed) {
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            } else if(data instanceof LatestOnDemandJSONFeed){
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            }
        }
    }

    @Override
    public void searchFocusChanged(boolean hasFocus) {

    }
}
