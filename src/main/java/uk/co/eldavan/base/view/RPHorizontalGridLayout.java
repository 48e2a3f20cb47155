/*
 * A grid layout manager that never scrolls vertically and whose span count follows the size of an
 * observable item list, capped at maxRows. getInstance works out the starting span, builds the
 * manager and subscribes the list-change callback. After that, every change to the list, of any
 * kind, recomputes the span through updateSpan. cleanUp must be called to unsubscribe, because
 * otherwise the list keeps a reference to this manager through the callback.
 */
package uk.co.eldavan.base.view;

import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public class RPHorizontalGridLayout extends RPWrappedGridLayoutManager {

    /**
     * Upper limit on the span count; it must be at least 1 while the list is non-empty, since
     * GridLayoutManager rejects a span count below 1.
     */
    public int maxRows;
    public ObservableArrayList items;

    public RPHorizontalGridLayout(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Layout requests made on this manager, including the one setSpanCount issues, do nothing
     * here; a new span shows up on the next layout started elsewhere.
     */
    @Override
    public void requestLayout () {
    }

    private void updateSpan()  {
        // Only applies a change, so a list edit that leaves the capped size the same sets nothing.
        if (getSpanCount(maxRows, items) != getSpanCount()) {
            setSpanCount(getSpanCount(maxRows, items));
        }
    }


    /**
     * Each callback ignores the range details and recomputes from the current list size.
     */
    private ObservableList.OnListChangedCallback onServicesChangeListener = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                updateSpan();
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                updateSpan();
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                updateSpan();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                updateSpan();
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                updateSpan();
            }

        };

    public static RPHorizontalGridLayout getInstance(Context context, int maxRows, int orientation, boolean reverseLayout, ObservableArrayList items){

        int spanCount = getSpanCount(maxRows, items);
        // The callback field is set before this constructor returns, so setItems can register it.
        RPHorizontalGridLayout layout = new RPHorizontalGridLayout(context, spanCount, orientation, reverseLayout);
        layout.setItems(items);
        layout.maxRows = maxRows;
        return layout;
    }

    protected void setItems(ObservableArrayList items)  {
        // A null list is ignored, which leaves items null with no callback registered.
        if (items == null) {
            return;
        }
        this.items = items;
        items.addOnListChangedCallback(onServicesChangeListener);
    }

    public static int getSpanCount(int maxRows, ObservableArrayList items) {
        if(items == null || items.size() == 0){
            return 1;
        }

        int spanCount = items.size();
        // Example: maxRows 3 gives 3 with 5 items and 2 with 2 items; a null or empty list gives
        // 1.
        return spanCount < maxRows ? spanCount : maxRows;
    }

    public void cleanUp(){
        if(items != null){
            items.removeOnListChangedCallback(onServicesChangeListener);
            // This only happens when a list was set; from then on, list changes no longer reach
            // updateSpan.
            onServicesChangeListener = null;
        }
    }
}
