/*
 * RecyclerView adapter for the onboarding category list. Each row gets a new
 * OnBoardingStationCategoryVM built from its category and the one observable selection list passed
 * in, so every row reads and writes the same selection set the caller holds. updateServices swaps
 * in a new list and lets DiffUtil work out the smallest set of row changes. A recycled row clears
 * its view model, and cleanUp drops the adapter's references once the list is no longer shown.
 */
package fr.eldavan.android.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.utils.Utils;

import fr.eldavan.android.model.StationCategory;
import fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM;

import java.util.List;
import java.util.Objects;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.ObStationCategoryItemBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public class RPOnBoardingCategoriesAdapter
        extends RecyclerView.Adapter<ViewHolder<OnBoardingStationCategoryVM>> {

    //region Variables
    private RPMainApplication rpApp;
    /**
     * Passed to every inflate call so the rows' binding adapters come from this component.
     */
    private RPDataBindingComponent dbComp;
    private List<StationCategory> categories;
    private LifecycleOwner lifecycleOwner;
    /**
     * The same instance is handed to every row view model and is never replaced, so the selection
     * outlives list updates.
     */
    private final ObservableArrayList<String> selectedCategoryIds;
    //endregion

    //region Static class
    private static class StationCategoryViewHolder
            extends ViewHolder<OnBoardingStationCategoryVM> {
        private final ObStationCategoryItemBinding binding;

        StationCategoryViewHolder(ObStationCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setViewModel(OnBoardingStationCategoryVM viewModel) {
            binding.setViewModel(viewModel);
            // Applies the new view model at once, so a rebound row never shows the previous
            // category's data.
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Only the view model currently bound is cleared; a holder that was never bound has
            // none.
            OnBoardingStationCategoryVM vm = binding.getViewModel();
            if (vm != null) {
                vm.clearDown();
            }
        }
    }
    //endregion

    //region ctor
    public RPOnBoardingCategoriesAdapter(RPMainApplication rpApp,
                                         List<StationCategory> categories,
                                         LifecycleOwner lifecycleOwner,
                                         ObservableArrayList<String> selectedCategoryIds) {
        this.rpApp = rpApp;
        // Fetched once here and reused for every row instead of per inflate.
        this.dbComp = RPDataBindingComponent.getInstance(rpApp);
        this.categories = categories;
        this.lifecycleOwner = lifecycleOwner;
        this.selectedCategoryIds = selectedCategoryIds;
    }
    //endregion

    //region RecyclerView.Adapter members
    @NonNull
    @Override
    public ViewHolder<OnBoardingStationCategoryVM> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ObStationCategoryItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.ob_station_category_item,
                parent,
                false,
                dbComp);
        // Gives the row binding a lifecycle so observable data in the layout keeps the row up to
        // date.
        binding.setLifecycleOwner(lifecycleOwner);
        return new StationCategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<OnBoardingStationCategoryVM> holder,
                                 int position) {
        if (holder == null) {
            return;
        }
        // Positions past the list end and a null list are skipped, and so is a null category; the
        // holder then keeps whatever it showed before.
        if (categories == null || position >= categories.size()) {
            return;
        }
        StationCategory category = categories.get(position);
        if (category == null) {
            return;
        }
        // A new view model is made on every bind, so rows never share per-row state; only
        // selectedCategoryIds is shared.
        holder.setViewModel(new OnBoardingStationCategoryVM(rpApp, category, selectedCategoryIds));
    }

    @Override
    public int getItemCount() {
        // After cleanUp the list is null, so the adapter reports no rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder<OnBoardingStationCategoryVM> holder) {
        super.onViewRecycled(holder);
        // Releases the row's view model as the holder goes back to the pool.
        holder.cleanUp();
    }
    //endregion

    //region Public accessible methods
    public void updateServices(List<StationCategory> updatedCategories) {
        // The diff is worked out before categories is replaced, and dispatch runs after, because
        // the notifications make RecyclerView query getItemCount and rebind from the new list.
        // Example: old ids [a, b] and new ids [b, c] give one removal for a, one insertion for c,
        // and b kept in place.
        DiffCallback callback = new DiffCallback(updatedCategories, categories);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        this.categories = updatedCategories;
        diffResult.dispatchUpdatesTo(this);
    }
    //endregion

    //region Diff callback
    public static class DiffCallback extends DiffUtil.Callback {

        private final List<StationCategory> newItems;
        private final List<StationCategory> oldItems;

        /**
         * Note the argument order: the new list comes first, then the old one.
         */
        public DiffCallback(List<StationCategory> newItems, List<StationCategory> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so DiffUtil never calls get on it.
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems == null ? 0 : newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            StationCategory oldCategory = oldItems.get(oldItemPosition);
            StationCategory newCategory = newItems.get(newItemPosition);
            // Rows match by id via Utils.safeStringCompare; a null entry on either side never
            // matches, so it is treated as removed and inserted.
            return oldCategory != null && newCategory != null && Utils.safeStringCompare(oldCategory.id, newCategory.id);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents are equal only when ids match and the categories themselves are equal, so a
            // category changed under the same id is rebound by the diff.
            return areItemsTheSame(oldItemPosition, newItemPosition)
                    && Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }
    }
    //endregion

    //region Clean up
    public void cleanUp() {
        rpApp = null;
        lifecycleOwner = null;

        // Clearing the list empties the adapter; the shared selection list is left to its owner.
        categories = null;

        dbComp = null;
    }
    //endregion
}
