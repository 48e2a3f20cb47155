/*
 * Answers every query of the expandable playable item provider contract with a fixed empty result.
 * List, field and item getters return null, and counts and ids return 0. The load, expand,
 * collapse, move and drag methods return without acting. Callers handed this provider must
 * therefore cope with null groups, null children and null expansion state. The nested callback
 * interface declares what a provider can ask of its owner, but this class holds no reference to
 * any owner.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

public class RPSimpleEPIDataProvider implements RPExpandablePlayableItemDataProvider {

    /**
     * Callbacks that an expandable playable item data provider uses to reach its owner.
     *
     * @see RPExpandablePlayableItemDataProvider
     */
    public interface RPEPIDataProviderCallback {
        void collapseGroupsAtPosition(RPSection.SectionType groupSectionType, int position);
        void onGroupDragStarted(RPSection.SectionType groupSectionType);
        ObservableArrayList<Services.Service> getChildServicesForGroup(
                RPSection.SectionType groupSectionType,
                Services.Service groupService
        );
        ObservableField<Integer> getObservableChildCountForGroup(
                RPSection.SectionType groupSectionType,
                Services.Service groupService
        );
        void loadChildrenForGroup(RPSection.SectionType groupSectionType, Services.Service groupService);
        void loadMoreChildrenForGroup(RPSection.SectionType groupSectionType, Services.Service parentService);
        void notifyChildItemRangeInserted(RPSection.SectionType groupSectionType, int groupPosition, int startIndex, int endIndex);
    }

    @Override
    public ObservableArrayList<Services.Service> getGroups(RPSection.SectionType groupSectionType) {
        // Returns null, not an empty list, so a caller must null-check before observing or
        // iterating the groups.
        return null;
    }

    @Override
    public ObservableArrayList<Services.Service> getChildrenForGroup(RPSection.SectionType groupSectionType, int position) {
        return null;
    }

    @Override
    public int getChildCount(RPSection.SectionType groupSectionType, int groupPosition) {
        // Zero for any group section and any position, including positions that do not exist.
        return 0;
    }

    @Override
    public ObservableField<Integer> getObservableItemCountForGroup(RPSection.SectionType groupSectionType, Services.Service groupService) {
        return null;
    }

    @Override
    public void loadMoreChildrenForGroup(RPSection.SectionType groupSectionType, Services.Service parentService) {

    }

    @Override
    public ObservableField<Boolean> isExpanded(RPSection.SectionType groupSectionType, int groupPosition) {
        // Returns null rather than an ObservableField holding false, so a binding that reads it
        // must null-check first.
        return null;
    }

    @Override
    public Services.Service getChildItem(RPSection.SectionType groupSectionType, int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public void onGroupExpand(RPSection.SectionType epiParentRPSectionType, int groupPosition, boolean fromUser, Object payload) {

    }

    @Override
    public void onGroupCollapse(RPSection.SectionType epiParentRPSectionType, int groupPosition, boolean fromUser, Object payload) {

    }

    @Override
    public long getChildId(RPSection.SectionType groupSectionType, int groupPosition, int childPosition) {
        // Every child gets id 0 whatever its group and position, and getGroupId below does the
        // same for every group.
        return 0;
    }

    @Override
    public long getGroupId(RPSection.SectionType groupSectionType, int groupPosition) {
        return 0;
    }

    @Override
    public void moveGroupItem(RPSection.SectionType groupSectionType, int fromGroupPosition, int toGroupPosition) {

    }

    @Override
    public void onGroupDragStarted(RPSection.SectionType groupSectionType, int groupPosition) {

    }

}
