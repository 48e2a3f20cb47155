/*
 * Watches a RecyclerView's scrolling and tells registered listeners when the item picked by a
 * SnapHelper changes. The Behavior decides whether the check runs on every scroll callback or only
 * when scrolling turns idle. Each check asks the snap helper for its snap view, maps that view to
 * an adapter position, and compares it with the last stored position. Listeners fire only when the
 * position differs, and the stored value then updates, so repeated callbacks at the same position
 * stay silent. This object must be added to the RecyclerView as a scroll listener for any
 * callbacks to arrive.
 */
package uk.co.eldavan.base.view.crv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;

import uk.co.eldavan.base.utils.RPUtils;

public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    public enum Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private final SnapHelper snapHelper;
    private final Behavior behavior;
    private final ArrayList<OnSnapPositionChangeListener> onSnapPositionChangeListeners = new ArrayList<OnSnapPositionChangeListener>();
    /**
     * Starting at NO_POSITION makes the first real snap view count as a change.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    /**
     * @param snapHelper instance of {@link SnapHelper} to get access to the active view
     * @param behavior   instance of {@link Behavior} defines when to notify snap position changes
     */
    public SnapOnScrollListener(SnapHelper snapHelper, Behavior behavior) {
        this.snapHelper = snapHelper;
        this.behavior = behavior;
    }

    private int getSnapPosition(RecyclerView recyclerView, SnapHelper snapHelper) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return RecyclerView.NO_POSITION;
        final View snapView = snapHelper.findSnapView(layoutManager);
        // Returns NO_POSITION when there is no layout manager or no snap view, for example an
        // empty list. A move to NO_POSITION is reported like any other change.
        return (snapView == null) ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
    }

    public void addOnSnapPositionChangeListener(final OnSnapPositionChangeListener onSnapPositionChangeListener) {
        // Duplicates are ignored so that one listener is never notified twice for the same change.
        if (onSnapPositionChangeListeners.contains(onSnapPositionChangeListener)) return;
        onSnapPositionChangeListeners.add(onSnapPositionChangeListener);
    }

    public void removeOnSnapPositionChangeListener(final OnSnapPositionChangeListener onSnapPositionChangeListener) {
        onSnapPositionChangeListeners.remove(onSnapPositionChangeListener);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) maybeNotifySnapPositionChange(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE)
            maybeNotifySnapPositionChange(recyclerView);
    }

    public void maybeNotifySnapPositionChange(RecyclerView recyclerView) {
        // This local shadows the field, so the comparison below uses this.snapPosition for the
        // previously stored value.
        final int snapPosition = getSnapPosition(recyclerView, snapHelper);
        final boolean snapPositionChanged = this.snapPosition != snapPosition;
        if (snapPositionChanged) {
            if (!RPUtils.isEmpty(onSnapPositionChangeListeners)) {
                for (final OnSnapPositionChangeListener onSnapPositionChangeListener : onSnapPositionChangeListeners)
                    onSnapPositionChangeListener.onSnapPositionChange(snapPosition);
            }
            // The new position is stored after all listeners have run.
            this.snapPosition = snapPosition;
        }
    }
}
