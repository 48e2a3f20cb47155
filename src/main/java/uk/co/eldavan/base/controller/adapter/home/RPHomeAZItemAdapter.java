/*
 * Shows a grid of plain strings, one az_grid_item cell each, through RPGenericGridItemAdapter.
 * bind wraps each string in a new RPSimpleGridItemVM that carries the section type and the
 * selection listener. When a row is recycled, its holder cleans up the view model it was given.
 * cleanUp only drops the listener, so view models built after that call get a null listener.
 */
package uk.co.eldavan.base.controller.adapter.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.RPGenericGridItemAdapter;
import uk.co.eldavan.base.databinding.AzGridItemBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM;

public class RPHomeAZItemAdapter extends RPGenericGridItemAdapter<String, RPHomeAZItemAdapter.ViewHolder> {

    /**
     * Not final because cleanUp sets it to null.
     */
    private RPSimpleGridItemVM.OnItemSelectedListener listener;

    public RPHomeAZItemAdapter(List<String> items, RPSection.SectionType sectionType, RPSimpleGridItemVM.OnItemSelectedListener listener) {
        super(items, sectionType);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the data binding component to inflate makes the layout's binding expressions use
        // its adapters.
        RPDataBindingComponent dbComp = RPDataBindingComponent.getInstance(parent.getContext());

        AzGridItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.az_grid_item, parent, false, dbComp);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    protected void bind(ViewHolder holder, String item) {
        // Null holders or strings are skipped, and the cell keeps whatever view model it last had.
        if(holder == null || item == null) {
            return;
        }

        // A fresh view model is made on every bind, so a reused holder never shows the previous
        // item's state. The old one is cleaned up in onViewRecycled.
        RPSimpleGridItemVM vm = new RPSimpleGridItemVM(item, sectionType, listener);
        holder.binding.setViewModel(vm);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.cleanUp();
    }


    @Override
    public void cleanUp() {
        // Holders are not touched here; each one is cleaned when it is recycled.
        listener = null;
    }

    /**
     * A non-static inner class, so each holder belongs to one adapter instance.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        public final AzGridItemBinding binding;

        public ViewHolder(final AzGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Cleans up the view model if one was set; a holder recycled without a bind is skipped.
         */
        public void cleanUp(){
            RPSimpleGridItemVM vm = binding.getViewModel();
            if (vm != null) {
                vm.cleanUp();
            }
        }
    }
}
