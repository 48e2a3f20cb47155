/*
 * Presents a group header row in an expandable playable-item list, built on RPPlayableItemVM with
 * no item of its own (null is passed to the super constructor). It mirrors two outside observables
 * into bindable state: the expanded flag supplied by the caller and the child count the provider
 * reports for this section type and service. Each change of either one re-runs the matching
 * setter, which stores the value and notifies the binding, so the expanded state and the expand
 * label follow the data. cleanUp must be called to detach both callbacks before the item is
 * dropped.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemDataProvider;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;

public class RPPlayableGroupItemVM extends RPPlayableItemVM {
    /**
     * Mirrors the value of expandedObservable, falls back to FALSE when no observable was given,
     * and can be null if the observable itself holds null.
     */
    @Bindable
    public Boolean expanded;
    @Bindable
    private String expandText;
    public ObservableField<Integer> totalNumberOfChildItemsInGroupObs;
    private final ObservableField<Boolean> expandedObservable;
    private final RPExpandablePlayableItemDataProvider provider;

    public RPPlayableGroupItemVM(final RPMainApplication application, Services.Service service, ObservableField<Boolean> expandedObservable, RPSection.SectionType sectionType, PlayableItemInterface playableItemInterface, RPExpandablePlayableItemDataProvider provider) {
        super(application, service, null, sectionType, playableItemInterface);
        this.provider = provider;
        // The count observable is shared with the provider for this section type and service;
        // without a provider it stays null and the child count reads as 0.
        totalNumberOfChildItemsInGroupObs = (this.provider != null) ? this.provider.getObservableItemCountForGroup(sectionType, service) : null;
        if (totalNumberOfChildItemsInGroupObs != null) {
            // The callback field is already set at this point because field initialisers run
            // before the constructor body.
            totalNumberOfChildItemsInGroupObs.addOnPropertyChangedCallback(onTotalNumOfChildrenChangeCallback);
        }
        this.expandedObservable = expandedObservable;
        if (expandedObservable != null) {
            expandedObservable.addOnPropertyChangedCallback(onExpandChangeCallback);
        }
        // Initial values are pushed once here; later changes arrive only through the two
        // callbacks.
        setExpanded(this.expandedObservable);
        setExpandText(getExpandText());
    }

    private void setExpanded(ObservableField<Boolean> expandedObservable) {
        expanded = expandedObservable != null ? expandedObservable.get() : Boolean.FALSE;
        notifyPropertyChanged(BR.expanded);
    }

    private void setExpandText(String expandText) {
        this.expandText = expandText;
        notifyPropertyChanged(BR.expandText);
    }

    /**
     * Builds the label from the current counts, returning an empty string when the application or
     * service is missing or the section type is not one of the three handled below.
     */
    public String getExpandText() {
        if (rpApp == null || service == null) {
            return "";
        }
        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS ||
                sectionType == RPSection.SectionType.SEARCH_EPISODES) {
            final int numberOfItems = getTotalNumberOfChildItemsInGroup();
            // For example, 3 children give "3 ", the more_text string, a space and the plural
            // favourite_episodes string; a count of 1 or 0 takes the singular favourite_episode
            // string.
            return numberOfItems + " " + rpApp.getString(R.string.more_text) + " " + (numberOfItems > 1 ? rpApp.getString(R.string.favourite_episodes) : rpApp.getString(R.string.favourite_episode));
        } else if (sectionType == RPSection.SectionType.SEARCH_STATIONS) {
            // Station search adds the number of groups to the child count, so 4 children across 2
            // groups give 6, which replaces every XX in the search_see_all_stations string.
            final int numberOfItems = getTotalNumberOfChildItemsInGroup() + getNumberOfGroups();
            return rpApp.getString(R.string.search_see_all_stations).replaceAll("XX", "" + numberOfItems);
        } else {
            return "";
        }

    }

    private int getNumberOfGroups() {
        if (provider == null) {
            return 0;
        }
        ObservableArrayList<Services.Service> groups = provider.getGroups(sectionType);
        // A null or empty group list counts as 0.
        return !RPUtils.isEmpty(groups) ? groups.size() : 0;
    }

    private int getTotalNumberOfChildItemsInGroup() {
        // Unboxes the observed count, treating a missing observable or a null value as 0.
        return totalNumberOfChildItemsInGroupObs != null && totalNumberOfChildItemsInGroupObs.get() != null ?
                totalNumberOfChildItemsInGroupObs.get() : 0;
    }

    private Observable.OnPropertyChangedCallback onTotalNumOfChildrenChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Recomputes the whole label from the new count and notifies BR.expandText.
            setExpandText(getExpandText());
        }
    };

    private final Observable.OnPropertyChangedCallback onExpandChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Rereads the caller's observable rather than the sender.
            setExpanded(expandedObservable);
        }
    };

    /**
     * Detaches both callbacks from observables this view model does not own before the base
     * cleanup runs.
     */
    @Override
    public void cleanUp() {
        if (totalNumberOfChildItemsInGroupObs != null) {
            totalNumberOfChildItemsInGroupObs.removeOnPropertyChangedCallback(onTotalNumOfChildrenChangeCallback);
        }
        onTotalNumOfChildrenChangeCallback = null;
        if (expandedObservable != null) {
            expandedObservable.removeOnPropertyChangedCallback(onExpandChangeCallback);
        }
        super.cleanUp();
    }
}
