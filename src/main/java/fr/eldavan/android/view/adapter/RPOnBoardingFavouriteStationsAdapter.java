/*
 * RecyclerView adapter for the onboarding favourite-station list. Each row gets a new
 * OnBoardingFavouriteStationVM built from its Services.Service entry. updateServices swaps in a
 * new list and lets DiffUtil work out the row changes, matching stations by live service id. A
 * recycled row clears its view model, and cleanUp drops the adapter's references once the list is
 * no longer shown.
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

import fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM;

import java.util.List;
import java.util.Objects;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.ObFavouriteStationItemBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public class RPOnBoardingFavouriteStationsAdapter
        extends RecyclerView.Adapter<ViewHolder<OnBoardingFavouriteStationVM>> {

    //region Variables
    private RPMainApplication rpApp;
    /**
     * Passed to every inflate call so the rows' binding adapters come from this component.
     */
    private RPDataBindingComponent dbComp;
    private List<Services.Service> services;
    private LifecycleOwner lifecycleOwner;
    //endregion

    //region Static class
    private static class FavouriteStationViewHolder
            extends ViewHolder<OnBoardingFavouriteStationVM> {
        private final ObFavouriteStationItemBinding binding;

        FavouriteStationViewHolder(ObFavouriteStationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setViewModel(OnBoardingFavouriteStationVM viewModel) {
            binding.setViewModel(viewModel);
            // Applies the new view model at once, so a rebound row never shows the previous
            // station.
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Only the view model currently bound is cleared; a holder that was never bound has
            // none.
            OnBoardingFavouriteStationVM vm = binding.getViewModel();
            if (vm != null) {
                vm.clearDown();
            }
        }
    }
    //endregion

    //region ctor
    public RPOnBoardingFavouriteStationsAdapter(RPMainApplication rpApp,
                                                List<Services.Service> services,
                                                LifecycleOwner lifecycleOwner) {
        this.rpApp = rpApp;
        this.dbComp = RPDataBindingComponent.getInstance(rpApp);
        this.services = services;
        this.lifecycleOwner = lifecycleOwner;
    }
    //endregion

    //region RecyclerView.Adapter members
    @NonNull
    @Override
    public ViewHolder<OnBoardingFavouriteStationVM> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ObFavouriteStationItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.ob_favourite_station_item,
                parent,
                false,
                dbComp);
        // Gives the row binding a lifecycle so observable data in the layout keeps the row up to
        // date.
        binding.setLifecycleOwner(lifecycleOwner);
        return new FavouriteStationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<OnBoardingFavouriteStationVM> holder,
                                 int position) {
        if (holder == null) {
            return;
        }
        // A null list, a position past its end or a null entry skips the bind; the holder then
        // keeps what it showed before.
        if (services == null || position >= services.size()) {
            return;
        }
        Services.Service service = services.get(position);
        if (service == null) {
            return;
        }
        // A new view model per bind keeps each row's state separate from the others.
        holder.setViewModel(new OnBoardingFavouriteStationVM(rpApp, service));
    }

    @Override
    public int getItemCount() {
        // After cleanUp the list is null, so the adapter reports no rows.
        return services == null ? 0 : services.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder<OnBoardingFavouriteStationVM> holder) {
        super.onViewRecycled(holder);
        // Releases the row's view model as the holder goes back to the pool.
        holder.cleanUp();
    }
    //endregion

    //region Public accessible methods
    public void updateServices(List<Services.Service> updatedServices) {
        // The diff is worked out against the old list before services is replaced, and dispatch
        // runs last because its notifications make RecyclerView read the new list. Example: old
        // live ids [x, y] and new [y, z] remove x, insert z and keep y.
        DiffCallback callback = new DiffCallback(updatedServices, services);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        this.services = updatedServices;
        diffResult.dispatchUpdatesTo(this);
    }
    //endregion

    //region Diff callback
    public static class DiffCallback extends DiffUtil.Callback {

        private final List<Services.Service> newItems;
        private final List<Services.Service> oldItems;

        /**
         * Note the argument order: the new list comes first, then the old one.
         */
        public DiffCallback(List<Services.Service> newItems, List<Services.Service> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so DiffUtil never indexes into it.
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems == null ? 0 : newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Services.Service oldService = oldItems.get(oldItemPosition);
            Services.Service newService = newItems.get(newItemPosition);
            // Stations match by live service id via Utils.safeStringCompare; a null entry never
            // matches anything.
            return oldService != null && newService != null &&
                    Utils.safeStringCompare(oldService.getLiveServiceId(), newService.getLiveServiceId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents are equal only when the station entries themselves are equal, so changes to
            // a station's other data are rebound by the diff.
            return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }
    }
    //endregion

    //region Clean up
    public void cleanUp() {
        rpApp = null;
        lifecycleOwner = null;

        // With the list gone, getItemCount is 0 and any later bind is skipped.
        services = null;

        dbComp = null;
    }
    //endregion
}
