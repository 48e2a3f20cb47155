/*
 * Backs a list screen for one section type: it gets that section's services from an
 * RPSectionManager, gives them to the view, and keeps the empty-state layout and the reorder
 * tooltip in step with the list. init stores the section type, picks tooltip texts and the
 * no-content layout, loads services, may show a first-view tooltip, binds, registers with
 * RPStartupManager and hands the list to setItemsForView. A list-change callback on the current
 * list re-runs the empty check and tooltip logic when items are inserted or removed.
 * Pull-to-refresh asks the manager for updated services, and update() clears the refreshing flag.
 * doClearDown detaches the callback and the observers.
 */
package uk.co.eldavan.base.viewmodel.fragment.more;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPMoreFragmentVM extends RPFragmentVM<RPMoreFragmentVM.ViewInterface> implements Observer, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Default empty-state layout; init replaces it for the favourite stations and favourite shows
     * sections.
     */
    private int noContentLayoutRes = R.layout.no_content_more_layout_default;

    /**
     * Toolbar title
     */
    @Bindable
    public String toolbarTitle;

    /**
     * True if there are no services to show
     */
    @Bindable
    public boolean showNoContent;
    /**
     * True if the user can refresh, false if no pull to refresh
     */
    @Bindable
    public boolean canRefresh;

    /**
     * True if pull to refresh is in progress and should display refresh progress
     */
    @Bindable
    public boolean refreshing;

    /**
     * True if the tooltip needs to be visible, false otherwise
     */
    @Bindable
    public boolean toolTipVisible;

    /**
     * String to show on the tooltip when it is visible
     */
    @Bindable
    public String toolTipTitle;

    /**
     * String to show on the tooltip when it is visible
     */
    @Bindable
    public String toolTipSubTitle;

    /**
     * Text to show when no content layout is displayed
     */
    @Bindable
    public String noContentText;

    /**
     * Section type for view model
     */
    protected RPSection.SectionType sectionType;
    /**
     * Manager for handling retrieval of data
     */
    private RPSectionManager sectionManager;
    /**
     * Services to be displayed
     */
    private ObservableArrayList<Services.Service> services;

    public void init(RPMainApplication rpApp, String toolbarTitle, RPSection.SectionType sectionType, RPSectionManager sectionManager, String noContentText, boolean canRefresh) {
        this.sectionType = sectionType;
        this.toolbarTitle = toolbarTitle;
        super.init(rpApp);
        // A null manager or section type ends init after super.init, so no tooltip, binding,
        // observer registration or items follow.
        if (sectionManager == null || sectionType == null) {
            return;
        }

        //Favourite sections get the reorder tooltip texts
        if (rpApp != null && (sectionType == RPSection.SectionType.FAVOURITE_STATIONS || sectionType == RPSection.SectionType.FAVOURITE_SHOWS)) {
            if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
                toolTipTitle = rpApp.getString(R.string.tooltip_reorder_favourites_title);
            } else {
                toolTipTitle = rpApp.getString(R.string.tooltip_reorder_shows_title);
            }
            toolTipSubTitle = rpApp.getString(R.string.tooltip_reorder_favourites_body);
        }
        this.sectionManager = sectionManager;
        this.noContentText = noContentText;
        this.canRefresh = canRefresh;
        // For WHATS_ON_CATCHUP, services stays null, so init passes null to setItemsForView; a
        // list can be supplied later through that protected method.
        if (sectionType != RPSection.SectionType.WHATS_ON_CATCHUP) {
            services = getServices(sectionManager);
        }

        //Show the favourites more tooltip if necessary
        if (rpApp != null && sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
            RPToolTip favouritesMoreToolTip = rpApp.getFavouritesMoreToolTip(RPToolTipPage.PageType.MORE_FAVOURITE);
            // The tooltip is shown only if the application returns one that says it should appear
            // on MORE_FAVOURITE. It is then recorded as shown for the page given by
            // getToolTipPage, which is MORE_FAVOURITE for this section.
            if (favouritesMoreToolTip != null && favouritesMoreToolTip.shouldShowToolTip(RPToolTipPage.PageType.MORE_FAVOURITE)) {
                showFirstViewToolTip(favouritesMoreToolTip);
                rpApp.setHaveShownToolTip(favouritesMoreToolTip.type, getToolTipPage());
            }
        }

        //Set up the layout for when no content is present
        if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
            noContentLayoutRes = R.layout.no_content_more_layout_favourite_stations;
        } else if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            noContentLayoutRes = R.layout.no_content_more_layout_favourite_shows;
        }
        bindData();
        RPStartupManager.getInstance(rpApp).addObserver(this);

        // If no view is attached, setItemsForView returns at once. The list then keeps no change
        // callback and the empty state is not set.
        setItemsForView(services);
    }

    /**
     * Overridable source of the list; a null manager yields null.
     */
    protected ObservableArrayList<Services.Service> getServices(RPSectionManager sectionManager) {
        if (sectionManager == null) {
            return null;
        }
        return sectionManager.getServicesForType(sectionType);
    }

    /**
     * For the two favourite sections the dismissal is saved, so updateToolTip keeps the tooltip
     * hidden later. For other sections it is only hidden now.
     */
    public void dismissToolTip() {
        if (rpApp == null) {
            return;
        }
        if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
            rpApp.setFavStationsReorderToolTipDismissed();
        } else if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            rpApp.setFavShowsReorderToolTipDismissed();
        }
        toolTipVisible = false;
        notifyPropertyChanged(BR.toolTipVisible);
    }

    @Override
    protected RPToolTip.ToolTipType[] getToolTipsForPage() {
        if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
            return new RPToolTip.ToolTipType[]{RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE};
        }

        return null;
    }

    @Override
    protected void handleNewToolTip(ObservableField<RPToolTip> field) {
        if (field == null) {
            return;
        }
        RPToolTip toolTip = field.get();
        if (toolTip != null && toolTip.type == RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE) {
            showFirstViewToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        }
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
            return RPToolTipPage.PageType.MORE_FAVOURITE;
        }
        return RPToolTipPage.PageType.MORE;
    }

    /**
     * The list is swapped in before the view receives it, so the change callback watches the same
     * list the view shows.
     */
    protected void setItemsForView(ObservableArrayList<Services.Service> services) {
        if (view == null) {
            return;
        }
        setNewServices(services);
        view.setItems(services);
    }

    /**
     * The callback is removed from the old list first, so later changes to that list no longer
     * affect this screen's state.
     */
    private void setNewServices(ObservableArrayList<Services.Service> services) {
        if (this.services != null) {
            this.services.removeOnListChangedCallback(onContentChangeListener);
        }
        this.services = services;
        if (this.services != null) {
            this.services.addOnListChangedCallback(onContentChangeListener);
        }
        checkForContentAndUpdateView(this.services);
        updateToolTip(rpApp, sectionType, this.services);
    }

    /**
     * Updates the no content state and tooltip when services are added or removed
     */
    private ObservableList.OnListChangedCallback onContentChangeListener = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            checkForContentAndUpdateView(sender);
            // The tooltip check uses the services field, which is the list this callback is
            // attached to.
            updateToolTip(rpApp, sectionType, services);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            checkForContentAndUpdateView(sender);
            updateToolTip(rpApp, sectionType, services);
        }
    };

    /**
     * Null arguments return without touching toolTipVisible. For example, FAVOURITE_SHOWS with 2
     * items and no saved dismissal shows the tooltip, while 1 item, or any other section, hides
     * it.
     */
    private void updateToolTip(RPMainApplication application, RPSection.SectionType sectionType, ObservableArrayList<Services.Service> services) {
        if (application == null || services == null || sectionType == null) {
            return;
        }

        // Reset first, so any case that fails the test below ends hidden.
        toolTipVisible = false;
        if ((sectionType == RPSection.SectionType.FAVOURITE_STATIONS || sectionType == RPSection.SectionType.FAVOURITE_SHOWS)
                && services.size() > 1) {
            if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
                toolTipVisible = !application.hasFavStationsReorderToolTipBeenDismissed();
            } else {
                toolTipVisible = !application.hasFavShowsReorderToolTipBeenDismissed();
            }
        }
        notifyPropertyChanged(BR.toolTipVisible);
    }

    /**
     * Method checks if a list is empty and sets no content layout visible, else removes it and
     * notifies the property has changed.
     *
     * @param list The list to check
     */
    private void checkForContentAndUpdateView(List<Services.Service> list) {
        // Empty shows the layout chosen in init, which is the favourite-specific layout for those
        // sections and the default otherwise.
        showNoContent = RPUtils.isEmpty(list);
        if (showNoContent) {
            showNoContentLayout(noContentLayoutRes);
        } else {
            hideNoContentLayout();
        }
        notifyPropertyChanged(BR.showNoContent);
    }

    /**
     * Hides the no content layout on the view
     */
    private void hideNoContentLayout() {
        if (view == null) {
            return;
        }
        view.hideNoContentLayout();
    }

    /**
     * Specifies the layout to be shown when no content available
     *
     * @param layoutRes The layout to be shown
     */
    private void showNoContentLayout(int layoutRes) {
        if (view == null) {
            return;
        }
        view.showNoContentLayout(layoutRes);
    }

    @Override
    public void doClearDown() {
        // The callback is detached before the reference is dropped, so the list no longer calls
        // back into this instance.
        if (services != null) {
            services.removeOnListChangedCallback(onContentChangeListener);
            services = null;
        }
        onContentChangeListener = null;
        RPSeriesManager.getInstance(rpApp).deleteObserver(this);
        RPStartupManager.getInstance(rpApp).deleteObserver(this);
        sectionManager = null;
        // Base clear-down runs last, after this class's own references are released.
        super.doClearDown();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification ends the refresh spinner; the observable and data are not inspected.
        refreshing = false;
        notifyPropertyChanged(BR.refreshing);
    }

    @Override
    public void onRefresh() {
        if (sectionManager == null) {
            return;
        }
        // Only a request is made here; refreshing stays true until update() is next called.
        sectionManager.getUpdatedServicesForType(sectionType);
    }

    private void showFirstViewToolTip(RPToolTip toolTip) {
        if (view == null) {
            return;
        }
        view.showFirstViewToolTip(toolTip);
    }

    /**
     * View side that shows or hides the no-content layout, displays the items and shows first-view
     * tooltips.
     */
    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPMoreFragmentVM> {
        void hideNoContentLayout();

        void showNoContentLayout(int layoutRes);

        void setItems(ObservableArrayList<Services.Service> services);

        void showFirstViewToolTip(RPToolTip toolTip);
    }
}
