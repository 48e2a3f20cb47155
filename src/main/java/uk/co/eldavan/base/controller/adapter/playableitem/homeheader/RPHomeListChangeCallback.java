/*
 * Listens to the carousel's service list and, on each change, posts work to the handler that moves
 * the carousel back near the middle of its position range. Where it can, it keeps the service
 * offset the user was on, except that inserts reset to the first service. Positions come from
 * numServices(), which is never below minNumOfServices, and from currentPosition, which the
 * adapter refreshes on every snap through setCurrentPosition. While listVisibleObs holds anything
 * but true, a scroll is parked as a DeferredPositionChange and replayed when the field becomes
 * true. cleanUp must be called to detach the visibility callback from listVisibleObs.
 */
package uk.co.eldavan.base.controller.adapter.playableitem.homeheader;

import android.os.Handler;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.controller.adapter.RPListChangeCallback;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.crv.CircularSnapHelper;
import uk.co.eldavan.base.view.crv.OnSnapPositionChangeListener;

/**
 * Implementation of the ListChangeCallback that suits the {@link RPHomeItemAdapter}. It posts a
 * task to the handler that recenters the circular recycler view whenever the data set changes.
 *
 * @see RPListChangeCallback
 */
public class RPHomeListChangeCallback extends RPListChangeCallback {
    /** Instance of the snap helper, use in centering */
    private CircularSnapHelper snapHelper;

    /** Caches the current position of the CarouselRecyclerView */
    private int currentPosition;

    /** Reacts to changes of the list visibility */
    private Observable.OnPropertyChangedCallback listVisibilityCallback = new Observable.OnPropertyChangedCallback() {
        // Fires on every change of listVisibleObs and only replays a parked scroll when the new
        // value is true.
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            onListVisibilityChange(listVisibleObs);
        }
    };

    /** Callback interface triggered when the scroll position of the CarouselRecyclerView
     * has changed */
    private OnSnapPositionChangeListener onSnapPositionChangeListener;

    /** Observable boolean reference to an object that states if the list is visible */
    private ObservableField<Boolean> listVisibleObs;

    /**
     * Holds only the latest pending scroll; a newer one replaces it.
     */
    private DeferredPositionChange deferredPositionChange;

    /**
     * Constructor
     *
     * @param handler - the handler
     * @param adapter - the adapter
     * @param snapHelper - instance of circular snaphelper
     * @param currentPosition - the initial position
     */
    public RPHomeListChangeCallback(final Handler handler,
                                    final RecyclerView.Adapter adapter,
                                    final boolean notifyIfEmpty,
                                    CircularSnapHelper snapHelper,
                                    final int currentPosition,
                                    final OnSnapPositionChangeListener onSnapPositionChangeListener,
                                    final ObservableField<Boolean> listVisibleObs) {
        super(handler, adapter, notifyIfEmpty);
        this.snapHelper = snapHelper;
        this.currentPosition = currentPosition;
        this.onSnapPositionChangeListener = onSnapPositionChangeListener;
        this.listVisibleObs = listVisibleObs;

        if (listVisibleObs != null) {
            // This registration outlives the callback unless cleanUp removes it.
            listVisibleObs.addOnPropertyChangedCallback(listVisibilityCallback);
        }

        onListVisibilityChange(listVisibleObs);
    }

    /**
     * Gets the current position
     *
     * @return - position
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Sets the current position
     *
     * @param currentPosition - position
     */
    public void setCurrentPosition(final int currentPosition) {
        // Called by the adapter on each snap, so the next recentring keeps the service the user
        // stopped on.
        this.currentPosition = currentPosition;
    }

    @Override
    public void onChanged(final ObservableList sender) {
        // Empty lists are skipped here. Posting defers the scroll until after the current list
        // mutation has been delivered.
        if (handler != null && !RPUtils.isEmpty(sender)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // No items were removed, so the delta is 0 and the offset is taken modulo
                    // numServices.
                    centerRecyclerView(snapHelper, numServices(sender), 0, numServices(sender));
                }
            });
        }
    }

    @Override
    public void onItemRangeChanged(final ObservableList sender, final int positionStart,
                                   final int itemCount) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    centerRecyclerView(snapHelper, numServices(sender), 0, numServices(sender));
                }
            });
        }
    }

    @Override
    public void onItemRangeInserted(final ObservableList sender, final int positionStart,
                                    final int itemCount) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Inserts reset the position to the start position
                    setPositionToStart(snapHelper, numServices(sender));
                }
            });
        }
    }

    @Override
    public void onItemRangeMoved(final ObservableList sender, final int fromPosition,
                                 final int toPosition,
                                 final int itemCount) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    centerRecyclerView(snapHelper, numServices(sender), 0, numServices(sender));
                }
            });
        }
    }

    @Override
    public void onItemRangeRemoved(final ObservableList sender, final int positionStart,
                                   final int itemCount) {
        // An emptied list is still recentred when notifyIfEmpty is set.
        if (handler != null && (notifyIfEmpty || !RPUtils.isEmpty(sender))) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Passes the removal as a negative delta together with the real size after
                    // removal, so the old offset is taken modulo the pre-removal count.
                    centerRecyclerView(snapHelper, numServices(sender), -itemCount, sender.size());
                }
            });
        }
    }

    private void centerRecyclerView(CircularSnapHelper snapHelper,
                                    final int numServices, final int deltaItemCount,
                                    int currentServiceCount) {
        if (snapHelper == null || numServices == 0) return;
        // Example on a phone: 10 services shrink to 8 with currentPosition 1073741827. The modulus
        // is 8+2 = 10, giving offset 7, which steps back to 6. startPos(8) is 1073741816, so the
        // new position is 1073741822.
        final int startPos = getStartPosition(numServices);
        // If fewer real services than minNumOfServices remain, the padded count is used as the
        // modulus, because that is the old cycle length.
        final int servicePosWithinStartPos = this.currentPosition
                % ((currentServiceCount >= RPHomeItemAdapter.minNumOfServices)
                ? (numServices - deltaItemCount) : numServices);
        // Moves back by one for any nonzero offset when items were removed.
        int adjustedCurrentPosition =
                (servicePosWithinStartPos > 0 && deltaItemCount < 0) ? (servicePosWithinStartPos - 1)
                        : servicePosWithinStartPos;
        // The sum stays near the middle of the int range, because the offset is always smaller
        // than numServices.
        int newPos = startPos + adjustedCurrentPosition;
        setPosition(snapHelper, newPos);
    }

    private void setPositionToStart(CircularSnapHelper snapHelper,
                                    final int numServices) {
        if (snapHelper == null || numServices == 0) return;
        final int startPos = getStartPosition(numServices);
        setPosition(snapHelper, startPos);
    }

    private int getStartPosition(final int numServices) {
        if (numServices == 0) return numServices;
        // For 6 services: 2147483647/6 = 357913941, halved to 178956970, times 6 gives 1073741820.
        // The result is a multiple of numServices, so it wraps to index 0 and sits near the middle
        // of the int range, leaving scroll room both ways without overflow.
        final int numLoops = Integer.MAX_VALUE / numServices / 2;
        return numLoops * numServices;
    }

    private void setPosition(CircularSnapHelper snapHelper, final int position) {
        if (snapHelper == null) {
            return;
        }

        // The cache is updated even when the scroll is deferred or listVisibleObs is null. With a
        // null listVisibleObs nothing scrolls at all.
        currentPosition = position;

        Boolean mIsVisible = false;
        if (listVisibleObs != null) {
            mIsVisible = listVisibleObs.get();
            // A null Boolean counts as hidden and leads to deferral.
            if (mIsVisible != null && mIsVisible) {
                snapHelper.scrollToPosition(position);
                // The adapter's centre service and the external listener are updated only when a
                // listener was supplied. The cast requires the adapter to be an RPHomeItemAdapter.
                if (onSnapPositionChangeListener != null) {
                    ((RPHomeItemAdapter) adapter).setPosition(position);
                    onSnapPositionChangeListener.onSnapPositionChange(position);
                }
            } else {
                // Overwrites any earlier deferred change, so only the last position is replayed.
                deferredPositionChange = new DeferredPositionChange(position);
            }
        }
    }

    private void onListVisibilityChange(ObservableField<Boolean> listVisibleObs) {
        if (listVisibleObs == null) {
            return;
        }

        Boolean mIsVisible = listVisibleObs.get();
        if (mIsVisible != null && mIsVisible) {
            if (deferredPositionChange != null) {
                // Cleared straight after posting, so each parked change runs at most once.
                deferredPositionChange.execute();
                deferredPositionChange = null;
            }
        }
    }

    /**
     * An inner class that uses the outer handler and snapHelper. When the posted task runs,
     * setPosition re-checks visibility, so if the list has been hidden again the change is parked
     * again.
     */
    public class DeferredPositionChange {
        private final int position;

        public DeferredPositionChange(int position) {
            this.position = position;
        }

        public void execute() {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setPosition(snapHelper, position);
                }
            });
        }
    }

    /**
     * Must match RPHomeItemAdapter's rule, so that positions computed here wrap to the same
     * indexes the adapter binds.
     */
    private int numServices(final ObservableList services) {
        return Math.max(RPHomeItemAdapter.minNumOfServices,
                services == null ? 0 : services.size());
    }

    @Override
    public void cleanUp() {
        // Base clean-up runs first, then the visibility listener registered in the constructor is
        // removed.
        super.cleanUp();

        if (listVisibleObs != null) {
            listVisibleObs.removeOnPropertyChangedCallback(listVisibilityCallback);
        }
    }
}
