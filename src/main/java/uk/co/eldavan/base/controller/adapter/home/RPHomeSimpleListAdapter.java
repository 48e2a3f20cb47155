/*
 * Lists strings from an observable list and keeps the adapter in step with that list through an
 * RPListChangeCallback registered at construction. When a context is given, the callback gets a
 * handler on the main looper. Each bind makes a fresh RPSimpleListItemVM from the string, section
 * type and item listener. cleanUp unregisters the callback and drops the listener; recycled
 * holders clean themselves.
 */
package uk.co.eldavan.base.controller.adapter.home;

import android.content.Context;
import android.os.Handler;

import androidx.databinding.ObservableArrayList;

import uk.co.eldavan.base.controller.adapter.RPGenericListItemAdapter;
import uk.co.eldavan.base.controller.adapter.RPListChangeCallback;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.view.RPSimpleListItemVM;

public class RPHomeSimpleListAdapter extends RPGenericListItemAdapter<String> {

    /**
     * Kept so cleanUp can unregister from the same list it registered on.
     */
    private final ObservableArrayList<String> items;
    private RPSimpleListItemVM.SimpleListItemInterface simpleListItemListener;
    private RPListChangeCallback listChangeCallback;

    public RPHomeSimpleListAdapter(Context context, ObservableArrayList<String> items, RPSection.SectionType sectionType, RPSimpleListItemVM.SimpleListItemInterface simpleListItemListener) {
        super(items, sectionType);
        this.items = items;
        this.simpleListItemListener = simpleListItemListener;

        // Without a context the handler stays null, and the callback is still created with that
        // null handler.
        Handler handler = null;
        if(context != null) {
            handler = new Handler(context.getMainLooper());
        }

        // With no list there is nothing to observe, so listChangeCallback stays null.
        if(items == null) {
            return;
        }

        listChangeCallback = new RPListChangeCallback(handler, this, false);
        items.addOnListChangedCallback(listChangeCallback);
    }

    @Override
    protected void bind(ViewHolder holder, String item) {
        if (holder == null || item == null) {
            return;
        }

        RPSimpleListItemVM vm = new RPSimpleListItemVM(item, sectionType, simpleListItemListener);
        holder.binding.setViewModel(vm);
    }

    @Override
    public void cleanUp() {
        if(items != null) {
            // Runs only when a list exists, which is also the only case where a callback was
            // registered.
            items.removeOnListChangedCallback(listChangeCallback);
        }

        // The list itself is not cleared; only this adapter's links to it and to the listener are
        // cut.
        simpleListItemListener = null;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.cleanUp();
    }
}
