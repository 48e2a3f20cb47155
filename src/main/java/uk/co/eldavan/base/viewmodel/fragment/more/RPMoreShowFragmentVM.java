/*
 * Drives an expandable list of shows for one section type, where each show is a group whose
 * children are its episodes. init takes the section's service list from the RPSectionManager,
 * wraps it in an RPEPIDataProvider, hands that to the view and asks the application for series
 * summaries. Episode pages are requested through the application, and results come back through
 * update() as an Observer of RPSeriesManager. update() copies or merges them into
 * seriesEpisodesMap and pushes them to the data provider. A list-change callback on the provider's
 * group list adds groups when shows are inserted and keeps the no-content flag current.
 */
package uk.co.eldavan.base.viewmodel.fragment.more;

import android.util.Pair;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.playableitem.RPEPIDataProvider;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemDataProvider;
import uk.co.eldavan.base.controller.adapter.playableitem.RPSimpleEPIDataProvider;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.SeriesSummaryFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPMoreShowFragmentVM extends RPFragmentVM<RPMoreShowFragmentVM.ViewInterface> implements Observer,
        SwipeRefreshLayout.OnRefreshListener, RPSimpleEPIDataProvider.RPEPIDataProviderCallback {

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPMoreShowFragmentVM> {
        void collapseAllGroups();

        void collapseGroupsAtPosition(int position);

        void notifyChildItemRangeInserted(int groupPosition, int positionStart, int itemCount);

        void setExpandableItems(RPExpandablePlayableItemDataProvider playableItems);

    }

    /**
     * canRefresh and noContentText are assigned only in init, before bindData; refreshing and
     * showNoContent are followed by notifyPropertyChanged each time they change.
     */
    @Bindable
    public boolean canRefresh;
    @Bindable
    public String noContentText;
    @Bindable
    public boolean refreshing;
    @Bindable
    public boolean showNoContent;

    /**
     * Maps a series id to the episodes loaded so far for it; filled only in update(), so a missing
     * key means that series has no episodes loaded yet.
     */
    private HashMap<String, ObservableArrayList<Services.Service>> seriesEpisodesMap = new HashMap<>();
    private RPSection.SectionType sectionType;
    /**
     * Stays null when init returns early on a null protocol or section type.
     */
    public RPEPIDataProvider dataProvider;

    private RPSectionManager protocol;
    /**
     * Holds the protocol's list right after init, then the provider's group list once
     * setNewServices runs; the change callback is attached only through setNewServices.
     */
    private ObservableArrayList<Services.Service> services;

    private ObservableList.OnListChangedCallback onContentChangeListener = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            // no op
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            // no-op
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            // Looks inserted indices up in the services field, which is the list this callback is
            // attached to.
            checkForContentAndUpdateView(sender);
            if (dataProvider != null) {
                // Adds one group per inserted show; its children come from seriesEpisodesMap and
                // are null if that series has not been loaded.
                for (int index = positionStart; index < (positionStart + itemCount); index++) {
                    dataProvider.addGroup(dataProvider.getGroupId(sectionType, index), services.get(index), getChildServicesForGroup(sectionType, services.get(index)));
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            // no-op
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            // Removals only refresh the empty-state flag; no groups are removed from the data
            // provider here.
            checkForContentAndUpdateView(sender);
        }
    };

    public void init(RPMainApplication application, RPSection.SectionType sectionType, RPSectionManager protocol,
                     String noContentText, boolean canRefresh) {
        // init the RPMainApplication
        this.sectionType = sectionType;
        super.init(application);

        // On this early return no data provider is built and no observer is registered, so the
        // fragment shows nothing.
        if (protocol == null || sectionType == null) {
            return;
        }
        this.protocol = protocol;
        this.noContentText = noContentText;
        this.canRefresh = canRefresh;

        this.services = protocol.getServicesForType(sectionType);

        bindData();

        // setup the data provider, paging episodes 10 at a time
        dataProvider = new RPEPIDataProvider(sectionType, this, services, 10);
        // Does nothing while no view is attached; the view then gets its items when the series
        // summary arrives in update().
        setExpandableItemsForView(dataProvider);

        this.refreshing = false;
        notifyPropertyChanged(BR.refreshing);
        startSeriesSummaryFeed(services);
    }

    /**
     * Registers as an observer before making the request, so the summary notification reaches
     * update().
     */
    private void startSeriesSummaryFeed(ObservableArrayList<Services.Service> services) {
        if(rpApp == null){
            return;
        }
        RPSeriesManager.getInstance(rpApp).addObserver(this);
        rpApp.requestSeriesSummaryForShows(services);
    }

    private void setExpandableItemsForView(RPExpandablePlayableItemDataProvider provider) {
        if (view == null) {
            return;
        }
        // Moves the list-change callback from the old list onto the provider's group list, so
        // later inserts and removals update this view model.
        setNewServices(provider.getGroups(sectionType));
        checkForContentAndUpdateView(services);
        view.setExpandableItems(provider);
    }

    private void setNewServices(ObservableArrayList<Services.Service> services) {
        if (this.services != null) {
            this.services.removeOnListChangedCallback(onContentChangeListener);
        }

        this.services = services;
        if (this.services != null) {
            this.services.addOnListChangedCallback(onContentChangeListener);
        }
        checkForContentAndUpdateView((List) this.services);
    }

    private void checkForContentAndUpdateView(List<Services.Service> services) {
        showNoContent = RPUtils.isEmpty(services);
        notifyPropertyChanged(BR.showNoContent);
    }

    /**
     * Gives the provider the group's episode-count observable, or null for a null group.
     */
    @Override
    public ObservableField<Integer> getObservableChildCountForGroup(RPSection.SectionType sectionType, Services.Service group) {
        if (group != null) {
            return group.getNumberOfEpisodes();
        }
        return null;
    }

    @Override
    public void notifyChildItemRangeInserted(RPSection.SectionType sectionType, int mGroupPosition, int positionStart, int itemCount) {
        if (view == null) {
            return;
        }
        view.notifyChildItemRangeInserted(mGroupPosition, positionStart, itemCount);
    }

    @Override
    public ObservableArrayList<Services.Service> getChildServicesForGroup(RPSection.SectionType sectionType, Services.Service group) {
        // Returns null until update() has stored episodes for the group's series.
        if (group == null || rpApp == null) {
            return null;
        }

        return seriesEpisodesMap.get(group.getSeriesId());
    }

    @Override
    public void loadMoreChildrenForGroup(RPSection.SectionType sectionType, Services.Service group) {
        if (group == null) {
            return;
        }
        ObservableArrayList<Services.Service> childServicesForGroup = getChildServicesForGroup(sectionType, group);
        // More episodes can only be paged once the first page has been loaded.
        if (childServicesForGroup == null) {
            return;
        }
        // Integer division turns the loaded count into the next page index, e.g. 9 loaded gives
        // (9+1)/10 = 1 and 19 gives 2.
        int page = (childServicesForGroup.size() + 1) / 10;
        // Observer registration is one-shot, because update() removes it on every notification, so
        // each request registers again.
        RPSeriesManager.getInstance(rpApp).addObserver(this);
        rpApp.startEpisodesFeed(group.getSeriesId(), group.getOdRpId(), page);
    }

    @Override
    public void loadChildrenForGroup(RPSection.SectionType sectionType, Services.Service group) {
        if (rpApp == null || group == null) {
            return;
        }
        RPSeriesManager.getInstance(rpApp).addObserver(this);
        rpApp.startEpisodesFeed(group.getSeriesId(), group.getOdRpId(), 0);
    }

    @Override
    public void onGroupDragStarted(RPSection.SectionType sectionType) {
        // Collapsing while dragging applies only to the favourite-shows section.
        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            collapseAllGroups();
        }
    }

    private void collapseAllGroups() {
        if (view == null) {
            return;
        }
        view.collapseAllGroups();
    }

    @Override
    public void collapseGroupsAtPosition(RPSection.SectionType sectionType, int position){
        if (view == null) {
            return;
        }
        view.collapseGroupsAtPosition(position);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Notifications other than a SeriesSummaryFeed or a Pair of series id and page only clear
        // the refreshing flag.
        if (observable instanceof RPSeriesManager) {

            // Unregistering on every notification makes each registration last for exactly one
            // result.
            RPSeriesManager.getInstance(rpApp).deleteObserver(this);

            if (arg instanceof SeriesSummaryFeed) {
                setExpandableItemsForView(dataProvider);
            } else if (arg instanceof Pair) {
                Pair<String, Integer> argumentResult = (Pair<String, Integer>) arg;
                String seriesId = argumentResult.first;
                int page = argumentResult.second;

                ObservableArrayList<Services.Service> seriesEpisodes = seriesEpisodesMap.get(seriesId);
                ObservableArrayList<Services.Service> allEpisodesFromSingleton = rpApp.getEpisodesForSeries(seriesId);

                // This early return leaves the refreshing flag unchanged.
                if (RPUtils.isEmpty(allEpisodesFromSingleton)) {
                    return;
                }

                // Page 0 replaces the stored list with a fresh copy of every episode, minus the
                // entry equal to the series' own group service.
                if (page == 0) {
                    seriesEpisodes = new ObservableArrayList<>();
                    seriesEpisodes.addAll(allEpisodesFromSingleton);
                    if (!RPUtils.isEmpty(seriesEpisodes)) {
                        Services.Service seriesServiceToRemove = getServiceForSeriesId(seriesId);
                        seriesEpisodes.remove(seriesServiceToRemove);
                    }
                    seriesEpisodesMap.put(seriesId, seriesEpisodes);
                } else if (!RPUtils.isEmpty(seriesEpisodes)) {
                    // Example: page 1 with 9 stored and 25 held in total gives start min(10, 9) =
                    // 9 and end 10, so episodes 10 to 19 are inserted at index 9.
                    int startPosition = page * 10;
                    startPosition = startPosition > seriesEpisodes.size() ? seriesEpisodes.size() : startPosition;
                    int endPosition = page * 10;
                    endPosition = endPosition > allEpisodesFromSingleton.size() ? seriesEpisodes.size() : endPosition;
                    List<Services.Service> subList = allEpisodesFromSingleton.subList(endPosition,
                            (endPosition + 10) >= allEpisodesFromSingleton.size() ?
                                    allEpisodesFromSingleton.size() :
                                    (endPosition + 10));
                    seriesEpisodes.addAll(startPosition, subList);
                }

                // An offset of 0 is passed for the first page and -1 for later pages.
                dataProvider.updateChildrenForGroup(sectionType, getServiceForSeriesId(seriesId),
                        seriesEpisodes, page, page == 0 ? 0 : -1);
            }
            this.refreshing = false;
            notifyPropertyChanged(BR.refreshing);
        } else {
            this.refreshing = false;
            notifyPropertyChanged(BR.refreshing);
        }
    }

    /**
     * Returns the first non-null show whose series id matches, or null if none match or the list
     * is empty.
     */
    private Services.Service getServiceForSeriesId(String seriesId) {
        if (RPUtils.isEmpty(services)) {
            return null;
        }
        for (int index = 0; index < services.size(); index++) {
            Services.Service service = services.get(index);
            if (service != null) {
                if (RPUtils.areStringsEqual(seriesId, service.getSeriesId())) {
                    return service;
                }
            }
        }
        return null;
    }

    @Override
    public void onRefresh() {
        if (protocol == null) {
            return;
        }
        // Only the favourite-shows section registers for series updates before refreshing; other
        // sections just ask the protocol for updated services.
        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            RPSeriesManager.getInstance(rpApp).addObserver(this);
        }
        protocol.getUpdatedServicesForType(sectionType);
    }

    @Override
    public void doClearDown() {
        if (services != null) {
            // The callback is detached before the list is dropped, so the list no longer holds a
            // reference to this view model.
            this.services.removeOnListChangedCallback(onContentChangeListener);
            this.services = null;
        }
        onContentChangeListener = null;
        // Unregisters from both the series and startup managers, since any pending request may
        // have left this observer attached.
        RPSeriesManager.getInstance(rpApp).deleteObserver(this);
        RPStartupManager.getInstance(rpApp).deleteObserver(this);

        this.protocol = null;
        super.doClearDown();
    }
}
