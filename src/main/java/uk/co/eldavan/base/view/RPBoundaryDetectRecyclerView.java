/*
 * Reports, each time scrolling comes to rest, whether the list is within a threshold of its top or
 * bottom. A scroll listener registered at construction reacts only to the idle state. It looks
 * inside the first child for a nested instance with id recyclerView. If it finds one, it hands the
 * event to that instance's listener; if not, handleNewScroll works out the position. The result
 * goes to the OnRPScrollListener set by binding. boundaryThreshold, read from XML, widens both the
 * top and bottom zones.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;

public class RPBoundaryDetectRecyclerView extends RecyclerView {

    /**
     * Threshold in pixels, 0 when the attribute is absent or the view is built in code.
     */
    private long boundaryThreshold;
    private OnRPScrollListener onRPScrollListener;

    /**
     * Public so that an outer instance can call a nested instance's listener directly.
     */
    public OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Only the first child is searched for a nested list.
                    View container = getChildAt(0);

                    if (container != null) {
                        // recursively find child RecyclerViews
                        RPBoundaryDetectRecyclerView childRecyclerView = container.findViewById(R.id.recyclerView);
                        if (childRecyclerView != null) {
                            // The outer view is passed as the recycler view, so the nested
                            // instance's handleNewScroll reads offset and extent from the outer
                            // view but range, threshold and listener from itself.
                            childRecyclerView.onScrollListener.onScrollStateChanged(RPBoundaryDetectRecyclerView.this, newState);
                        } else {
                            // Here recyclerView is the view this listener is attached to.
                            handleNewScroll(recyclerView);
                        }
                    }
                    // Dragging and settling states are ignored; only coming to rest triggers a
                    // report.
                    break;
            }
        }
    };

    public RPBoundaryDetectRecyclerView(Context context) {
        super(context);
        init(null);
    }

    public RPBoundaryDetectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RPBoundaryDetectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Registered before attributes are read, and also for views built in code.
        addOnScrollListener(onScrollListener);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RPBoundaryDetectRecyclerView, 0, 0);
            // The pixel size is an int widened to long, so the range arithmetic below runs in
            // long.
            boundaryThreshold = a.getDimensionPixelSize(R.styleable.RPBoundaryDetectRecyclerView_boundaryThreshold, 0);
            a.recycle();
        }
    }

    @BindingAdapter(value = { "onScrollListener" })
    public static void setRPScrollListener(RPBoundaryDetectRecyclerView recyclerView, OnRPScrollListener onScrollListener) {
        recyclerView.setRPOnScrollListener(onScrollListener);
    }

    @BindingAdapter(value = { "android:hasFixedSize" })
    public static void setIsFixedSize(RPBoundaryDetectRecyclerView recyclerView, Boolean isFixedSize) {
        // The boxed value is unboxed for setHasFixedSize.
        recyclerView.setHasFixedSize(isFixedSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    private void setRPOnScrollListener(OnRPScrollListener onRPScrollListener) {
        this.onRPScrollListener = onRPScrollListener;
    }

    /**
     * Determine the scroll range a the current offset position and notify the listener.
     *
     * @param recyclerView recycler view to check.
     */
    private void handleNewScroll(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return;
        }

        long currentScrollOffset = recyclerView.computeVerticalScrollOffset();
        // Range comes from this view, while offset and extent come from the argument; they are the
        // same view unless called from a nested instance's listener.
        long totalScrollRange = computeVerticalScrollRange();
        // The visible height is subtracted from the range, so for example range 2000, extent 500,
        // threshold 100 and offset 1450 leaves -50 and counts as at the bottom.
        long completeRange = totalScrollRange - recyclerView.computeVerticalScrollExtent() - boundaryThreshold;
        long remainingPixels = completeRange - currentScrollOffset;

        boolean atTop = false;
        boolean atBottom = false;

        // Bottom is checked first, so content no taller than the view counts as bottom, not top:
        // range 500, extent 500, threshold 0 and offset 0 leave 0 remaining.
        if (remainingPixels <= 0) {
            atBottom = true;
        } else if (currentScrollOffset <= boundaryThreshold) {
            atTop = true;
        }

        if (onRPScrollListener != null) {
            // Called on every idle state, including when neither flag is set because the list
            // rests mid-way.
            onRPScrollListener.onScroll(atTop, atBottom);
        }
    }

    /**
     * Interface to receive the calculated scroll boundary events.
     */
    public interface OnRPScrollListener {
        /**
         * At most one of the two flags is true, because the bottom test takes priority.
         */
        void onScroll(boolean atTop, boolean atBottom);
    }
}
