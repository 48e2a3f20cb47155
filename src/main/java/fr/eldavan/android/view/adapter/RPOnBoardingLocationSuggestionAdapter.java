/*
 * Shows onboarding location suggestions in a RecyclerView and passes a tapped suggestion on to the
 * listener given at construction. Each bound row gets a new OnBoardingLocationSuggestionVM whose
 * view is this adapter, so a row selection travels through onLocationSelected to that listener.
 * updateServices compares the new list with the current one using DiffCallback, then swaps the
 * list in and dispatches only the changed rows. cleanUp clears every held reference, so it belongs
 * after the adapter is detached from its list, as the fragments do in onDestroyView.
 */
package fr.eldavan.android.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.utils.Utils;

import fr.eldavan.android.model.OnBoardingLocationResponse;
import fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.ObLocationSuggestionItemBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public class RPOnBoardingLocationSuggestionAdapter extends RecyclerView.Adapter<ViewHolder<OnBoardingLocationSuggestionVM>>
        implements OnBoardingLocationSuggestionVM.ViewInterface {

    private RPMainApplication rpApp;
    private RPDataBindingComponent dbComp;

    private List<OnBoardingLocationResponse.LocationSuggestion> locations;

    private LifecycleOwner lifecycleOwner;

    private OnBoardingLocationSuggestionVM.ViewInterface listener;

    public RPOnBoardingLocationSuggestionAdapter(final RPMainApplication rpApp,
                                                 final List<OnBoardingLocationResponse.LocationSuggestion> locations,
                                                 final LifecycleOwner lifecycleOwner,
                                                 final OnBoardingLocationSuggestionVM.ViewInterface listener) {
        this.rpApp = rpApp;
        // Built once here and passed to every row inflation, so rows share one binding component.
        this.dbComp = RPDataBindingComponent.getInstance(rpApp);
        this.locations = locations;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder<OnBoardingLocationSuggestionVM> onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final ObLocationSuggestionItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.ob_location_suggestion_item,
                        parent,
                        false,
                        dbComp);

        // Rows get the fragment's lifecycle so their bindings follow it.
        binding.setLifecycleOwner(lifecycleOwner);

        return new LocationSuggestionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder<OnBoardingLocationSuggestionVM> holder,
                                 final int position) {

        // Guards against a null list (cleanUp sets it to null) and against a position past the end
        // of the current list.
        if (holder != null && locations != null && position < locations.size()) {

            final OnBoardingLocationResponse.LocationSuggestion location = locations.get(position);

            // A null entry skips binding, so the row keeps whatever view model it had before.
            if (location == null) return;

            final OnBoardingLocationSuggestionVM vm =
                    new OnBoardingLocationSuggestionVM(rpApp, location);

            // The view model reports selections to this adapter, and onLocationSelected passes
            // them on to the listener.
            vm.setView(this);

            holder.setViewModel(vm);
        } // if
    }

    public void updateServices(@NonNull final List<OnBoardingLocationResponse.LocationSuggestion> locations) {
        // DiffCallback takes the new list first and the old list second, so the argument order
        // matters here.
        final DiffCallback diffCallback = new DiffCallback(locations,
                this.locations);

        // The diff is worked out while this.locations still holds the old list. For example, old
        // ["Paris","Lyon"] and new ["Lyon"] gives one removal at position 0.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        // The new list must be in place before dispatch, because the dispatched notifications lead
        // to getItemCount and onBindViewHolder, which read this field.
        this.locations = locations;

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onLocationSelected(OnBoardingLocationResponse.LocationSuggestion location) {
        // The listener is null after cleanUp or when none was supplied, and then selections are
        // dropped.
        if (listener == null) return;

        listener.onLocationSelected(location);
    }

    @Override
    public int getItemCount() {
        return locations == null ? 0 : locations.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder<OnBoardingLocationSuggestionVM> holder) {
        super.onViewRecycled(holder);
        // Calls clearDown on the view model of a row that is leaving the screen, before the row is
        // reused.
        holder.cleanUp();
    }

    private static class LocationSuggestionViewHolder extends ViewHolder<OnBoardingLocationSuggestionVM> {

        private final ObLocationSuggestionItemBinding binding;

        LocationSuggestionViewHolder(final ObLocationSuggestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        } // end constructor

        @Override
        public void setViewModel(final OnBoardingLocationSuggestionVM viewModel) {
            binding.setViewModel(viewModel);
            // Running the pending bindings now makes the row show its new view model at once, not
            // on the next frame.
            binding.executePendingBindings();
        } // end setViewModel

        @Override
        public void cleanUp() {
            final OnBoardingLocationSuggestionVM vm = binding.getViewModel();

            if (vm != null)
                vm.clearDown();

        } // end cleanUp
    }

    /**
     * After this call getItemCount returns 0 and onBindViewHolder binds nothing.
     */
    public void cleanUp() {
        this.rpApp = null;
        this.lifecycleOwner = null;
        this.locations = null;
        this.dbComp = null;
        this.listener = null;
    }

    /**
     * A null list on either side counts as an empty list.
     */
    public static class DiffCallback extends DiffUtil.Callback {

        private final List<OnBoardingLocationResponse.LocationSuggestion> newItems;
        private final List<OnBoardingLocationResponse.LocationSuggestion> oldItems;

        public DiffCallback(final List<OnBoardingLocationResponse.LocationSuggestion> newItems,
                            final List<OnBoardingLocationResponse.LocationSuggestion> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems == null ? 0 : newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final OnBoardingLocationResponse.LocationSuggestion oldService = oldItems
                    .get(oldItemPosition);

            final OnBoardingLocationResponse.LocationSuggestion newService = newItems
                    .get(newItemPosition);

            // A null entry never matches, so the diff treats it as removed on one side and
            // inserted on the other.
            if (oldService == null || newService == null) return false;

            // Items count as the same suggestion when their names compare equal under
            // Utils.safeStringCompare.
            return Utils.safeStringCompare(oldService.name, newService.name);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents match only when the coordinates match too, so a suggestion that keeps its
            // name but stands for another place is rebound.
            return areItemsTheSame(oldItemPosition, newItemPosition)
                    && oldItems.get(oldItemPosition).latitude == newItems.get(newItemPosition).latitude
                    && oldItems.get(oldItemPosition).longitude == newItems.get(newItemPosition).longitude;
        }
    }
}
