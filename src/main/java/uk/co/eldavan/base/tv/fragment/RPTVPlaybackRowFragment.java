/*
 * Detaches the row grid's adapter before the base Leanback fragment tears down its view, so the
 * grid lets go of the rows.
 */
package uk.co.eldavan.base.tv.fragment;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.VerticalGridView;

public class RPTVPlaybackRowFragment extends RowsSupportFragment {
    @Override
    public void onDestroyView() {
        VerticalGridView verticalGridView = getVerticalGridView();
        if(verticalGridView!=null){
            verticalGridView.setAdapter(null);
        }

        super.onDestroyView();
    }
}
