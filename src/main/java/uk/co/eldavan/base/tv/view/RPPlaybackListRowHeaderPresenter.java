package uk.co.eldavan.base.tv.view;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.R;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowHeaderView;

public class RPPlaybackListRowHeaderPresenter extends RowHeaderPresenter {


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        /*
        RowHeaderPresenter offers no API for customising its layout, so the header's
        parent is widened with a negative start margin and the title text is centred
        horizontally by adjusting the layout params directly.
        */
        Presenter.ViewHolder vh = super.onCreateViewHolder(parent);

        // find this widget from its regular id:
        RowHeaderView rowHeaderView = (RowHeaderView)
                vh.view.findViewById(R.id.row_header);

        // Without the leanback row_header id nothing is changed and the stock header is returned.
        if (rowHeaderView != null) {
            // this is the view whose width we want to change:
            LinearLayout loadingHeaderView = (LinearLayout)
                    rowHeaderView.getParent();

            DisplayMetrics density = parent.getContext().getResources().getDisplayMetrics();
            float sideMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    54, density);

            LinearLayout.LayoutParams parentLp = (LinearLayout.LayoutParams) loadingHeaderView.getLayoutParams();

            // A negative start margin of 54dp widens the parent to the left, e.g. -108px at a
            // density of 2.0.
            parentLp.setMarginStart(Math.round(sideMargin) * -1);
            parentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            loadingHeaderView.setLayoutParams(parentLp);

            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) rowHeaderView.getLayoutParams();
            // Centres the title horizontally within the widened parent.
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            rowHeaderView.setLayoutParams(lp);
        }
        return vh;
    }
}
