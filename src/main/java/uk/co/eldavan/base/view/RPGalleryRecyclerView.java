/*
 * A horizontal gallery list that, when built, creates its own wrapped linear layout manager and
 * smooth scroller. It reports which item has settled at the start of the viewport, and it can be
 * stopped from taking touch drags. Each constructor runs init, so galleryLayoutManager and
 * smoothScroller exist before any scroll call. When scrolling goes idle, onScrollStateChanged
 * compares the first fully visible item with oldPosition and calls the registered
 * GalleryPositionListener only when they differ. Both scroll methods set oldPosition to their
 * target first, so a programmatic jump is not reported back as a change. Static binding adapters
 * expose the listener, the side padding, fixed size and the touch switch to layouts.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public class RPGalleryRecyclerView extends RecyclerView {

    private LinearSmoothScroller smoothScroller;
    private GalleryPositionListener positionListener;
    private DisplayMetrics displayMetrics;
    private RPWrappedLinearLayoutManager galleryLayoutManager;
    /**
     * When false, onInterceptTouchEvent never intercepts; it is set through the isEnabled binding
     * adapter.
     */
    private boolean enabled = true;
    private int currentPosition;
    /**
     * currentPosition holds the last settled first-fully-visible index; oldPosition holds the
     * index last reported or last requested by a scroll call, and is used to suppress repeat
     * callbacks.
     */
    private int oldPosition;

    public RPGalleryRecyclerView(Context incomingContext) {
        super(incomingContext);
        init();
    }

    public RPGalleryRecyclerView(Context incomingContext, AttributeSet incomingAttrs) {
        super(incomingContext, incomingAttrs);
        init();
    }

    public RPGalleryRecyclerView(Context incomingContext, AttributeSet incomingAttrs, int defStyleAttr) {
        super(incomingContext, incomingAttrs, defStyleAttr);
        init();
    }

    public RPWrappedLinearLayoutManager getGalleryLayoutManager() {
        return galleryLayoutManager;
    }

    private void init() {
        displayMetrics = new DisplayMetrics();
        galleryLayoutManager = new RPWrappedLinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(galleryLayoutManager);
        // -1 is LinearSmoothScroller's SNAP_TO_START value; only the vertical snap preference is
        // overridden, and the horizontal one keeps the default.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };
    }

    @Override
    public void onScrollStateChanged(int newState) {
        if (newState == SCROLL_STATE_IDLE) {
            if (galleryLayoutManager == null) {
                return;
            }
            // Returns -1 (NO_POSITION) when no item is fully visible, for example when two items
            // are each half shown; the check below then leaves both positions unchanged.
            int firstCompletelyVisibleItemPosition = galleryLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstCompletelyVisibleItemPosition >= 0) {
                currentPosition = firstCompletelyVisibleItemPosition;
                // Example: with oldPosition 2, the user swipes and the list settles with item 3
                // first fully visible, so the listener gets 3 and oldPosition becomes 3; a fling
                // that settles back on 2 reports nothing.
                if (currentPosition != oldPosition) {
                    GalleryPositionListener listener = positionListener;
                    if (listener != null) {
                        listener.onGalleryPositionChange(currentPosition);
                    }
                    oldPosition = currentPosition;
                }

            }
        }
    }

    public void setPositionListener(GalleryPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Requests at or past getItemCount() are ignored, for example position 5 when there are 5
        // items.
        if (smoothScroller == null || galleryLayoutManager == null || position >= galleryLayoutManager.getItemCount()) {
            return;
        }
        // Setting oldPosition first keeps the idle callback after this scroll silent if the list
        // settles on the requested item.
        oldPosition = position;
        smoothScroller.setTargetPosition(position);
        galleryLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {
        if (galleryLayoutManager == null || position >= galleryLayoutManager.getItemCount()) {
            return;
        }
        oldPosition = position;

        // Offset 0 lines the item up with the start edge of the list, rather than only bringing it
        // into view as plain scrollToPosition may.
        galleryLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits, so super is not asked while the gallery is disabled; the list then never
        // takes a gesture from its children.
        return enabled && super.onInterceptTouchEvent(event);
    }

    public interface GalleryPositionListener {
        void onGalleryPositionChange(int position);
    }

    //Data Binding methods

    @BindingAdapter({"onPositionChangeListener"})
    public static void setPositionListener(RPGalleryRecyclerView recyclerView, GalleryPositionListener listener) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setPositionListener(listener);
    }

    @BindingAdapter({"landscape"})
    public static void setLandscape(RPGalleryRecyclerView recyclerView, boolean landscape) {
        if (recyclerView == null) {
            return;
        }

        // Uses the whole display width, not this view's width. Landscape example: 1920 px / 2.68 ≈
        // 716.4, rounded to 716 px per side, which leaves 488 px between the paddings for the
        // centred item. Portrait example: 1080 px / 10 = 108 px per side.
        float blackoutWidth = recyclerView.getContext().getResources().getDisplayMetrics().widthPixels;
        if (landscape) {
            /* calculate the centered item width */
            float galleryWidth = blackoutWidth / 2.68f;
            int sidePadding = Math.round(galleryWidth);
            recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        } else {
            /*add padding to ensure first/last node appears centered on small screens*/
            int sidePadding = Math.round(blackoutWidth / 10f);
            recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @BindingAdapter({"isFixedSize"})
    public static void setIsFixedSize(RPGalleryRecyclerView recyclerView, Boolean isFixedSize) {
        // The Boolean is unboxed, so a null binding value throws NullPointerException.
        recyclerView.setHasFixedSize(isFixedSize);
    }

    @BindingAdapter({"isEnabled"})
    public static void setIsEnabled(RPGalleryRecyclerView recyclerView, Boolean isEnabled) {
        // The Boolean is unboxed here as well, so a null value throws NullPointerException.
        recyclerView.enabled = isEnabled;
    }


}
