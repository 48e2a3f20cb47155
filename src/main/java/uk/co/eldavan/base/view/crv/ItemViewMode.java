/*
 * Contract for restyling one child view from its placement in its RecyclerView.
 */
package uk.co.eldavan.base.view.crv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemViewMode {

    void applyToView(View view, RecyclerView parent);

}
