/*
 * Base view model for a titled section of a list screen, generic over the item type S and the view
 * interface T. The constructor copies display values from RPSection, then subscribes to the
 * section's title, subtitle and content inset, to the item list and to the location permission
 * status, so that each change updates a bindable field and notifies the binding. Insertions into
 * and removals from the list recompute empty-state and More visibility, and subclasses widen the
 * More rule through shouldShowMore. User actions go to the attached view when one is set, and
 * doClearDown detaches the listeners and drops the section.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.location.RPLocationManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPBoundaryDetectRecyclerView;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPSectionVM<S, T extends RPSectionVM.ViewInterface> extends ViewModel<T> implements RPBoundaryDetectRecyclerView.OnRPScrollListener {

    /**
     * True only when the section allows More and shouldShowMore accepts the items; it changes only
     * through setMoreVisibility.
     */
    @Bindable
    public boolean showMore;
    @Bindable
    public String title;
    @Bindable
    public String subTitle;
    /**
     * The list is observed, not copied, and its changes drive empty-state and More visibility.
     */
    protected final ObservableList<S> items;
    @Bindable
    public RPSection.HeaderStyle headerStyle;
    @Bindable
    public float contentInset;
    @Bindable
    public String emptyStateTitle;
    @Bindable
    public String emptyStateSubTitle;
    @Bindable
    public Drawable emptyStateDrawable;
    @Bindable
    public boolean showEmptyState;
    protected RPSection section;
    @Bindable
    public boolean locationEnabled;
    @Bindable
    public boolean customLocationSet;

    /**
     * section must be non-null here, because its title and subtitle are read without a check.
     */
    public RPSectionVM(final RPSection section, final ObservableList<S> items) {
        this.section = section;
        this.title = section.title.get();
        this.subTitle = section.subTitle.get();
        this.items = items;
        this.headerStyle = section.headerStyle;
        // A missing inset observable gives an inset of 0.
        this.contentInset = section.contentInset != null ? section.contentInset.get() : 0f;
        this.emptyStateTitle = section.emptyStateTitle;
        this.emptyStateSubTitle = section.emptyStateSubTitle;
        this.emptyStateDrawable = section.emptyStateDrawable;
        if (section.contentInset != null) {
            section.contentInset.addOnPropertyChangedCallback(contentInsetChangeCallback);
        }
        // This runs a subclass override of shouldShowMore before the subclass constructor body;
        // showMore starts false, so a notification happens only when More should show.
        setMoreVisibility(section, items);
        // The empty state shows only when RPUtils.isEmpty reports the list empty and the section
        // declares an empty state.
        showEmptyState = RPUtils.isEmpty(items) && section.hasEmptyState;
        if (items != null) {
            items.addOnListChangedCallback(onItemsChangeListener);
        }

        section.title.addOnPropertyChangedCallback(onTitleChangeListener);
        section.subTitle.addOnPropertyChangedCallback(onSubTitleChangeListener);
        // Permission and saved location are sampled here; only permission changes are followed
        // afterwards, so customLocationSet keeps its construction value.
        locationEnabled = RPLocationManager.locationPermissionStatusObs.get() == RPLocationManager.LocationPermissionStatus.GRANTED;
        RPLocationManager.locationPermissionStatusObs.addOnPropertyChangedCallback(onLocationPermissionChangeListener);
        customLocationSet = RPLocationManager.getInstance(RPMainApplication.getInstance()).getSavedLocationName() != null;
    }

    public RPSection getSection() {
        return section;
    }

    private Observable.OnPropertyChangedCallback contentInsetChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            contentInset = section.contentInset != null ? section.contentInset.get() : 0f;
            notifyPropertyChanged(BR.contentInset);
        }
    };

    /**
     * Notifies BR.showMore only when the value flips, so list changes that don't alter it cause no
     * rebinding.
     */
    protected void setMoreVisibility(final RPSection section, final ObservableList<S> items) {
        if (section == null || items == null) {
            return;
        }
        final boolean newShowMore = section.more && shouldShowMore(items);

        if (newShowMore != showMore) {
            showMore = newShowMore;
            notifyPropertyChanged(BR.showMore);
        }
    }

    protected boolean shouldShowMore(ObservableList<S> items) {
        // Hook for subclasses; the base rule is the minimum size alone.
        return isMinimumSize(items);
    }

    private boolean isMinimumSize(final ObservableList<S> items) {
        // For example, with minItemsForMore at 5, a list of 5 items qualifies and a list of 4 does
        // not.
        return section != null && items != null && items.size() >= section.minItemsForMore;
    }

    /**
     * Only insertions and removals are handled; whole-list changes, in-place changes and moves
     * leave both visibility flags as they were.
     */
    private ObservableList.OnListChangedCallback<? extends ObservableList<S>> onItemsChangeListener = new ObservableList.OnListChangedCallback<ObservableList<S>>() {
        @Override
        public void onChanged(ObservableList sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            setEmptyStateVisibility(section, sender);
            setMoreVisibility(section, sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            setEmptyStateVisibility(section, sender);
            setMoreVisibility(section, sender);
        }
    };

    private void setEmptyStateVisibility(final RPSection section, final ObservableList items) {
        if (section == null) {
            return;
        }
        final boolean newShowEmptyState = RPUtils.isEmpty(items) && section.hasEmptyState;

        // The flag is notified only when it changes, as with showMore.
        if (newShowEmptyState != showEmptyState) {
            showEmptyState = newShowEmptyState;
            notifyPropertyChanged(BR.showEmptyState);
        }
    }

    private final Observable.OnPropertyChangedCallback onTitleChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (section == null) {
                return;
            }
            title = section.title.get();
            notifyPropertyChanged(BR.title);
        }
    };
    private Observable.OnPropertyChangedCallback onSubTitleChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (section == null) {
                return;
            }
            subTitle = section.subTitle.get();
            notifyPropertyChanged(BR.subTitle);
        }
    };

    /**
     * For a non-null section this and showMoreAsChevron are exact complements: the two search
     * types and the two Covid-19 types get a full-width button and every other type gets a
     * chevron; with no section both return false.
     */
    public boolean showMoreAsFullWidthButton() {
        if (section == null) {
            return false;
        }
        return section.sectionType == RPSection.SectionType.SEARCH_STATIONS || section.sectionType == RPSection.SectionType.SEARCH_EPISODES ||
                section.sectionType == RPSection.SectionType.COVID19_LIVE || section.sectionType == RPSection.SectionType.COVID19_OD;
    }

    public boolean showMoreAsChevron() {
        if (section == null) {
            return false;
        }
        return section.sectionType != RPSection.SectionType.SEARCH_STATIONS && section.sectionType != RPSection.SectionType.SEARCH_EPISODES &&
                section.sectionType != RPSection.SectionType.COVID19_LIVE && section.sectionType != RPSection.SectionType.COVID19_OD;
    }

    public void onMoreSelected() {
        if (view == null) {
            return;
        }
        // Passes getAssociatedService, which is null here unless a subclass overrides it.
        view.onMoreSelected(section, getAssociatedService());
    }

    public String getMoreButtonText() {
        if (section == null) {
            return "";
        }
        return section.moreButtonText;
    }

    public void onAskForLocationPermission() {
        if (view == null) {
            return;
        }
        view.onAskForLocationPermission();
    }

    protected Services.Service getAssociatedService() {
        return null;
    }

    private final Observable.OnPropertyChangedCallback onLocationPermissionChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            locationEnabled = RPLocationManager.locationPermissionStatusObs.get() == RPLocationManager.LocationPermissionStatus.GRANTED;
            notifyPropertyChanged(BR.locationEnabled);
        }
    };

    public void onShowLocationPrefPage() {
        if (view == null) {
            return;
        }
        view.onShowLocationPrefPage();
    }

    @Override
    public void onScroll(boolean isAtBeginning, boolean isAtEnd) {
        if (view == null) {
            return;
        }
        // Scroll boundary events from the recycler view are forwarded with this section so the
        // view can tell which section scrolled.
        view.onSectionScroll(section, isAtBeginning, isAtEnd);
    }

    @Override
    protected void doClearDown() {
        // Callbacks are removed from the section's observables before section is nulled, since
        // they can't be reached afterwards; the location status observable is static, so its
        // callback must be removed or it keeps this view model referenced.
        if (section != null) {
            if (section.contentInset != null) {
                section.contentInset.removeOnPropertyChangedCallback(contentInsetChangeCallback);
            }
            contentInsetChangeCallback = null;
            section.title.removeOnPropertyChangedCallback(onTitleChangeListener);
            section.subTitle.removeOnPropertyChangedCallback(onSubTitleChangeListener);
            section = null;
        }
        onSubTitleChangeListener = null;
        if (items != null) {
            items.removeOnListChangedCallback(onItemsChangeListener);
        }
        onItemsChangeListener = null;
        RPLocationManager.locationPermissionStatusObs.removeOnPropertyChangedCallback(onLocationPermissionChangeListener);
    }

    /**
     * Actions every section view must implement: opening More, asking for location permission,
     * reporting scroll position and opening location preferences.
     */
    public interface ViewInterface<Z extends ViewModel> extends ViewModel.ViewInterface<Z> {
        void onMoreSelected(final RPSection section, final Services.Service service);

        void onAskForLocationPermission();

        void onSectionScroll(final RPSection section, boolean isAtBeginning, boolean isAtEnd);

        void onShowLocationPrefPage();
    }
}
