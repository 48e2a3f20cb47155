/*
 * Shows the tracks in an observable list of OnAirItem. The constructor registers a list-change
 * callback, which is given a main-looper handler when a context exists. Each row is a
 * NowPlayingItemViewHolder inflated from now_playing_item. It binds a new RPNowPlayingTrackVM and
 * hands itself to that view model as its view. onViewRecycled clears a row's view model. Detaching
 * from the RecyclerView runs cleanUp, which releases the callback. Registration happens only in
 * the constructor, so a detached adapter does not start observing again by being reattached.
 */
package uk.co.eldavan.base.controller.adapter.onair;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.RPListChangeCallback;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.NowPlayingItemBinding;
import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPNowPlayingTrackVM;

public class RPNowPlayingTracksAdapter extends RecyclerView.Adapter <ViewHolder<RPNowPlayingTrackVM>> implements RPAdapter {

    /**
     * Fetched once from the application context and reused for every inflate.
     */
    private final RPDataBindingComponent dbComp;
    private final ObservableArrayList<OnAirItem> onAirItems;
    protected RPListChangeCallback listChangeCallback;
    private Handler handler;

    public RPNowPlayingTracksAdapter(RPMainApplication context, ObservableArrayList<OnAirItem> onAirItems) {
        this.dbComp = RPDataBindingComponent.getInstance(context);
        this.onAirItems = onAirItems;

        Handler handler = null;
        if (context != null) {
            handler = new Handler(context.getMainLooper());
        }
        this.handler = handler;

        // Registered as the outer callback (isInner false) on the list this adapter displays.
        addListChangeCallback(handler, false, onAirItems);
    }

    /**
     * Protected so a subclass can register on another list or as an inner adapter. With a null
     * list nothing is registered, and cleanUp then finds no callback.
     */
    protected void addListChangeCallback(Handler handler, boolean isInner, ObservableArrayList<OnAirItem> items) {
        if (items == null) {
            return;
        }

        listChangeCallback = new RPListChangeCallback(handler, this, isInner);
        items.addOnListChangedCallback(listChangeCallback);
    }

    @Override
    public ViewHolder<RPNowPlayingTrackVM> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        NowPlayingItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.now_playing_item, parent, false, dbComp);
        ViewHolder<RPNowPlayingTrackVM> viewHolder = new NowPlayingItemViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<RPNowPlayingTrackVM> holder, int position) {
        // Guards against a position past the current size, and against binding with no list. In
        // either case the holder keeps its previous view model.
        if(holder == null || onAirItems == null || position >= onAirItems.size()) {
            return;
        }

        OnAirItem onAirItem = onAirItems.get(position);
        // A null slot in the list is skipped the same way.
        if (onAirItem == null) {
            return;
        }

        RPNowPlayingTrackVM vm = new RPNowPlayingTrackVM(onAirItem);
        holder.setViewModel(vm);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks onBindViewHolder for a
        // position.
        return onAirItems == null ? 0 : onAirItems.size();
    }

    @Override
    public void onViewRecycled(ViewHolder<RPNowPlayingTrackVM> holder) {
        holder.cleanUp();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Detach is the teardown point; the list itself is left as it is.
        cleanUp();
    }

    @Override
    public void cleanUp() {
        if (listChangeCallback != null) {
            listChangeCallback.cleanUp();
            // Setting the field to null makes a second cleanUp call do nothing.
            listChangeCallback = null;
        }
    }

    /**
     * Static, so a holder holds no reference to the adapter. It implements ViewInterface so the
     * view model can talk back to the row.
     */
    private static class NowPlayingItemViewHolder extends ViewHolder<RPNowPlayingTrackVM> implements RPNowPlayingTrackVM.ViewInterface{
        private final NowPlayingItemBinding binding;

        NowPlayingItemViewHolder(NowPlayingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPNowPlayingTrackVM vm) {
            if (vm != null) {
                // The holder is attached as the view model's view before the view model reaches
                // the binding.
                vm.setView(this);
            }
            this.binding.setViewModel(vm);
            // Applies the new values at once rather than on the next frame, so a reused row does
            // not briefly show the old track.
            this.binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Reads the view model back from the binding; it is null if the holder was never
            // bound.
            RPNowPlayingTrackVM vm = binding.getViewModel();
            if(vm != null) {
                vm.clearDown();
            }
        }
    }
}
