/*
 * The column width comes from the android:columnWidth XML attribute or from a binding adapter.
 * Each measure with a positive width recomputes the span count from the display width minus
 * horizontal padding. The first computation creates and installs a vertical GridLayoutManager, and
 * later ones change only its span count. The two-value adapter sets start and end padding and
 * recomputes the span straight away.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Autofit recycler view which is a vertical {@link androidx.recyclerview.widget.RecyclerView} that
 * has the ability to set the number of columns it uses based on the column width provided.
 */

public class RPAutoFitRecyclerView extends RPVerticalRecyclerView {

    /**
     * Created on the first span computation and reused after that, so any layout manager set
     * earlier is replaced once.
     */
    private GridLayoutManager manager;
    /**
     * Column width in pixels; zero or negative disables span computation on measure.
     */
    private int columnWidth;

    public RPAutoFitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public RPAutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RPAutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // A single attribute is requested, so its value sits at index 0 of the TypedArray.
            int[] attrsArray = new int[]{
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // Falls back to -1 when the attribute is absent, which leaves span computation off.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Without a positive width, no grid manager is created or changed during measure.
        if (columnWidth <= 0) {
            return;
        }
        setGridSpan();
    }

    private void setGridSpan() {
        // Uses the full display width in pixels, not this view's measured width, less start and
        // end padding.
        float width = getResources().getDisplayMetrics().widthPixels - getPaddingEnd() - getPaddingStart();

        int spanCount = 1;
        if (columnWidth > 0) {
            // Divides by the column width, e.g. 1080 px wide with a 180 px column gives 6
            // columns; at least 1.
            spanCount = (int) Math.max(1f, width / columnWidth);
        }

        if (manager == null) {
            // Vertical and not reversed, matching the vertical list this class extends.
            manager = new GridLayoutManager(getContext(), spanCount, LinearLayoutManager.VERTICAL, false);
            setLayoutManager(manager);
        } else {
            manager.setSpanCount(spanCount);
        }
    }

    @BindingAdapter(value = { "columnWidth", "endMargin" }, requireAll = false)
    public static void setColumnWidth(RPAutoFitRecyclerView recyclerView, float startMargin, float endMargin) {
        // The value bound to columnWidth becomes the start padding and endMargin becomes the end
        // padding, both rounded; top and bottom padding are kept.
        recyclerView.setPadding(Math.round(startMargin), recyclerView.getPaddingTop(),
                Math.round(endMargin), recyclerView.getPaddingBottom());
        // Runs even when no column width is set, in which case it installs a grid with span count
        // 1.
        recyclerView.setGridSpan();
    }

    @BindingAdapter(value = { "android:columnWidth" })
    public static void setColumnWidth(RPAutoFitRecyclerView recyclerView, float columnWidth) {
        // Rounded to whole pixels, e.g. 180.6 becomes 181; it takes effect on the next measure.
        recyclerView.columnWidth = Math.round(columnWidth);
    }
}
