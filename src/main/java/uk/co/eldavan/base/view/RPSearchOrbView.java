/*
 * A leanback SearchOrbView subclass whose onOrbClicked binding attribute passes a click listener
 * on to setOnOrbClickedListener.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.leanback.widget.SearchOrbView;

@SuppressWarnings("unused")
public class RPSearchOrbView extends SearchOrbView {

    public RPSearchOrbView(Context context) {
        super(context);
    }

    public RPSearchOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPSearchOrbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /* Data-Binding Methods */

    @BindingAdapter({"onOrbClicked"})
    public static void setViewPager(final RPSearchOrbView view, View.OnClickListener onClickListener) {
        // The orb calls this listener when it is clicked; a null listener is passed on as is.
        view.setOnOrbClickedListener(onClickListener);
    }

}
