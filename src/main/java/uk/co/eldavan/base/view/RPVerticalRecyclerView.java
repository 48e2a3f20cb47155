package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the vertical pages (home sections, lists); it lays out top to bottom unless
 * a binding or subclass sets another layout manager.
 */
public class RPVerticalRecyclerView extends RecyclerView {

    public RPVerticalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public RPVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RPVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new RPWrappedLinearLayoutManager(context));
    }

    @BindingAdapter("isFixedSize")
    public static void setIsFixedSize(RPVerticalRecyclerView recyclerView, boolean isFixedSize) {
        recyclerView.setHasFixedSize(isFixedSize);
    }
}
