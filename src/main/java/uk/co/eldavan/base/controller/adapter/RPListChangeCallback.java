/*
 * Relays ObservableList change events to a RecyclerView adapter. Each event posts a Runnable on
 * the handler, so the adapter is notified on that handler's thread rather than on the caller's.
 * Moves become a full refresh, and changes and inserts keep their ranges. An onChanged on an empty
 * list is dropped. Removals that leave the list empty are dropped unless notifyIfEmpty is set.
 * cleanUp detaches the handler and the adapter, and later events then do nothing.
 */
package uk.co.eldavan.base.controller.adapter;

import android.os.Handler;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.utils.RPUtils;

public class RPListChangeCallback extends ObservableList.OnListChangedCallback {
    protected Handler handler;
    protected RecyclerView.Adapter adapter;
    /**
     * This flag only affects removals; onChanged ignores empty lists whatever its value.
     */
    protected final boolean notifyIfEmpty;

    public RPListChangeCallback(Handler handler, RecyclerView.Adapter adapter, final boolean notifyIfEmpty) {
        this.handler = handler;
        this.adapter = adapter;
        this.notifyIfEmpty = notifyIfEmpty;
    }

    @Override public void onChanged(final ObservableList sender) {
        // A whole-list change that leaves the list empty does not refresh the adapter.
        if (handler == null || RPUtils.isEmpty(sender)) return;
        handler.post(new Runnable() {
            @Override public void run() {
                // The adapter is checked again at run time because cleanUp may clear it after
                // posting and before the Runnable runs.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }

    @Override public void onItemRangeChanged(final ObservableList sender, final int positionStart, final int itemCount) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override public void run() {
                if (adapter != null) adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        });

    }

    @Override public void onItemRangeInserted(final ObservableList sender, final int positionStart, final int itemCount) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override public void run() {
                if (adapter != null) {
                    Log.d("onItemRangeInserted");
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        });
    }

    @Override public void onItemRangeMoved(final ObservableList sender, final int fromPosition, final int toPosition, final int itemCount) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override public void run() {
                // A move is sent as a full data-set change, so fromPosition, toPosition and
                // itemCount are not used.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }

    @Override public void onItemRangeRemoved(final ObservableList sender, final int positionStart, final int itemCount) {
        // For example, removing the last 3 items of a 3-item list posts nothing unless
        // notifyIfEmpty is true; removing 3 of 5 always notifies.
        if (handler == null || (!notifyIfEmpty && RPUtils.isEmpty(sender))) return;
        handler.post(new Runnable() {
            @Override public void run() {
                if (adapter != null) {
                    Log.d("onItemRangeRemoved");
                    adapter.notifyItemRangeRemoved(positionStart, itemCount);
                }
            }
        });
    }

    /**
     * After this, new events return at the handler check, and Runnables already posted skip their
     * work because the adapter is null.
     */
    public void cleanUp() {
        handler = null;
        adapter = null;
    }
}
