/*
 * Sets the tab mode of the station schedule tab strip from how many schedule entries are bound.
 * This adapter sets only the mode, not the tabs themselves.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;

import com.google.android.material.tabs.TabLayout;
import com.renvolia.framework.utils.Utils;

import java.util.LinkedHashMap;

import uk.co.eldavan.base.model.Services;

public class RPStationScheduleTabLayout extends RPTabLayout {

    public RPStationScheduleTabLayout(final Context context) {
        super(context);
    }

    public RPStationScheduleTabLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public RPStationScheduleTabLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @BindingAdapter("schedule")
    public static void setViewPager(final RPStationScheduleTabLayout rpTabLayout, final LinkedHashMap<String, ObservableArrayList<Services.Service>> schedule) {
        // Scrollable tabs when there are at least 5 schedule tab titles, otherwise fixed full-width tabs
        if (!Utils.isEmpty(schedule) && schedule.size() >= 5) {
            rpTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            // With fewer than five entries, for example three days, the strip is widened to its
            // parent and its fixed tabs share that width equally. A schedule that Utils.isEmpty
            // reports as empty also takes this branch.
            final ViewGroup.LayoutParams tabLP = rpTabLayout.getLayoutParams();
            tabLP.width = ViewGroup.LayoutParams.MATCH_PARENT;

            rpTabLayout.setLayoutParams(tabLP);
            rpTabLayout.setTabMode(TabLayout.MODE_FIXED);
            rpTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }
}
