/*
 * Holds expandable group and child data for a sectioned list of services. Each top-level service
 * becomes a group, stored in a LongSparseArray under an id derived from the service, with its own
 * list of child entries. Child services, their total counts and further loads all come from
 * RPEPIDataProviderCallback. Expanding a group that has no child entries asks the callback to load
 * them. updateChildrenForGroup then turns the newly arrived tail of the child list into entries
 * and reports the inserted range. One expanded position is tracked: expanding a different group
 * asks the callback to collapse the earlier one first.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import android.util.LongSparseArray;
import android.util.Pair;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;

public class RPEPIDataProvider extends RPSimpleEPIDataProvider implements RPExpandablePlayableItemDataProvider{

    /**
     * Keyed by group id, not by position; each value pairs the group with its child entries in
     * display order.
     */
    private LongSparseArray<Pair<ConcreteGroupData, List<ChildData>>> mData;

    /**
     * -1 means no group has been expanded yet.
     */
    private int currentExpandedGroupPosition = -1;

    private RPEPIDataProviderCallback callback;
    /**
     * Starts empty, so the group count is 0 if setup returns early.
     */
    private ObservableArrayList<Services.Service> services = new ObservableArrayList<>();

    /**
     * Number of children per page, used to work out where a newly loaded page is inserted.
     */
    private final int pageSize;

    @SuppressWarnings("unchecked")
    public RPEPIDataProvider(RPSection.SectionType sectionType, RPEPIDataProviderCallback callback, ObservableArrayList<Services.Service> services, int pageSize) {
        this.pageSize = pageSize;
        setup(sectionType, services, callback);
    }

    @SuppressWarnings("unchecked")
    public void setup(RPSection.SectionType sectionType, ObservableArrayList<Services.Service> services, RPEPIDataProviderCallback callback) {
        // On this early return mData stays unset and the callback is not stored.
        if (services == null || callback == null) {
            return;
        }

        this.callback = callback;
        this.services = services;

        // Each setup call starts a new array, so groups from an earlier call are discarded.
        this.mData = new LongSparseArray<>();

        for (int i = 0; i < services.size(); i++) {
            final Services.Service group = services.get(i);
            // getGroupId reads this.services, so the assignment above has to come first.
            final long groupId = getGroupId(sectionType, i);
            // The initial children come from the callback; a null or empty list gives the group no
            // entries.
            final ObservableArrayList<Services.Service> childServices = callback.getChildServicesForGroup(sectionType, group);
            addGroup(groupId, group, childServices);
        }
    }

    public void addGroup(long groupId, Services.Service service, ObservableArrayList<Services.Service> services) {

        // Negative ids are rejected. Adding a group under an existing id replaces that group's
        // entry and its children.
        if (service == null || groupId < 0) {
            return;
        }

        final ConcreteGroupData group = new ConcreteGroupData(groupId, service);
        final List<ChildData> children = new ArrayList<>();
        if (!RPUtils.isEmpty(services)) {
            for (int i = 0; i < services.size(); i++) {
                // Child ids count up per group: 0, 1, 2 and so on.
                final long childId = group.generateNewChildId();
                Services.Service childService = services.get(i);
                children.add(new ConcreteChildData(childId, childService));
            }
        }

        mData.put(groupId, new Pair<>(group, children));
    }

    private ChildData getChildDataItem(RPSection.SectionType sectionType, int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return null;
        }

        // The position is turned into the group's id first, because mData is keyed by id.
        final Pair<ConcreteGroupData, List<ChildData>> group = mData.get(getGroupId(sectionType, groupPosition));
        final List<ChildData> children = group.second;

        if (childPosition < 0 || childPosition >= children.size()) {
            return null;
        }

        return children.get(childPosition);
    }

    @Override
    public ObservableArrayList<Services.Service> getGroups(RPSection.SectionType sectionType) {
        return services;
    }

    private int getGroupCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public int getChildCount(RPSection.SectionType sectionType, int groupPosition) {
        // Counts the callback's current child list, not the stored entries, so the two can differ
        // until updateChildrenForGroup catches up.
        ObservableArrayList<Services.Service> children = getChildrenForGroup(sectionType, groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Services.Service getChildItem(RPSection.SectionType sectionType, int groupPosition, int childPosition) {
        ChildData child = getChildDataItem(sectionType, groupPosition, childPosition);
        return child == null ? null : child.getService();
    }

    @Override
    public ObservableField<Boolean> isExpanded(RPSection.SectionType sectionType, int groupPosition) {
        ConcreteGroupData group = getGroupItem(sectionType, groupPosition);
        return group == null ? null : group.isExpanded();
    }

    @Override
    public long getGroupId(RPSection.SectionType sectionType, int groupPosition) {
        // A missing list or a null service at that position gives id 0.
        if (services == null || services.get(groupPosition) == null) {
            return 0;
        }
        final long id = getGroupId(services.get(groupPosition));
        // A negative derived id falls back to the position; for example, position 3 with id -1
        // gives 3.
        return id >= 0 ? id : groupPosition;
    }

    @Override
    public long getChildId(RPSection.SectionType sectionType, int groupPosition, int childPosition) {
        ChildData child = getChildDataItem(sectionType, groupPosition, childPosition);
        return child == null ? 0 : child.getChildId();
    }

    @Override
    public ObservableArrayList<Services.Service> getChildrenForGroup(RPSection.SectionType sectionType, int groupPosition) {
        ConcreteGroupData group = getGroupItem(sectionType, groupPosition);
        if (group == null) {
            return null;
        }

        Services.Service service = group.getService();
        return callback == null ? null : callback.getChildServicesForGroup(sectionType, service);
    }

    @Override
    public void loadMoreChildrenForGroup(RPSection.SectionType sectionType, Services.Service service) {
        if (service == null || callback == null) {
            return;
        }

        ObservableArrayList<Services.Service> services = callback.getChildServicesForGroup(sectionType, service);
        if (services == null) {
            return;
        }

        // Asks for more only while the reported total is above what is loaded. A total of 40 with
        // 20 loaded triggers a load; 20 with 20 loaded does not.
        int observableCount = RPUtils.safeUnboxInteger(getObservableItemCountForGroup(sectionType, service));
        if(observableCount > services.size()) {
            callback.loadMoreChildrenForGroup(sectionType, service);
        }
    }

    @Override
    public void onGroupDragStarted(RPSection.SectionType sectionType, int groupPosition) {
        if (callback == null) {
            return;
        }
        callback.onGroupDragStarted(sectionType);
    }

    @Override
    public ObservableField<Integer> getObservableItemCountForGroup(RPSection.SectionType sectionType, Services.Service service) {
        return callback == null ? null : callback.getObservableChildCountForGroup(sectionType, service);
    }

    /**
     * Reordering groups is accepted but leaves the data unchanged.
     */
    @Override
    public void moveGroupItem(RPSection.SectionType sectionType, int fromGroupPosition, int toGroupPosition) {

    }

    @Override
    public void onGroupCollapse(RPSection.SectionType sectionType, int groupPosition, boolean fromUser, Object payload) {
        ConcreteGroupData group = getGroupItem(sectionType, groupPosition);
        if(group != null) {
            group.isExpanded().set(false);
        }
    }

    @Override
    public void onGroupExpand(RPSection.SectionType sectionType, int groupPosition, boolean fromUser, Object payload) {
        // The earlier group is collapsed by the callback before the new position is recorded.
        if (currentExpandedGroupPosition >= 0 && groupPosition != currentExpandedGroupPosition && callback != null) {
            callback.collapseGroupsAtPosition(sectionType, currentExpandedGroupPosition);
        }
        // Recorded even when the group lookup below fails.
        currentExpandedGroupPosition = groupPosition;

        ConcreteGroupData group = getGroupItem(sectionType, groupPosition);
        if (group == null || group.getService() == null) {
            return;
        }

        group.isExpanded().set(true);

        final List<ChildData> children = mData.get(group.id).second;
        final Services.Service service = group.getService();

        if (callback == null) {
            return;
        }

        // Children are loaded only once; expanding a group that already has entries triggers no
        // request.
        if (children.size() == 0) {
            callback.loadChildrenForGroup(sectionType, service);
        }
    }

    @SuppressWarnings("unchecked")
    public void updateChildrenForGroup(RPSection.SectionType sectionType, Services.Service service, ObservableArrayList<Services.Service> services, int page, int index) {
        // The group is found from the service's derived id, not from a position.
        final long groupId = getGroupId(service);
        final Pair<ConcreteGroupData, List<ChildData>> groupAndChildren = getGroupAndChildrenFor(groupId);
        if (groupAndChildren == null || groupAndChildren.first == null) {
            return;
        }

        final ConcreteGroupData group = groupAndChildren.first;
        final List<ChildData> children = groupAndChildren.second;

        final int oldLength = children.size();

        // Nothing is new when the stored entries already cover the incoming list.
        if (oldLength >= services.size()) {
            return;
        }

        // Only the tail beyond the stored entries is converted. With 20 stored and 35 incoming, 15
        // entries are created.
        List<Services.Service> newChildData = services.subList(oldLength, services.size());
        final List<ChildData> childrenToAdd = getNewChildrenFromServices(group, newChildData);

        final int startPosition = oldLength;
        // With pageSize 20, page 1 and index 0, the entries go in at 20. The position must not
        // exceed the current entry count, or addAll throws IndexOutOfBoundsException.
        final int position = page * pageSize + index;
        children.addAll(position, childrenToAdd);

        if (callback == null) {
            return;
        }
        // The group's position is its index in the groups list, and the range starts at the old
        // entry count.
        callback.notifyChildItemRangeInserted(sectionType, getGroups(sectionType).indexOf(group.getService()), startPosition, childrenToAdd.size());
    }

    private List<ChildData> getNewChildrenFromServices(ConcreteGroupData group, List<Services.Service> childServices) {
        if (group == null) {
            return null;
        }

        final List<ChildData> children = new ArrayList<>();

        if (childServices != null) {
            for (int i = 0; i < childServices.size(); i++) {
                final long childId = group.generateNewChildId();
                Services.Service child = childServices.get(i);
                children.add(new ConcreteChildData(childId, child));
            }
        }

        return children;
    }

    private ConcreteGroupData getGroupItem(RPSection.SectionType sectionType, int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return null;
        }

        final long groupId = getGroupId(sectionType, groupPosition);
        final Pair<ConcreteGroupData, List<ChildData>> holder = mData.get(groupId);

        if (holder == null) {
            return null;
        }

        return holder.first;
    }

    private Pair<ConcreteGroupData, List<ChildData>> getGroupAndChildrenFor(long groupId) {

        // Scans every entry comparing each group's id, rather than doing a direct keyed lookup.
        if (groupId < 0 || RPUtils.isEmpty(mData)) {
            return null;
        }

        for (int i = 0; i < mData.size(); i++) {
            final long key = mData.keyAt(i);

            final Pair<ConcreteGroupData, List<ChildData>> holder = mData.get(key);
            if (holder == null || holder.first == null) {
                continue;
            }

            final ConcreteGroupData group = holder.first;
            if (group != null && group.id == groupId) {
                return holder;
            }
        }

        return null;
    }

    private long getGroupId(Services.Service service) {
        if (service == null) {
            return -1;
        }

        // LIVE services use their id parsed as a long, which throws NumberFormatException if it is
        // not numeric. Other services use their index among the on-demand services.
        return (service.getServiceType() == Services.ServiceType.LIVE) ? Long.parseLong(service.getId()) : Services.getInstance().getIndexOfOdService(service);
    }

    /**
     * Group state: a fixed id and service, an observable expanded flag that starts false, and a
     * counter for child ids.
     */
    public static final class ConcreteGroupData extends GroupData {

        private final long id;
        private ObservableField<Boolean> expanded;
        private final Services.Service service;
        private long nextChildId;

        ConcreteGroupData(long id, Services.Service service) {
            this.expanded = new ObservableField<>(false);
            this.id = id;
            this.service = service;
            this.nextChildId = 0;
        }

        @Override
        public long getGroupId() {
            return id;
        }

        public ObservableField<Boolean> isExpanded() {
            return expanded;
        }

        @Override
        public Services.Service getService() {
            return service;
        }

        /**
         * Post-increment returns the current value and then advances, so the first id is 0.
         */
        public long generateNewChildId() {
            return nextChildId++;
        }
    }

    /**
     * A child entry: the id assigned by its group's counter, and its service.
     */
    public static final class ConcreteChildData extends ChildData {

        private final Services.Service service;
        private long id;

        ConcreteChildData(long id, Services.Service service) {
            this.id = id;
            this.service = service;
        }

        @Override
        public long getChildId() {
            return id;
        }

        @Override
        public Services.Service getService() {
            return service;
        }
    }
}
