/*
 * A draggable RecyclerView holder base whose subclasses receive a typed view model and release it
 * through cleanUp.
 */
package uk.co.eldavan.base.controller.adapter;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public abstract class ViewHolder<T> extends AbstractDraggableItemViewHolder {
    public ViewHolder(final View itemView) {
        super(itemView);
    }

    public abstract void cleanUp();

    public abstract void setViewModel(final T vm);
}
