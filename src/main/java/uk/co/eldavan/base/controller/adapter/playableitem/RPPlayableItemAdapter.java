/*
 * Adapts an observable list of services to a RecyclerView. Every row uses one layout, picked by
 * the LayoutType given at construction. Each bind wraps the service at that position in a fresh
 * RPPlayableItemVM and hands it to one of the private holder classes, each of which owns the
 * generated binding for its layout. The constructor registers an RPListChangeCallback on the list,
 * so changes to the list reach the adapter through that callback. The adapter also serves
 * fast-scroll section titles and drag-to-reorder. cleanUp detaches the callback and drops its
 * references; it runs when the adapter leaves its RecyclerView.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.RPListChangeCallback;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleFiveBinding;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleFourBinding;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleOneBinding;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleSixBinding;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleThreeBinding;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleTwoBinding;
import uk.co.eldavan.base.databinding.PlayableListItemBinding;
import uk.co.eldavan.base.databinding.PlayableListShowItemBinding;
import uk.co.eldavan.base.databinding.StationScheduleListItemBinding;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.Services.Service;
import uk.co.eldavan.base.model.Services.ServiceType;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPStationScheduleItemVM;

/**
 * Recycler View adapter for playable items, shown as grid or list items
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RPPlayableItemAdapter extends RecyclerView.Adapter<ViewHolder<RPPlayableItemVM>>
        implements SectionTitleProvider, DraggableItemAdapter<ViewHolder<RPPlayableItemVM>>, RPAdapter {
    // The ordinal of each constant is used as the RecyclerView view type. Reordering the constants
    // changes the numbers, but creation and lookup both use ordinal(), so they stay in step.
    public enum LayoutType {
        GRID_STYLE_HEADER, GRID_STYLE_ONE, GRID_STYLE_TWO, GRID_STYLE_THREE, GRID_STYLE_FOUR, GRID_STYLE_FIVE,
        GRID_STYLE_SIX, LIST, LIST_SHOW, LIST_STATION_SCHEDULE
    }

    protected RPMainApplication rpApp;
    protected final RPDataBindingComponent dbComp;
    protected final RPSection.SectionType sectionType;
    private final LayoutType layoutType;
    // The backing list is also the list the change callback is registered on. It is set to null by
    // cleanUp, and after that the count is 0 and binds do nothing.
    protected ObservableArrayList<Service> services;
    protected RPPlayableItemVM.PlayableItemInterface listener;
    protected RPListChangeCallback listChangeCallback;
    // Bound to the application's main looper, or null when no application is given. It is passed
    // on to the change callback.
    protected Handler handler;
    // Caps the visible count without trimming the list. For example, with 12 services and maxItems
    // 6, only the first 6 are shown.
    protected int maxItems = Integer.MAX_VALUE;

    public RPPlayableItemAdapter(RPMainApplication application, ObservableArrayList<Service> services,
                                 LayoutType layoutType, RPSection.SectionType sectionType,
                                 RPPlayableItemVM.PlayableItemInterface listener, boolean dispatchOnHandler) {
        // Delegates with no cap on the number of items.
        this(application, services, layoutType, sectionType, listener, Integer.MAX_VALUE, dispatchOnHandler);
    }

    public RPPlayableItemAdapter(RPMainApplication application, ObservableArrayList<Service> services,
                                 LayoutType layoutType, RPSection.SectionType sectionType,
                                 RPPlayableItemVM.PlayableItemInterface listener, int maxItems,
                                 boolean dispatchOnHandler) {
        rpApp = application;
        dbComp = RPDataBindingComponent.getInstance(application);
        this.services = services;
        this.layoutType = layoutType;
        this.sectionType = sectionType;
        this.listener = listener;
        this.maxItems = maxItems;
        handler = null;
        // With a null application, no Handler is made, and a null one is passed on to the
        // callback.
        if (application != null) {
            handler = new Handler(application.getMainLooper());
        }
        // This must run after this.services is assigned, because the callback is registered on the
        // field, not on the parameter.
        addListChangeCallback(handler, dispatchOnHandler, services);
    }

    public RPListChangeCallback getListChangeCallback() {
        return listChangeCallback;
    }

    protected void addListChangeCallback(Handler handler, boolean checkUIThead,
                                         ObservableArrayList<Service> services) {
        // With no list there is nothing to observe, so listChangeCallback stays null.
        if (services == null) return;
        listChangeCallback = new RPListChangeCallback(handler, this, checkUIThead);
        this.services.addOnListChangedCallback(listChangeCallback);
    }

    @Override
    public ViewHolder<RPPlayableItemVM> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch matches the ordinal returned by getItemViewType and inflates the matching
        // layout through dbComp, so that component's binding adapters apply to the inflated views.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LayoutType.GRID_STYLE_ONE.ordinal()) {
            PlayableGridItemStyleOneBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_grid_item_style_one, parent, false, dbComp);
            return new GridItemStyleOneViewHolder(binding);
        }
        if (viewType == LayoutType.GRID_STYLE_TWO.ordinal()) {
            PlayableGridItemStyleTwoBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_grid_item_style_two, parent, false, dbComp);
            return new GridItemStyleTwoViewHolder(binding);
        }
        if (viewType == LayoutType.GRID_STYLE_THREE.ordinal()) {
            PlayableGridItemStyleThreeBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_grid_item_style_three, parent, false, dbComp);
            return new GridItemStyleThreeViewHolder(binding);
        }
        if (viewType == LayoutType.GRID_STYLE_FOUR.ordinal()) {
            PlayableGridItemStyleFourBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_grid_item_style_four, parent, false, dbComp);
            return new GridItemStyleFourViewHolder(binding);
        }
        if (viewType == LayoutType.GRID_STYLE_FIVE.ordinal()) {
            PlayableGridItemStyleFiveBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_grid_item_style_five, parent, false, dbComp);
            return new GridItemStyleFiveViewHolder(binding);
        }
        if (viewType == LayoutType.GRID_STYLE_SIX.ordinal()) {
            PlayableGridItemStyleSixBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_grid_item_style_six, parent, false, dbComp);
            return new GridItemStyleSixViewHolder(binding);
        }
        if (viewType == LayoutType.LIST.ordinal()) {
            PlayableListItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_list_item, parent, false, dbComp);
            return new ListItemViewHolder(binding);
        }
        if (viewType == LayoutType.LIST_SHOW.ordinal()) {
            PlayableListShowItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.playable_list_show_item, parent, false, dbComp);
            return new ListShowItemViewHolder(binding);
        }
        if (viewType == LayoutType.LIST_STATION_SCHEDULE.ordinal()) {
            StationScheduleListItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.station_schedule_list_item, parent, false, dbComp);
            return new ListStationScheduleItemViewHolder(binding);
        }

        return null;
    }

    @Override
    public String getSectionTitle(int position) {
        String st = "";
        // Gives the fast-scroll label for a position. It falls back to an empty string when the
        // list is gone, the position is past the end, or the entry is null.
        if (services != null && position < services.size()) {
            Service service = services.get(position);
            if (service != null) st = service.getAlphanumericKey();
        }
        return st;
    }

    @Override
    public void onBindViewHolder(ViewHolder<RPPlayableItemVM> holder, int position) {
        // Binding can arrive after cleanUp or while the list is shrinking, so a missing list or an
        // out-of-range position leaves the holder as it was.
        if (holder == null || services == null || position >= services.size()) return;

        Log.d("Bind item for section " + sectionType + " at position " + position);

        Service service = services.get(position);
        if (service == null) return;
        // A new view model is built on every bind and given the whole list, the section type and
        // the listener. The old one is released when the holder is recycled.
        holder.setViewModel(new RPPlayableItemVM(rpApp, service, services, sectionType, listener));
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one view type, so the position is ignored. A null layout type falls
        // back to LIST.
        if (layoutType == null) return LayoutType.LIST.ordinal();
        return layoutType.ordinal();
    }

    @Override
    public int getItemCount() {
        if (services == null) return 0;
        // This is the smaller of the list size and maxItems.
        return (services.size() < maxItems) ? services.size() : maxItems;
    }

    @Override
    public long getItemId(int position) {
        // An empty or null list, or a null entry, gives id 0.
        if (Utils.isEmpty(services) || services.get(position) == null) return 0;
        Service service = services.get(position);
        if (service == null) return position;
        // Live services use their id parsed as a long, so a non-numeric id makes Long.parseLong
        // throw NumberFormatException.
        if (service.getServiceType() == ServiceType.LIVE) return Long.parseLong(service.getId());
        // Outside the four show-oriented section types, the id is the on-demand service's index
        // from Services. Inside them, it is the series' index in SeriesOnDemandFeed.
        if (sectionType != RPSection.SectionType.OD_CATEGORY &&
                sectionType != RPSection.SectionType.FAVOURITE_SHOWS &&
                sectionType != RPSection.SectionType.RECOMMENDED_ON_DEMAND &&
                sectionType != RPSection.SectionType.WHATS_ON_SHOWS)
            return Services.getInstance().getIndexOfOdService(services.get(position));
        return SeriesOnDemandFeed.indexOfSeries(service.getSeriesId());
    }

    // Any item may be dragged from any touch point.
    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        return true;
    }

    // Null means no limit on where within the list an item can be moved.
    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        return null;
    }

    // The move is applied as a remove followed by an insert on the observable list, so the change
    // callback sees both. For example, moving from 1 to 3 in [A,B,C,D,E] gives [A,C,D,E] and then
    // [A,C,D,B,E].
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Service service = services.remove(fromPosition);
        services.add(toPosition, service);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Every visible row is redrawn at the start and at the end of a drag.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ViewHolder<RPPlayableItemVM> holder) {
        // Releases the view model the holder last bound.
        holder.cleanUp();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The adapter is torn down as soon as it is removed from a RecyclerView. It is not meant
        // to be reattached afterwards.
        cleanUp();
    }

    @Override
    public void cleanUp() {
        listener = null;
        // The callback must be removed while the list reference is still held. Once services is
        // null, the registration can no longer be undone.
        if (services != null) services.removeOnListChangedCallback(listChangeCallback);
        services = null;
        if (listChangeCallback != null) listChangeCallback.cleanUp();
        listChangeCallback = null;
        rpApp = null;
    }

    // This holder and the six below it follow one pattern: hold the generated binding, set the
    // view model on bind, and clean up whatever view model the binding still has.
    private class GridItemStyleOneViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemStyleOneBinding binding;

        GridItemStyleOneViewHolder(PlayableGridItemStyleOneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            // Applies the bindings at once, so that a recycled view shows the new item before it
            // is measured and drawn.
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class GridItemStyleTwoViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemStyleTwoBinding binding;

        GridItemStyleTwoViewHolder(PlayableGridItemStyleTwoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class GridItemStyleThreeViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemStyleThreeBinding binding;

        GridItemStyleThreeViewHolder(PlayableGridItemStyleThreeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class GridItemStyleFourViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemStyleFourBinding binding;

        GridItemStyleFourViewHolder(PlayableGridItemStyleFourBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class GridItemStyleFiveViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemStyleFiveBinding binding;

        GridItemStyleFiveViewHolder(PlayableGridItemStyleFiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class GridItemStyleSixViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemStyleSixBinding binding;

        GridItemStyleSixViewHolder(PlayableGridItemStyleSixBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class ListItemViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableListItemBinding binding;

        ListItemViewHolder(PlayableListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    private class ListShowItemViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableListShowItemBinding binding;

        ListShowItemViewHolder(PlayableListShowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            // Only the row at adapter position 0 shows the header part of the layout.
            binding.setShowHeader(getAdapterPosition() == 0);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

    // The playable view model is wrapped in a station-schedule view model, which this holder owns
    // and releases itself.
    private class ListStationScheduleItemViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final StationScheduleListItemBinding binding;
        private RPStationScheduleItemVM vm;

        ListStationScheduleItemViewHolder(StationScheduleListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            // A new schedule view model is made on each bind and initialised from the playable
            // one.
            vm = new RPStationScheduleItemVM();
            vm.init(viewModel);
            binding.setViewModel(vm);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Only the schedule view model is cleared here. The wrapped playable view model is not
            // cleaned up by this holder.
            if (vm != null) {
                vm.clearDown();
                vm = null;
            }
        }
    }
}
