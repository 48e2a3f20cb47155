/*
 * Feeds a RecyclerView list of services whose groups can expand and be dragged, drawing its data
 * from a data provider for one group section type. The constructor takes the provider's observable
 * group list and registers a list-change callback on it, so edits to that list reach the view. The
 * group count and group items are read from that list, while child counts, ids and child items
 * come from the provider. Each bind builds a fresh view model and records it in vms. Group drags
 * reorder both the list and the provider. cleanUp, also run on detach, drops the provider,
 * listener and app references, cleans every recorded view model and unregisters the callback,
 * after which binds do nothing.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.RPListChangeCallback;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.PlayableListItemChildBinding;
import uk.co.eldavan.base.databinding.PlayableListItemGroupBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableGroupItemVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class RPExpandablePlayableItemAdapter extends
    AbstractExpandableItemAdapter<RPExpandablePlayableItemAdapter.GroupViewHolder,
        RPExpandablePlayableItemAdapter.ChildViewHolder> implements
    ExpandableDraggableItemAdapter<RPExpandablePlayableItemAdapter.GroupViewHolder,
        RPExpandablePlayableItemAdapter.ChildViewHolder>,
    RecyclerViewExpandableItemManager.OnGroupCollapseListener,
    RecyclerViewExpandableItemManager.OnGroupExpandListener, RPAdapter {

  private final RPDataBindingComponent dbComp;
  private RPMainApplication rpApp;
  private RPExpandablePlayableItemDataProvider provider;
  private final RPSection.SectionType groupSectionType;
  private final RPSection.SectionType childSectionType;
  private RPPlayableItemVM.PlayableItemInterface serviceSelectedListener;
  private RPListChangeCallback listChangeCallback;
  /**
   * The list the provider returned for groupSectionType; getGroupCount and getGroupItem read it
   * and onMoveGroupItem reorders it in place.
   */
  private ObservableArrayList<Services.Service> groups;
  private boolean recyclerViewIsNested;
  /**
   * Every view model created by a bind, kept until cleanUpViewModels so each can be released even
   * after its holder has been rebound.
   */
  private List<RPPlayableItemVM> vms = new ArrayList<>();

  public RPExpandablePlayableItemAdapter(RPMainApplication rpApp,
      RPExpandablePlayableItemDataProvider provider,
      RPSection.SectionType groupSectionType, RPSection.SectionType childSectionType,
      RPPlayableItemVM.PlayableItemInterface serviceSelectedListener,
      boolean postNotificationsOnMainThread, boolean recyclerViewIsNested) {
    this.rpApp = rpApp;
    dbComp = RPDataBindingComponent.getInstance(rpApp);
    this.provider = provider;
    this.groupSectionType = groupSectionType;
    this.childSectionType = childSectionType;
    this.serviceSelectedListener = serviceSelectedListener;
    this.recyclerViewIsNested = recyclerViewIsNested;
    // The handler stays null when rpApp is null, and the callback receives it either way.
    Handler handler = null;
    if (rpApp != null) {
      handler = new Handler(rpApp.getMainLooper());
    }
    this.groups = provider.getGroups(groupSectionType);
    // The callback is only registered when the provider returns a list; cleanUp removes it under
    // the same null check.
    if (groups != null) {
      listChangeCallback =
          new RPListChangeCallback(handler, this, postNotificationsOnMainThread);
      this.groups.addOnListChangedCallback(listChangeCallback);
    }
  }

  /**
   * Returns null when there is no list or the position is past its end, e.g. position 3 of a
   * 3-item list; the view model then receives a null service.
   */
  private Services.Service getGroupItem(int groupPosition) {
    Services.Service item = null;
    if (groups != null && groupPosition < groups.size()) {
      item = groups.get(groupPosition);
    }
    return item;
  }

  /**
   * Returns the number of groups in the dataset.
   *
   * @return number of groups in the dataset
   */
  @Override
  public int getGroupCount() {
    return groups == null ? 0 : groups.size();
  }

  @Override
  public int getChildCount(int groupPosition) {
    // Child counts come from the provider, not from the groups list, and drop to 0 once cleanUp
    // has cleared the provider.
    return provider == null ? 0 : provider.getChildCount(groupSectionType, groupPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return provider == null ? 0 : provider.getGroupId(groupSectionType, groupPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return provider == null ? 0 :
        provider.getChildId(groupSectionType, groupPosition, childPosition);
  }

  @Override
  public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Inflated with dbComp so the layout's binding adapters use the app's data-binding component;
    // attachToParent is false because RecyclerView attaches the view itself.
    return new GroupViewHolder(DataBindingUtil
        .inflate(inflater, R.layout.playable_list_item_group, parent, false, dbComp));
  }

  @Override
  public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ChildViewHolder(DataBindingUtil
        .inflate(inflater, R.layout.playable_list_item_child, parent, false, dbComp));
  }

  @Override
  public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
    //setup viewmodel if data provider exists
    if (provider == null) {
      return;
    }
    // A new view model is built on every bind, even for a recycled holder, and it is given the
    // provider's observable expanded flag for this position.
    RPPlayableGroupItemVM vm = new RPPlayableGroupItemVM(rpApp, getGroupItem(groupPosition),
        isGroupExpanded(groupPosition), groupSectionType, serviceSelectedListener, provider);
    // Recorded so cleanUpViewModels can release it; the list only grows until that call.
    vms.add(vm);
    holder.setViewModel(vm);
  }

  private ObservableField<Boolean> isGroupExpanded(int groupPosition) {
    return provider == null ? null : provider.isExpanded(groupSectionType, groupPosition);
  }

  @Override
  public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition,
      int viewType) {
    if (provider == null) {
      return;
    }
    // The child model receives the parent group's service, this child's service and the group's
    // whole observable child list.
    RPPlayableChildItemVM vm = new RPPlayableChildItemVM(rpApp, getGroupItem(groupPosition),
        provider.getChildItem(groupSectionType, groupPosition, childPosition), childSectionType,
        serviceSelectedListener, provider.getChildrenForGroup(groupSectionType, groupPosition),
        provider);
    vms.add(vm);
    holder.setViewModel(vm);
  }

  @Override
  public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x,
      int y, boolean expand) {
    // x arrives in RecyclerView coordinates. Subtracting the row's left edge plus its translation
    // rounded to the nearest pixel makes x local to the row, and y is passed unchanged. E.g. left
    // 10 and translationX 4.6 give an offset of 10 + (int) 5.1 = 15, so x = 40 tests 25. Only
    // touches inside lytExpand toggle the group.
    View groupView = holder.binding.getRoot();
    return RPViewUtils.hitTest(holder.binding.lytExpand,
        x - (groupView.getLeft() + (int) (groupView.getTranslationX() + 0.5f)), y);
  }

  @Override
  public boolean onCheckChildCanStartDrag(ChildViewHolder holder, int groupPosition,
      int childPosition, int x, int y) {
    // Children can never be dragged.
    return false;
  }

  @Override
  public boolean onCheckGroupCanStartDrag(GroupViewHolder holder, int groupPosition, int x, int y) {
    View groupView = holder.binding.getRoot();
    // Uses the same local-x offset as expand hit-testing, but only a touch on the card starts a
    // group drag.
    return RPViewUtils.hitTest(holder.binding.card,
        x - (groupView.getLeft() + (int) (groupView.getTranslationX() + 0.5f)), y);
  }

  @Override
  public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition,
      int dropGroupPosition, int dropChildPosition) {
    // Any drop position is accepted.
    return true;
  }

  @Override
  public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
    return true;
  }

  @Override
  public ItemDraggableRange onGetChildItemDraggableRange(ChildViewHolder holder,
      int groupPosition, int childPosition) {
    return null;
  }

  @Override
  public ItemDraggableRange onGetGroupItemDraggableRange(GroupViewHolder holder,
      int groupPosition) {
    return null;
  }

  @Override
  public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition,
      int toChildPosition) {
    //do nothing
  }

  @Override
  public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
    if (provider == null) {
      return;
    }

    // Removes the item and reinserts it at toGroupPosition, then passes the same positions to the
    // provider; e.g. moving 0 to 2 in [A,B,C] gives [B,C,A]. The remove and the insert each raise
    // change events to listChangeCallback.
    Services.Service item = groups.remove(fromGroupPosition);
    groups.add(toGroupPosition, item);
    provider.moveGroupItem(groupSectionType, fromGroupPosition, toGroupPosition);
  }

  @Override
  public void onChildDragStarted(int groupPosition, int childPosition) {
    //do nothing
  }

  @Override
  public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition,
      int toChildPosition, boolean result) {
    //do nothing
  }

  @Override
  public void onGroupDragStarted(int groupPosition) {
    // The provider is told first, then every bound row is rebound.
    if (provider != null) {
      provider.onGroupDragStarted(groupSectionType, groupPosition);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
    notifyDataSetChanged();
  }

  @Override
  public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    if (provider != null) {
      // Passes the collapse on to the provider keyed by this adapter's section type, as
      // onGroupExpand does for expansion.
      provider.onGroupCollapse(groupSectionType, groupPosition, fromUser, payload);
    }
  }

  @Override
  public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
    if (provider != null) {
      provider.onGroupExpand(groupSectionType, groupPosition, fromUser, payload);
    }
  }

  /**
   * Calls cleanUp on every recorded model and then empties the list, so a repeat call does nothing
   * until new binds add models.
   */
  public void cleanUpViewModels() {
    if (vms == null) {
      return;
    }

    for (RPPlayableItemVM vm : vms) {
      vm.cleanUp();
    }
    vms.clear();
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Every holder this adapter creates extends ExpandableListItemViewHolder, so the cast holds;
    // the holder cleans whichever model its binding currently has.
    ExpandableListItemViewHolder expandableHolder = (ExpandableListItemViewHolder) holder;
    expandableHolder.cleanUp();
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    cleanUp();
  }

  @Override
  public void cleanUp() {
    // After this, binds return early and counts and ids take their provider-null paths.
    provider = null;
    serviceSelectedListener = null;
    cleanUpViewModels();
    if (groups != null) {
      groups.removeOnListChangedCallback(listChangeCallback);
    }
    rpApp = null;
  }

  /**
   * Stores per holder the expand-state flags that the expandable item manager sets and reads back.
   */
  abstract class ExpandableListItemViewHolder<T extends RPPlayableItemVM>
      extends ViewHolder<T> implements ExpandableItemViewHolder {

    private final ExpandableItemState expandState = new ExpandableItemState();

    ExpandableListItemViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void setExpandStateFlags(int flag) {
      expandState.setFlags(flag);
    }

    @Override
    public int getExpandStateFlags() {
      return expandState.getFlags();
    }

    @Override
    public ExpandableItemState getExpandState() {
      return expandState;
    }

    @Override
    public abstract void setViewModel(T viewModel);

    @Override
    public abstract void cleanUp();
  }

  class GroupViewHolder extends ExpandableListItemViewHolder<RPPlayableGroupItemVM> {

    private final PlayableListItemGroupBinding binding;

    GroupViewHolder(PlayableListItemGroupBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void setViewModel(RPPlayableGroupItemVM viewModel) {
      binding.setViewModel(viewModel);
      // Applies the new model to the views right away instead of waiting for the next frame, so
      // the row shows its data before it is laid out.
      binding.executePendingBindings();
    }

    @Override
    public void cleanUp() {
      // The same model is also in vms, so cleanUpViewModels can call cleanUp on it again.
      RPPlayableItemVM vm = binding.getViewModel();
      if (vm != null) {
        vm.cleanUp();
      }
    }
  }

  class ChildViewHolder extends ExpandableListItemViewHolder<RPPlayableChildItemVM> {

    private final PlayableListItemChildBinding binding;

    ChildViewHolder(PlayableListItemChildBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void setViewModel(RPPlayableChildItemVM viewModel) {
      binding.setViewModel(viewModel);
      binding.executePendingBindings();
    }

    @Override
    public void cleanUp() {
      // Works the same way as the group holder's cleanUp.
      RPPlayableItemVM vm = binding.getViewModel();
      if (vm != null) {
        vm.cleanUp();
      }
    }
  }
}
