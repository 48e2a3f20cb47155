package uk.co.eldavan.base.tv.adapter;

import android.os.Handler;

import androidx.databinding.ObservableList;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;

import uk.co.eldavan.base.utils.RPUtils;

/**
 * This was created to listen to changes to an observable list and update the UI accordingly.
 */
public class RPTVListChangeCallback extends ObservableList.OnListChangedCallback {

    /**
     * If the adapter should be told to update its view if the list is empty.
     */
    private final boolean notifyIfEmpty = false;

    /**
     * Used to call back to the UI thread so the values can be notified to the adapter.
     */
    private Handler handler;

    /**
     * This is the adapter that should be notified.
     */
    private ArrayObjectAdapter adapter;

    /**
     * Used to calculate if two objects are the same.
     */
    private DiffCallback diffCallback = new DiffCallback() {
        @Override
        public boolean areItemsTheSame(Object o, Object o1) {
            // Identity comparison only, so an equal but distinct object is treated as a different
            // item and rebound in the diff.
            return (o == o1);
        }

        @Override
        public boolean areContentsTheSame(Object o, Object o1) {
            // Contents are compared by identity too, so a mutated object kept at the same
            // reference is seen as unchanged and its view is not refreshed.
            return (o == o1);
        }
    };

    /**
     * Initial constructor that will pass in the objects needed.
     * @param handler : the handler to assign.
     * @param adapter : the adapter to notify.
     */
    public RPTVListChangeCallback(Handler handler, ArrayObjectAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(final ObservableList sender) {
        // With notifyIfEmpty fixed at false, a change that leaves the list empty is ignored, so
        // the grid keeps showing the last non-empty items.
        if (handler != null
            && (notifyIfEmpty || !RPUtils.isEmpty(sender))) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler's thread, so the list is read when the post executes,
                    // not when the change fired; several quick changes each trigger a full
                    // setItems.
                    setItems(sender);
                }
            });
        }
    }

    @Override
    public void onItemRangeChanged(final ObservableList sender, int positionStart, int itemCount) {
        // Notify the adapter the list has changed.
        if (handler != null) {
            // Every range event replaces the whole data set instead of using the positions,
            // relying on the diff callback to keep view updates small.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setItems(sender);
                }
            });
        }
    }

    @Override
    public void onItemRangeInserted(final ObservableList sender, int positionStart, int itemCount) {
        // Notify the adapter the list has changed.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setItems(sender);
                }
            });
        }
    }

    @Override
    public void onItemRangeMoved(final ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setItems(sender);
                }
            });
        }
    }

    @Override
    public void onItemRangeRemoved(final ObservableList sender, int positionStart, int itemCount) {
        // Same empty-list rule as onChanged: removing the last item posts nothing, so the adapter
        // keeps its previous contents.
        if (handler != null
            && (notifyIfEmpty || !RPUtils.isEmpty(sender))) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setItems(sender);
                }
            });
        }
    }

    /**
     * Will update the data that is being used to display the content. This method will
     * replace the adapters existing data set with the new list.
     *
     * @param newList : the new data set to be displayed.
     */
    public void setItems(ObservableList newList) {
        // Adapter is null after cleanUp, so a post queued before cleanUp and run afterwards does
        // nothing.
        if (adapter != null) {
            try {
                // Have to catch the exception so it doesn't crash the app if the app is in background.
                adapter.setItems(newList, diffCallback);
            } catch (IndexOutOfBoundsException e) {
                // Only IndexOutOfBoundsException is swallowed; any other failure from the adapter
                // still propagates to the handler's thread.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called to make sure that everything is freed before the activity is destroyed.
     */
    public void cleanUp() {
        // Posts already queued on the handler still run after this; they then see a null adapter
        // in setItems and return.
        handler = null;
        adapter = null;
        diffCallback = null;
    }
}
