/*
 * Defines what the expandable adapter needs from its data source, with every query keyed by a
 * group section type and group or child positions. It hands out the observable group and child
 * lists and an observable expanded flag and item count for each group. It takes back reorder,
 * expand, collapse and drag-start events, and can be asked to load more children for a group. The
 * nested abstract data classes pair a service with a group or child id.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

public interface RPExpandablePlayableItemDataProvider {
  abstract class BaseData {
    public abstract Services.Service getService();
  }

  abstract class GroupData extends BaseData {
    public abstract long getGroupId();
  }

  abstract class ChildData extends BaseData {
    public abstract long getChildId();
  }

  /**
   * The adapter registers a change callback on this list and reorders it in place, and treats null
   * as having no groups.
   */
  ObservableArrayList<Services.Service> getGroups(RPSection.SectionType groupSectionType);

  int getChildCount(RPSection.SectionType groupSectionType, int groupPosition);

  ObservableArrayList<Services.Service> getChildrenForGroup(RPSection.SectionType groupSectionType,
      int groupPosition);

  Services.Service getChildItem(RPSection.SectionType groupSectionType, int groupPosition, int childPosition);

  long getGroupId(RPSection.SectionType groupSectionType, int groupPosition);

  long getChildId(RPSection.SectionType groupSectionType, int groupPosition, int childPosition);

  /**
   * The adapter calls this after it has already moved the item within the list from getGroups.
   */
  void moveGroupItem(RPSection.SectionType groupSectionType, int fromGroupPosition,
      int toGroupPosition);

  void onGroupCollapse(RPSection.SectionType groupSectionType, int groupPosition, boolean fromUser,
      Object payload);

  void onGroupExpand(RPSection.SectionType groupSectionType, int groupPosition, boolean fromUser,
      Object payload);

  void onGroupDragStarted(RPSection.SectionType groupSectionType, int groupPosition);

  ObservableField<Integer> getObservableItemCountForGroup(RPSection.SectionType groupSectionType,
      Services.Service group);

  void loadMoreChildrenForGroup(RPSection.SectionType groupSectionType, Services.Service group);

  /**
   * The adapter hands this field to each group view model it binds.
   */
  ObservableField<Boolean> isExpanded(RPSection.SectionType groupSectionType, int groupPosition);
}
