/*
 * Routes every expandable-list query and action for search results to the data provider registered
 * for the section type named in each call. Each method looks up the provider through one private
 * helper, then passes its arguments on unchanged. When no provider matches, void actions do
 * nothing, object results come back null, and id methods return the position they were given. The
 * only state is the map of section types to providers, and no call needs to come before another.
 */
package uk.co.eldavan.base.viewmodel.fragment.homefragments.search;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.HashMap;

import uk.co.eldavan.base.controller.adapter.playableitem.RPEPIDataProvider;
import uk.co.eldavan.base.controller.adapter.playableitem.RPExpandablePlayableItemDataProvider;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

/**
 * Implementation of the {@link RPExpandablePlayableItemDataProvider} that forwards each call
 * to the {@link RPEPIDataProvider} registered for the given section type.
 */

public class RPSearchEPIDataProvider implements RPExpandablePlayableItemDataProvider {

    /**
     * Holds the same map reference the constructor received, so entries the caller adds or removes
     * later change which provider handles each section type. A null map is tolerated, because the
     * helper then finds no provider.
     */
    private HashMap<RPSection.SectionType, RPEPIDataProvider> dataProviderMap;

    /**
     * Stores the map as given, without copying it or checking it for null.
     */
    public RPSearchEPIDataProvider(HashMap<RPSection.SectionType, RPEPIDataProvider> dataProviderMap) {
        this.dataProviderMap = dataProviderMap;
    }

    @Override
    public void onGroupExpand(RPSection.SectionType sectionType, int groupPosition, boolean reload, Object callingTargetKey) {
        // Every method uses this same pattern: look up the provider, stop early with a fallback if
        // there is none, otherwise delegate with identical arguments.
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return;
        dataProvider.onGroupExpand(sectionType, groupPosition, reload, callingTargetKey);
    }

    @Override
    public void onGroupCollapse(RPSection.SectionType sectionType, int groupPosition, boolean reload, Object callingTargetKey) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return;
        dataProvider.onGroupCollapse(sectionType, groupPosition, reload, callingTargetKey);
    }

    @Override
    public long getGroupId(RPSection.SectionType sectionType, int groupPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        // With no provider, the position itself serves as the id, so group 2 gets id 2. These ids
        // stay distinct within one section only while positions do not change.
        if (dataProvider == null) return groupPosition;
        return dataProvider.getGroupId(sectionType, groupPosition);
    }

    @Override
    public ObservableArrayList<Services.Service> getGroups(RPSection.SectionType sectionType) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        // Callers must handle a null list here, because a section type missing from the map yields
        // no groups.
        if (dataProvider == null) return null;
        return dataProvider.getGroups(sectionType);
    }

    @Override
    public int getChildCount(RPSection.SectionType sectionType, int groupPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return groupPosition;
        return dataProvider.getChildCount(sectionType, groupPosition);
    }

    @Override
    public Services.Service getChildItem(RPSection.SectionType sectionType, int groupPosition, int childPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return null;
        return dataProvider.getChildItem(sectionType, groupPosition, childPosition);
    }

    @Override
    public ObservableField<Boolean> isExpanded(RPSection.SectionType sectionType, int groupPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return null;
        return dataProvider.isExpanded(sectionType, groupPosition);
    }

    @Override
    public long getChildId(RPSection.SectionType sectionType, int groupPosition, int childPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        // The fallback id is the child position alone, so child 0 of group 1 and child 0 of group
        // 2 both get id 0 when no provider exists.
        if (dataProvider == null) return childPosition;
        return dataProvider.getChildId(sectionType, groupPosition, childPosition);
    }

    @Override
    public ObservableArrayList<Services.Service> getChildrenForGroup(RPSection.SectionType sectionType, int groupPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return null;
        return dataProvider.getChildrenForGroup(sectionType, groupPosition);
    }

    @Override
    public void loadMoreChildrenForGroup(RPSection.SectionType sectionType, Services.Service group) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        // For an unmapped section the request to load more children is dropped silently, so no
        // loading starts and nothing reports the miss.
        if (dataProvider == null) return;
        dataProvider.loadMoreChildrenForGroup(sectionType, group);
    }

    @Override
    public void moveGroupItem(RPSection.SectionType sectionType, int fromGroupPosition, int toGroupPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return;
        // A move for an unmapped section changes nothing, and no provider order is updated.
        dataProvider.moveGroupItem(sectionType, fromGroupPosition, toGroupPosition);
    }

    @Override
    public void onGroupDragStarted(RPSection.SectionType sectionType, int groupPosition) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return;
        dataProvider.onGroupDragStarted(sectionType, groupPosition);
    }

    @Override
    public ObservableField<Integer> getObservableItemCountForGroup(RPSection.SectionType sectionType, Services.Service group) {
        RPEPIDataProvider dataProvider = getDataProviderForSectionType(sectionType);
        if (dataProvider == null) return null;
        return dataProvider.getObservableItemCountForGroup(sectionType, group);
    }

    /**
     * Returns null for a null map, a null section type or an unregistered type. Checking the type
     * first matters because a HashMap accepts a null key, so without this guard an entry stored
     * under null could be returned.
     */
    private RPEPIDataProvider getDataProviderForSectionType(RPSection.SectionType sectionType) {
        if (dataProviderMap == null || sectionType == null) return null;
        return dataProviderMap.get(sectionType);

    }
}
