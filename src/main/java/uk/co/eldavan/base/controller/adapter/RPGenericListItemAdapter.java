/*
 * A RecyclerView adapter base in which every row is the shared simple list item layout, inflated
 * through data binding. Subclasses bind each item to a holder that exposes its binding.
 * Recent-search sections are capped at six rows by maxItems, which getItemCount applies. Detaching
 * from the RecyclerView calls cleanUp.
 */
package uk.co.eldavan.base.controller.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.databinding.SimpleListItemBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;

public abstract class RPGenericListItemAdapter<T>
        extends RecyclerView.Adapter<RPGenericListItemAdapter.ViewHolder>
        implements RPAdapter {
    private List<T> simpleListItems;
    protected final RPSection.SectionType sectionType;

    protected RPGenericListItemAdapter(final List<T> items, final RPSection.SectionType sectionType) {
        simpleListItems = items;
        this.sectionType = sectionType;
        // Field initialisers run before the constructor body, so this 6 replaces the MAX_VALUE
        // default below.
        if (sectionType == RPSection.SectionType.SEARCH_RECENT) maxItems = 6;
    }

    @Override public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final RPDataBindingComponent bindingComponent = RPDataBindingComponent.getInstance(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        final SimpleListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.simple_list_item, parent, false, bindingComponent);
        return new ViewHolder(binding);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        final T simpleListItemVM = getItem(position);
        if (simpleListItemVM == null) return;
        bind(holder, simpleListItemVM);
    }

    protected abstract void bind(final ViewHolder holder, final T simpleListItemVM);

    /**
     * A null list or an out-of-range position yields null, and onBindViewHolder then skips
     * binding.
     */
    private T getItem(int position) {
        if (simpleListItems == null || position >= simpleListItems.size()) {
            return null;
        }
        return simpleListItems.get(position);
    }

    @Override public int getItemCount() {
        // Returns the smaller of the list size and maxItems: 10 items with a cap of 6 give 6, 4
        // items give 4, and a null list gives 0.
        return simpleListItems == null ? 0 : simpleListItems.size() < maxItems ? simpleListItems.size() : maxItems;
    }

    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        cleanUp();
    }

    /**
     * The default of MAX_VALUE means that sections other than SEARCH_RECENT are in effect
     * uncapped.
     */
    protected int maxItems = Integer.MAX_VALUE;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SimpleListItemBinding binding;

        ViewHolder(SimpleListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Passes cleanUp on to the row's view model.
         */
        public void cleanUp() {
            // A holder recycled without a bind has no view model and is skipped.
            if (binding.getViewModel() != null) {
                binding.getViewModel().cleanUp();
            }
        }
    }
}
