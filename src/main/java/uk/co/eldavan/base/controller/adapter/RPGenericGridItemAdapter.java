/*
 * A RecyclerView adapter base over a list of items, with a holder type left to subclasses. It
 * looks items up by position and passes each one found to the subclass's bind. Detaching from the
 * RecyclerView triggers cleanUp.
 */
package uk.co.eldavan.base.controller.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.eldavan.base.model.section.RPSection;

public abstract class RPGenericGridItemAdapter<T, V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<V>
        implements RPAdapter {
    private List<T> simpleListItems;
    protected final RPSection.SectionType sectionType;

    protected RPGenericGridItemAdapter(final List<T> items, final RPSection.SectionType sectionType) {
        simpleListItems = items;
        this.sectionType = sectionType;
    }

    @Override public void onBindViewHolder(V holder, int position) {
        final T simpleListItemVM = getItem(position);
        // A missing list or a position past its end gives null, and binding is then skipped.
        if (simpleListItemVM == null) return;
        bind(holder, simpleListItemVM);
    }

    protected abstract void bind(V holder, T simpleListItemVM);

    private T getItem(int position) {
        // Only positions at or past the end are checked; negative positions reach List.get.
        if (simpleListItems == null || position >= simpleListItems.size()) {
            return null;
        }
        return simpleListItems.get(position);
    }

    @Override public int getItemCount() {
        // A null list counts as empty.
        return simpleListItems == null ? 0 : simpleListItems.size();
    }

    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Detaching is where the subclass's RPAdapter cleanUp runs.
        cleanUp();
    }
}
