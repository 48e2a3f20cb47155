/*
 * Backs a search screen that shows the A-Z and recent-search sections while the query is empty,
 * and station and episode result sections once the query has text. It reads the query and loading
 * flags from an embedded toolbar view model, and rebuilds both result lists whenever the search
 * manager notifies it. Each result list is split into up to three visible group rows plus a paged
 * child list that hangs off the third group and grows ten items at a time. The bindable fields
 * carry state to the layout, each change being announced through its BR id. Call init before
 * anything else and doClearDown once when done.
 */
package uk.co.eldavan.base.viewmodel.fragment.homefragments.search;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.controller.adapter.playableitem.RPEPIDataProvider;
import uk.co.eldavan.base.controller.adapter.playableitem.RPSimpleEPIDataProvider;
import uk.co.eldavan.base.manager.devices.RPDevicesManager;
import uk.co.eldavan.base.manager.search.RPSearchManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPSectionListFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeToolbarLayoutVM;

/**
 * Acts as the observer of the search manager, as the callback for both result data providers, and
 * as the toolbar's view, so the toolbar and providers send their events back through this
 * instance.
 */
public class RPSearchFragmentVM extends RPSectionListFragmentVM<RPSearchFragmentVM.ViewInterface> implements
        Observer, RPSimpleEPIDataProvider.RPEPIDataProviderCallback,
        RPHomeToolbarLayoutVM.ViewInterface {

    /**
     * Source of the services for each section type; set in init and cleared in doClearDown, so
     * update skips result rebuilding once it is null.
     */
    private RPSectionManager protocol;

    // String variables
    public String currentQuery;
    /**
     * Holds the toolbar's own query observable once init has run, so changes typed in the toolbar
     * reach onQueryChangeListener.
     */
    private ObservableField<String> searchQueryObservable = new ObservableField<>();

    // Boolean variables
    private ObservableField<Boolean> isSearchLoadingObservable = new ObservableField<>();
    /**
     * Mirrors the toolbar's loading flag; handleSearchLoadingChange only notifies when the value
     * actually changes.
     */
    @Bindable
    public boolean showLoading;
    /**
     * True only while the query is empty and there are no recent searches.
     */
    @Bindable
    public boolean showCallToAction;
    /**
     * Set by handleEmptyResults after a search update and reset to false on every query change.
     */
    @Bindable
    public boolean resultsAreEmpty;

    // Embedded VMs
    @Bindable
    public RPHomeToolbarLayoutVM homeToolbarLayoutVM;

    // Child loading list and variables
    private ObservableField<RPDevicesManager.DeviceConfiguration> deviceConfigurationObservable;
    /**
     * Combines the station and episode providers keyed by section type; built once in init and
     * exposed through getDataProvider.
     */
    private RPSearchEPIDataProvider dataProvider;
    /**
     * Number of leading results shown as group rows; the last of these rows (index 2) owns the
     * child list.
     */
    private static final int INITIAL_SERVICE_SEARCH_LIST_SIZE = 3;
    /**
     * Size of each page of child results added under the third group.
     */
    private static final int SERVICE_SEARCH_PAGE_SIZE = 10;
    /**
     * Full station result list from the protocol; the groups and children lists below are views
     * built from it.
     */
    private ObservableArrayList<Services.Service> stationSearchResults;
    private ObservableArrayList<Services.Service> stationSearchGroups;
    private ObservableArrayList<Services.Service> stationSearchChildren;
    private RPEPIDataProvider stationSearchDataProvider;
    private ObservableArrayList<Services.Service> showSearchResults;
    private ObservableArrayList<Services.Service> showSearchGroups;
    private ObservableArrayList<Services.Service> showSearchChildren;
    private RPEPIDataProvider showSearchDataProvider;
    @Bindable
    public float searchBarInset;
    private float defaultContentInset;


    /**
     * Extra calls the search fragment's view must handle beyond the base section-list interface;
     * each forwarding method in this class returns early when no view is attached.
     */
    public interface ViewInterface extends RPSectionListFragmentVM.ViewInterface<RPSearchFragmentVM> {

        void collapseGroupsAtPosition(RPSection.SectionType type, int groupIndex);

        void notifyChildItemRangeInserted(RPSection section, int positionStart, int notifyCount,
                int groupPosition);

        void searchFocusChanged(boolean hasFocus);

        void loadSettingsPage();

    }

    /**
     * The order matters: the protocol must be stored before the providers are set up, and both
     * providers must exist before the combined provider captures them in its map.
     */
    public void init(final RPMainApplication rpApp, RPSectionManager protocol, String initialQuery) {
        super.init(rpApp);

        this.protocol = protocol;

        //Listen to device configuration changes
        deviceConfigurationObservable = RPDevicesManager.getInstance(rpApp).getDeviceConfigurationObservable();
        if(deviceConfigurationObservable != null) {
            deviceConfigurationObservable.addOnPropertyChangedCallback(deviceConfigurationChangeCallback);
        }

        //Set initial search bar offset
        searchBarInset = getSearchInset();

        currentQuery = initialQuery;

        homeToolbarLayoutVM = new RPHomeToolbarLayoutVM();
        homeToolbarLayoutVM.setView(this);
        homeToolbarLayoutVM.init(rpApp, RPHomePage.Page.SEARCH, initialQuery);
        // The search field starts with focus when the screen opens.
        homeToolbarLayoutVM.searchHasFocus.set(true);

        // Replaces the field's initial observable with the toolbar's, so both objects share one
        // query value.
        searchQueryObservable = homeToolbarLayoutVM.getSearchQueryObservable();
        searchQueryObservable.set(initialQuery);
        if (searchQueryObservable != null) {
            searchQueryObservable.addOnPropertyChangedCallback(onQueryChangeListener);
            // Runs the handler once by hand so the section visibility matches the initial query
            // without waiting for a change.
            handleSearchQueryChange(!RPUtils.isEmpty(searchQueryObservable.get()));
        }

        isSearchLoadingObservable = homeToolbarLayoutVM.getSearchIsLoadingObservable();
        if (isSearchLoadingObservable != null) {
            isSearchLoadingObservable.addOnPropertyChangedCallback(onIsSearchLoadingChangeListener);
            // Same pattern for the loading flag: sync showLoading immediately, then follow
            // changes.
            handleSearchLoadingChange(isSearchLoadingObservable.get());
        }

        // Setup station observables.
        setupStationSearchDataProvider(protocol.getServicesForType(RPSection.SectionType.SEARCH_STATIONS));

        // Setup show observables.
        setupShowSearchDataProvider(protocol.getServicesForType(RPSection.SectionType.SEARCH_EPISODES));

        //Setup data provider
        HashMap<RPSection.SectionType, RPEPIDataProvider> children = new HashMap<>();
        children.put(RPSection.SectionType.SEARCH_STATIONS, stationSearchDataProvider);
        children.put(RPSection.SectionType.SEARCH_EPISODES, showSearchDataProvider);
        dataProvider = new RPSearchEPIDataProvider(children);

        //Add observer
        RPSearchManager.getInstance(rpApp).addObserver(this);

        //Setup sections.
        setVerticalItems(getAvailableSectionsMap(protocol, getSections()), protocol);

        // Bind data for updates.
        bindData();
    }

    /**
     * Returns 0 when no application is available, otherwise the search_view_inset dimension in
     * pixels.
     */
    private float getSearchInset () {
        if(rpApp == null){
            return 0.0f;
        }

        return rpApp.getResources().getDimension(R.dimen.search_view_inset);
    }

    /**
     * Falls back to PHONE when no configuration observable was obtained.
     */
    private RPDevicesManager.DeviceConfiguration getDeviceConfiguration(){
        if(deviceConfigurationObservable == null){
            return RPDevicesManager.DeviceConfiguration.PHONE;
        }

        return deviceConfigurationObservable.get();
    }

    /**
     * Rebuilds the station groups and first child page from a fresh result list. For example, 25
     * results give groups of items 0..2 and children of items 3..12. Because the children list was
     * just recreated its size is 0, so newLastChild = 25 - 3 = 22, capped to 10. With 3 or fewer
     * results, all go into groups and there are no children.
     */
    private void setupStationSearchDataProvider(ObservableArrayList<Services.Service> stationSearchResults){
        this.stationSearchResults = stationSearchResults;

        stationSearchGroups = new ObservableArrayList<>();
        stationSearchChildren = new ObservableArrayList<>();

        if (!RPUtils.isEmpty(stationSearchResults)) {
            if (stationSearchResults.size() > INITIAL_SERVICE_SEARCH_LIST_SIZE) {
                int newLastChild = stationSearchResults.size() - (INITIAL_SERVICE_SEARCH_LIST_SIZE + stationSearchChildren.size());
                newLastChild = newLastChild > SERVICE_SEARCH_PAGE_SIZE ? SERVICE_SEARCH_PAGE_SIZE : newLastChild;
                stationSearchGroups.addAll(stationSearchResults.subList(0, INITIAL_SERVICE_SEARCH_LIST_SIZE));
                stationSearchChildren.addAll(stationSearchResults.subList(INITIAL_SERVICE_SEARCH_LIST_SIZE, INITIAL_SERVICE_SEARCH_LIST_SIZE + newLastChild));
            } else {
                stationSearchGroups.addAll(stationSearchResults);
            }
        }

        // Later calls reuse the existing provider through setup instead of building a new one, so
        // the instance held in the combined provider's map stays the one in use.
        if (stationSearchDataProvider == null) {
            stationSearchDataProvider = new RPEPIDataProvider(RPSection.SectionType.SEARCH_STATIONS,
                    this,
                    stationSearchGroups,
                    SERVICE_SEARCH_PAGE_SIZE);
        } else {
            stationSearchDataProvider.setup(RPSection.SectionType.SEARCH_STATIONS,
                    stationSearchGroups,
                    this);
        }
    }

    /**
     * Same split as the station version, applied to episode results: first three become groups,
     * the next page of up to ten becomes children, and with 13 results the children are items
     * 3..12.
     */
    private void setupShowSearchDataProvider(ObservableArrayList<Services.Service> showSearchResults){
        this.showSearchResults = showSearchResults;

        showSearchGroups = new ObservableArrayList<>();
        showSearchChildren = new ObservableArrayList<>();

        if (!RPUtils.isEmpty(showSearchResults)) {
            if (showSearchResults.size() > INITIAL_SERVICE_SEARCH_LIST_SIZE) {
                int newLastChild = showSearchResults.size() - (INITIAL_SERVICE_SEARCH_LIST_SIZE + showSearchChildren.size());
                newLastChild = newLastChild > SERVICE_SEARCH_PAGE_SIZE ? SERVICE_SEARCH_PAGE_SIZE : newLastChild;
                showSearchGroups.addAll(showSearchResults.subList(0, INITIAL_SERVICE_SEARCH_LIST_SIZE));
                showSearchChildren.addAll(showSearchResults.subList(INITIAL_SERVICE_SEARCH_LIST_SIZE, INITIAL_SERVICE_SEARCH_LIST_SIZE + newLastChild));
            } else {
                showSearchGroups.addAll(showSearchResults);
            }
        }

        // Reused for the same reason as the station provider: the combined provider keeps a
        // reference to this instance.
        if (showSearchDataProvider == null) {
            showSearchDataProvider = new RPEPIDataProvider(RPSection.SectionType.SEARCH_EPISODES,
                    this,
                    showSearchGroups,
                    SERVICE_SEARCH_PAGE_SIZE);
        } else {
            showSearchDataProvider.setup(RPSection.SectionType.SEARCH_EPISODES,
                    showSearchGroups,
                    this);
        }
    }

    public RPSearchEPIDataProvider getDataProvider(){
        return dataProvider;
    }

    /**
     * Skips duplicate values so the layout is not told to rebind when nothing changed.
     */
    private void handleSearchLoadingChange(boolean newLoadingValue) {
        if (showLoading == newLoadingValue) {
            return;
        }

        showLoading = newLoadingValue;
        notifyPropertyChanged(BR.showLoading);
    }

    /**
     * With an empty query, the A-Z section is shown, plus either the call-to-action (no recent
     * searches) or the recent searches section. With text, the call-to-action and both of those
     * sections are hidden. Every branch re-filters the section list through the protocol after
     * changing hide flags so the list reflects them.
     */
    private void handleSearchQueryChange(Boolean hasContent) {
        if (!hasContent) {
            //Show AZ and recent searches
            RPSection azSection = getAZSection();
            if (azSection != null) {
                azSection.hide = false;
            }

            if (RPUtils.isEmpty(rpApp.getRecentSearches())) {
                showCallToAction = true;
                notifyPropertyChanged(BR.showCallToAction);
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            } else {
                showCallToAction = false;
                notifyPropertyChanged(BR.showCallToAction);
                RPSection recentSearchesSection = getRecentSearchesSection();
                if (recentSearchesSection != null) {
                    recentSearchesSection.hide = false;
                }
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            }
        } else {
            //Hide AZ and recent searches
            showCallToAction = false;
            notifyPropertyChanged(BR.showCallToAction);
            RPSection recentSearchesSection = getRecentSearchesSection();
            if (recentSearchesSection != null) {
                recentSearchesSection.hide = true;
            }

            RPSection azSection = getAZSection();
            if (azSection != null) {
                azSection.hide = true;
            }
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
        }

        //Reset empty result flag
        resultsAreEmpty = false;
        notifyPropertyChanged(BR.resultsAreEmpty);
    }

    /**
     * Looks up the A-Z stations section, returning null when there is no section map or no such
     * entry.
     */
    private RPSection getAZSection(){
        LinkedHashMap<RPSection.SectionType, RPSection> sections = getSections();
        if (sections != null) {
            return sections.get(RPSection.SectionType.A_Z_STATIONS);
        }

        return null;
    }

    /**
     * Returns the recent-searches section or null.
     */
    private RPSection getRecentSearchesSection() {
        LinkedHashMap<RPSection.SectionType, RPSection> sections = getSections();
        if (sections != null) {
            return sections.get(RPSection.SectionType.SEARCH_RECENT);
        }

        return null;
    }

    /**
     * Returns the station results section, used to tell the view which section gained children.
     */
    private RPSection getStationSearchSection(){
        LinkedHashMap<RPSection.SectionType, RPSection> sections = getSections();
        if (sections != null) {
            return sections.get(RPSection.SectionType.SEARCH_STATIONS);
        }

        return null;
    }

    /**
     * Returns the episode results section or null.
     */
    private RPSection getShowSearchSection(){
        LinkedHashMap<RPSection.SectionType, RPSection> sections = getSections();
        if (sections != null) {
            return sections.get(RPSection.SectionType.SEARCH_EPISODES);
        }

        return null;
    }

    /**
     * Only notifications from the search manager are handled here. Results are rebuilt only while
     * the query has text, so a late response after the field is cleared leaves the A-Z view
     * untouched. The loading flag is reset in either case, which fires
     * onIsSearchLoadingChangeListener and turns showLoading off.
     */
    @Override
    public void update(java.util.Observable observable, Object o) {
        super.update(observable, o);

        if (observable instanceof RPSearchManager) {
            // Trigger data updates and update UI.
            if (protocol != null && searchQueryObservable != null && !RPUtils.isEmpty(searchQueryObservable.get())) {
                setupStationSearchDataProvider(protocol.getServicesForType(RPSection.SectionType.SEARCH_STATIONS));
                setupShowSearchDataProvider(protocol.getServicesForType(RPSection.SectionType.SEARCH_EPISODES));
                List<RPSection> searchSections = getAvailableSectionsList(protocol, getSections());
                updateVerticalItems(searchSections);

                handleEmptyResults(searchSections);
            }

            if (isSearchLoadingObservable != null) {
                isSearchLoadingObservable.set(false);
            }
        }
    }

    /**
     * resultsAreEmpty ends true when the list is empty or holds only nulls, and false as soon as
     * one non-null section is found. A null list leaves the flag and bindings unchanged.
     */
    private void handleEmptyResults(List<RPSection> sections) {
        if (sections == null) {
            return;
        }

        resultsAreEmpty = true;
        for (int i = 0, size = sections.size(); i < size; i++) {
            if (sections.get(i) != null) {
                resultsAreEmpty = false;
                break;
            }
        }
        notifyPropertyChanged(BR.resultsAreEmpty);
    }

    /**
     * Without an application an empty map is returned, so the section lookups above get null
     * rather than failing.
     */
    private LinkedHashMap<RPSection.SectionType, RPSection> getSections(){
        if(rpApp == null){
            return new LinkedHashMap<>();
        }

        return rpApp.getSearchSections();
    }

    /**
     * Tapping a recent search resubmits that text through the toolbar, as if the user had typed
     * and submitted it; other section types are ignored.
     */
    @Override
    public void onSimpleListItemSelected(String item, RPSection.SectionType sectionType) {
        if (sectionType == RPSection.SectionType.SEARCH_RECENT && homeToolbarLayoutVM != null) {
            homeToolbarLayoutVM.onQueryTextSubmit(item);
        }
    }

    /**
     * Detaches every callback and the search manager observer added in init before the parent
     * clears its own state, so no listener calls into this object afterwards.
     */
    @Override
    protected void doClearDown() {
        if(searchQueryObservable != null) {
            searchQueryObservable.removeOnPropertyChangedCallback(onQueryChangeListener);
        }

        if(isSearchLoadingObservable != null) {
            isSearchLoadingObservable.removeOnPropertyChangedCallback(onIsSearchLoadingChangeListener);
        }

        if(deviceConfigurationObservable != null){
            deviceConfigurationObservable.removeOnPropertyChangedCallback(deviceConfigurationChangeCallback);
        }

        RPSearchManager.getInstance(rpApp).deleteObserver(this);

        protocol = null;

        homeToolbarLayoutVM.clearDown();
        homeToolbarLayoutVM = null;

        super.doClearDown();
    }

    /*
     * Simple lambda replacement listener on the search field observable so that the null state can
     * be determined.
     */
    private Observable.OnPropertyChangedCallback onQueryChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Caches the new query in the public field before the section visibility is
            // recomputed.
            currentQuery = searchQueryObservable.get();
            handleSearchQueryChange(!RPUtils.isEmpty(searchQueryObservable.get()));
        }
    };

    /*
     * Simple lambda replacement listener on the search view observable.
     */
    private Observable.OnPropertyChangedCallback onIsSearchLoadingChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Guards against the loading observable being absent.
            if (isSearchLoadingObservable == null) {
                return;
            }

            handleSearchLoadingChange(isSearchLoadingObservable.get());
        }
    };

    private Observable.OnPropertyChangedCallback deviceConfigurationChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Re-reads the inset dimension on each configuration change and pushes it to the
            // layout.
            searchBarInset = getSearchInset();
            notifyPropertyChanged(BR.searchBarInset);
        }
    };

    /**
     * Only the third group row (index 2) of a section with at least three groups owns children;
     * every other group, or any other section type, gets null. With groups [A, B, C], only C
     * returns the child list.
     */
    @Override
    public ObservableArrayList<Services.Service> getChildServicesForGroup(RPSection.SectionType sectionType, Services.Service group) {
        if (sectionType == RPSection.SectionType.SEARCH_EPISODES) {
            if (!RPUtils.isEmpty(showSearchGroups) && showSearchGroups.size() >= INITIAL_SERVICE_SEARCH_LIST_SIZE && showSearchGroups.indexOf(group) == INITIAL_SERVICE_SEARCH_LIST_SIZE - 1) {
                return showSearchChildren;
            }
        } else if (sectionType == RPSection.SectionType.SEARCH_STATIONS) {
            if (!RPUtils.isEmpty(stationSearchGroups) && stationSearchGroups.size() >= INITIAL_SERVICE_SEARCH_LIST_SIZE && stationSearchGroups.indexOf(group) == INITIAL_SERVICE_SEARCH_LIST_SIZE - 1) {
                return stationSearchChildren;
            }
        }

        return null;
    }

    /**
     * Group dragging needs no handling on this screen.
     */
    @Override
    public void onGroupDragStarted(RPSection.SectionType sectionType){
        //Do nothing
    }

    /**
     * Children are filled when results arrive, so there is nothing to load here.
     */
    @Override
    public void loadChildrenForGroup(RPSection.SectionType sectionType, Services.Service group) {
        //Do nothing
    }

    /**
     * Appends the next page of up to ten results under the third group. Tracing 25 results with 10
     * children: remaining = 25 - (3 + 10) = 12, currentLastChild = 10, pageNumber = 1,
     * newLastChild = 10, so items 13..22 are added. The next call gives remaining 2, pageNumber 2,
     * and adds items 23 and 24. After that remaining is 0 and the sublist is empty.
     */
    @Override
    public void loadMoreChildrenForGroup(RPSection.SectionType sectionType, Services.Service group) {
        if (sectionType == RPSection.SectionType.SEARCH_EPISODES) {

            int remainingItems = showSearchResults.size() - (INITIAL_SERVICE_SEARCH_LIST_SIZE + showSearchChildren.size());
            int currentLastChild = showSearchChildren.size();
            int pageNumber = showSearchChildren.size() / SERVICE_SEARCH_PAGE_SIZE;
            int newLastChild = remainingItems > SERVICE_SEARCH_PAGE_SIZE ? SERVICE_SEARCH_PAGE_SIZE : remainingItems;

            showSearchChildren.addAll(showSearchResults.subList(currentLastChild + INITIAL_SERVICE_SEARCH_LIST_SIZE, currentLastChild + INITIAL_SERVICE_SEARCH_LIST_SIZE + newLastChild));
            // Hands the grown list and the page index to the provider so it can work out which
            // child rows are new.
            showSearchDataProvider.updateChildrenForGroup(sectionType, group, showSearchChildren, pageNumber, 0);

        } else if (sectionType == RPSection.SectionType.SEARCH_STATIONS) {
            int remainingItems = stationSearchResults.size() - (INITIAL_SERVICE_SEARCH_LIST_SIZE + stationSearchChildren.size());
            int currentLastChild = stationSearchChildren.size();
            int pageNumber = stationSearchChildren.size() / SERVICE_SEARCH_PAGE_SIZE;
            int newLastChild = remainingItems > SERVICE_SEARCH_PAGE_SIZE ? SERVICE_SEARCH_PAGE_SIZE : remainingItems;


            stationSearchChildren.addAll(stationSearchResults.subList(currentLastChild + INITIAL_SERVICE_SEARCH_LIST_SIZE, currentLastChild + INITIAL_SERVICE_SEARCH_LIST_SIZE + newLastChild));
            stationSearchDataProvider.updateChildrenForGroup(sectionType, group, stationSearchChildren, pageNumber, 0);
        }
    }

    /**
     * Converts the provider's section type into the matching section object before telling the
     * view which child rows were inserted.
     */
    @Override
    public void notifyChildItemRangeInserted(RPSection.SectionType sectionType, int positionStart, int notifyCount, int groupPosition) {
        if(view == null){
            return;
        }

        if(sectionType == RPSection.SectionType.SEARCH_EPISODES){
            view.notifyChildItemRangeInserted(getShowSearchSection(), positionStart, notifyCount, groupPosition);
        } else if(sectionType == RPSection.SectionType.SEARCH_STATIONS){
            view.notifyChildItemRangeInserted(getStationSearchSection(), positionStart, notifyCount, groupPosition);
        }
    }

    /**
     * Passes group collapse requests straight to the view when one is attached.
     */
    @Override
    public void collapseGroupsAtPosition(RPSection.SectionType sectionType, int groupIndex) {
        if(view == null) {
            return;
        }

        view.collapseGroupsAtPosition(sectionType, groupIndex);
    }

    /**
     * Reports a fresh observable count on every call. The third group reports the number of
     * results beyond the first three, not just the children loaded so far: with 25 results it
     * reports 22 even while only 10 children are loaded. Other groups report 0, and section types
     * other than the two result types get null.
     */
    @Override
    public ObservableField<Integer> getObservableChildCountForGroup(RPSection.SectionType sectionType, Services.Service group) {
        ObservableArrayList<Services.Service> searchResults;
        ObservableArrayList<Services.Service> searchChildren;
        ObservableArrayList<Services.Service> searchGroups;
        if (sectionType == RPSection.SectionType.SEARCH_EPISODES) {
            searchChildren = showSearchChildren;
            searchResults = showSearchResults;
            searchGroups = showSearchGroups;
        } else if (sectionType == RPSection.SectionType.SEARCH_STATIONS) {
            searchChildren = stationSearchChildren;
            searchResults = stationSearchResults;
            searchGroups = stationSearchGroups;
        } else {
            return null;
        }

        if (RPUtils.isEmpty(searchGroups)) {
            return new ObservableField<>(0);
        } else if (searchGroups.indexOf(group) == INITIAL_SERVICE_SEARCH_LIST_SIZE - 1) {
            return new ObservableField<>(searchResults != null ? searchResults.size() - INITIAL_SERVICE_SEARCH_LIST_SIZE : 0);
        } else {
            return new ObservableField<>(0);
        }
    }

    /**
     * Forwarded from the toolbar; the view opens the settings page.
     */
    @Override
    public void loadSettingsPage(){
        if(view == null){
            return;
        }

        view.loadSettingsPage();
    }

    /**
     * Relays toolbar focus changes to the view, which decides how to react.
     */
    @Override
    public void searchFocusChanged(boolean isFocused) {
        if(view == null){
            return;
        }

        view.searchFocusChanged(isFocused);
    }
}
