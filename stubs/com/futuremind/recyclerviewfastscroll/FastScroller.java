// Stand-in for futuremind's recyclerviewfastscroll FastScroller (not served here). A small working
// replacement: a vertical strip beside a RecyclerView with a handle that follows the list's scroll
// position; dragging along the strip scrolls the list there, and while dragging a bubble shows the
// section title the adapter gives (when it is a SectionTitleProvider).
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {
    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!handle.isSelected()) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                setHandlePosition(range > 0 ? rv.computeVerticalScrollOffset() / (float) range : 0f);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        handle = new View(context);
        GradientDrawable handleShape = new GradientDrawable();
        handleShape.setColor(Color.GRAY);
        handleShape.setCornerRadius(4 * density);
        handle.setBackground(handleShape);
        addView(handle, new LayoutParams(Math.round(6 * density), Math.round(40 * density), Gravity.END));
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(Math.round(48 * density), Math.round(48 * density), Gravity.END));
        ((LayoutParams) bubble.getLayoutParams()).rightMargin = Math.round(12 * density);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setHandlePosition(float relative) {
        float max = getHeight() - handle.getHeight();
        handle.setY(Math.max(0, Math.min(max, relative * max)));
        bubble.setY(Math.max(0, Math.min(getHeight() - bubble.getHeight(), handle.getY() - bubble.getHeight() / 2f)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getX() - handle.getWidth()) {
                    return false;
                }
                handle.setSelected(true);
                // fall through: a touch on the strip scrolls at once
            case MotionEvent.ACTION_MOVE:
                float relative = getHeight() > 0 ? Math.max(0f, Math.min(1f, event.getY() / getHeight())) : 0f;
                setHandlePosition(relative);
                scrollTo(relative);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float relative) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int position = Math.min(count - 1, (int) (relative * count));
        recyclerView.scrollToPosition(position);
        if (adapter instanceof SectionTitleProvider) {
            String title = ((SectionTitleProvider) adapter).getSectionTitle(position);
            bubble.setText(title);
            bubble.setVisibility(title != null && !title.isEmpty() ? VISIBLE : INVISIBLE);
        }
    }
}
