/*
 * Child row in an expandable playable list that decides whether a "load more" text shows under the
 * last loaded child of a group. Visibility is recomputed on construction, on any change to the
 * group's loaded children list, and when the provider's total child count for the group changes.
 * `loadMoreChildren` asks the provider for the next batch, and `cleanUp` removes both listeners
 * before the parent cleanup runs.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemDataProvider;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;

public class RPPlayableChildItemVM extends RPPlayableItemVM {
    private final ObservableArrayList<Services.Service> services;
    public Services.Service groupService;
    private final RPExpandablePlayableItemDataProvider provider;

    @Bindable public boolean moreTextVisible;
    @Bindable public String loadMoreText;

    private ObservableField<Integer> totalNumberOfChildren;

    /**
     * Both listeners are registered before the first visibility check, so later changes are
     * caught. `loadMoreText` is set only for favourite-episode, search-episode and search-station
     * sections and stays null otherwise.
     */
    public RPPlayableChildItemVM(RPMainApplication app, Services.Service groupService,
                                 Services.Service service, final RPSection.SectionType sectionType,
                                 PlayableItemInterface listener,
                                 ObservableArrayList<Services.Service> services,
                                 RPExpandablePlayableItemDataProvider provider) {
        super(app, service, null, sectionType, listener);
        this.services = services;
        this.groupService = groupService;
        this.provider = provider;
        if (services != null)
            services.addOnListChangedCallback(onServicesChangeListener);
        //observe for available child change

        this.totalNumberOfChildren = provider != null ? provider.getObservableItemCountForGroup(sectionType, groupService) : null;
        if (totalNumberOfChildren != null)
            totalNumberOfChildren.addOnPropertyChangedCallback(onTotalChildrenChangeListener);

        if(sectionType == RPSection.SectionType.FAVOURITE_EPISODES
        || sectionType == RPSection.SectionType.SEARCH_EPISODES) {
            loadMoreText = app.getString(R.string.favourite_episodes_load_more);
        } else if(sectionType == RPSection.SectionType.SEARCH_STATIONS) {
            loadMoreText = app.getString(R.string.search_load_more_stations);
        }

        setMoreTextVisibility(services, service, totalNumberOfChildren);
    }

    private final Observable.OnPropertyChangedCallback onTotalChildrenChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setMoreTextVisibility(services, service, totalNumberOfChildren);
        }
    };

    /**
     * Every kind of list change triggers the same recompute, because inserts, removals and moves
     * can change whether this item is last or how many are loaded.
     */
    private ObservableList.OnListChangedCallback onServicesChangeListener = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            setMoreTextVisibility(services, service, totalNumberOfChildren);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            setMoreTextVisibility(services, service, totalNumberOfChildren);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            setMoreTextVisibility(services, service, totalNumberOfChildren);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            setMoreTextVisibility(services, service, totalNumberOfChildren);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            setMoreTextVisibility(services, service, totalNumberOfChildren);
        }
    };

    /**
     * Shows the text only on the last loaded child, and only while the provider's total exceeds
     * the loaded count. With 10 loaded and a total of 25, the child at index 9 shows it, and the
     * one at index 4 does not. Any null input leaves the flag unchanged without notifying.
     */
    private void setMoreTextVisibility(ObservableArrayList<Services.Service> services,
                                       Services.Service service,
                                       ObservableField<Integer> totalChildren) {
        if(services == null || service == null || totalChildren == null) return;

        final boolean boundInList = services.indexOf(service) == services.size() - 1;
        final boolean totalChildrenExceedsChildLoaded = RPUtils.safeUnboxInteger(totalChildren) > services.size();

        moreTextVisible = boundInList && totalChildrenExceedsChildLoaded;
        notifyPropertyChanged(BR.moreTextVisible);
    }

    public void loadMoreChildren() {
        if(provider == null) return;
        provider.loadMoreChildrenForGroup(sectionType, groupService);
    }

    /**
     * Starts playback of this child's service before telling the listener. It does nothing once
     * the referenced listener is gone.
     */
    @Override
    public void onServiceSelected() {
        if(listener == null || listener.get() == null
                || service == null) return;
        service.play(RPPlaybackManager.getInstance(rpApp));
        listener.get().onServiceSelected(service, sectionType);
    }

    /**
     * The list callback field is nulled after removal. The total-children listener is final and is
     * only removed.
     */
    @Override public void cleanUp() {
        if(services != null)
            services.removeOnListChangedCallback(onServicesChangeListener);
        onServicesChangeListener = null;
        if(totalNumberOfChildren != null)
            totalNumberOfChildren.removeOnPropertyChangedCallback(onTotalChildrenChangeListener);
        super.cleanUp();
    }
}
