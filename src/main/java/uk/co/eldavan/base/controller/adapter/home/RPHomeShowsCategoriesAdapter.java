/*
 * Shows string categories as grid cells inflated from category_grid_item_inverse. Each bound
 * string gets its own RPSimpleGridItemVM, built from the string, the adapter's section type and
 * the selection listener. onViewRecycled asks the holder to clean up that view model. The
 * adapter's own cleanUp releases only the listener.
 */
package uk.co.eldavan.base.controller.adapter.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.RPGenericGridItemAdapter;
import uk.co.eldavan.base.databinding.CategoryGridItemInverseBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM;

public class RPHomeShowsCategoriesAdapter extends RPGenericGridItemAdapter<String, RPHomeShowsCategoriesAdapter.ViewHolder> {

    /**
     * Cleared by cleanUp; view models created after that receive null as their listener.
     */
    private RPSimpleGridItemVM.OnItemSelectedListener listener;

    public RPHomeShowsCategoriesAdapter(List<String> items, RPSection.SectionType sectionType, RPSimpleGridItemVM.OnItemSelectedListener listener) {
        super(items, sectionType);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The same binding component is fetched for each new holder, from the parent's context.
        RPDataBindingComponent dbComp = RPDataBindingComponent.getInstance(parent.getContext());

        // attachToParent is false because RecyclerView adds the row view itself.
        CategoryGridItemInverseBinding binding = DataBindingUtil.inflate(inflater, R.layout.category_grid_item_inverse, parent, false, dbComp);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    protected void bind(ViewHolder holder, String item) {
        // A null string leaves the holder bound to whatever view model it had before.
        if(holder == null || item == null) {
            return;
        }

        // Built per bind rather than per holder, so the string and listener always match the
        // current row.
        RPSimpleGridItemVM vm = new RPSimpleGridItemVM(item, sectionType, listener);
        holder.binding.setViewModel(vm);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Releases the outgoing view model before the holder is rebound to another string.
        holder.cleanUp();
    }


    @Override
    public void cleanUp() {
        // Drops the listener reference only; bound rows keep their view models until they are
        // recycled.
        listener = null;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        public final CategoryGridItemInverseBinding binding;

        public ViewHolder(final CategoryGridItemInverseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Does nothing if this holder was never bound, because getViewModel() would be null.
         */
        public void cleanUp(){
            RPSimpleGridItemVM vm = binding.getViewModel();
            if (vm != null) {
                vm.cleanUp();
            }
        }
    }
}
