package uk.co.eldavan.base.view.crv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home header carousel: a RecyclerView whose item view mode (e.g. {@link CircularHorizontalMode})
 * transforms each child by its place in the view, again on every layout and scroll. With needLoop
 * the first layout starts at the middle of the adapter, so a looping adapter scrolls both ways.
 */
public class CircleRecyclerView extends RecyclerView {

    private ItemViewMode viewMode;
    private boolean needLoop = true;
    private boolean firstLayoutDone;

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewMode(ItemViewMode viewMode) {
        this.viewMode = viewMode;
        requestLayout();
    }

    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needLoop && !firstLayoutDone && getAdapter() != null && getAdapter().getItemCount() > 0) {
            firstLayoutDone = true;
            scrollToPosition(getAdapter().getItemCount() / 2);
        }
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
    }

    private void applyViewMode() {
        if (viewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            viewMode.applyToView(getChildAt(i), this);
        }
    }
}
