/*
 * Builds the day pages of a station schedule from a bound map of tab title to services and opens
 * on the today tab. The binding needs both the schedule and a FragmentManager. With both present,
 * it creates an RPStationScheduleDayAdapter once; with either missing, it removes the adapter.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.station.schedule.day.RPStationScheduleDayAdapter;
import uk.co.eldavan.base.model.Services;

public class RPStationScheduleViewPager extends RPViewPager {

    public RPStationScheduleViewPager(final Context context) {
        super(context);
        init();
    }

    public RPStationScheduleViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RPStationScheduleViewPager(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // setSaveEnabled(false) stops the framework saving and restoring this view's own state,
        // such as its current page.
        setPagingEnabled(true);
        setSaveEnabled(false);
    }

    @BindingAdapter(value = {"schedule", "schedFrag"}, requireAll = true)
    public static void setViewPager(final RPStationScheduleViewPager rpStationScheduleViewPager, final LinkedHashMap<String, ObservableArrayList<Services.Service>> schedule, final FragmentManager fragmentManager) {
        // The adapter is built once; later calls with data present but an adapter already set
        // keep the existing adapter.
        if (rpStationScheduleViewPager.getAdapter() == null && schedule != null && fragmentManager != null) {
            // Titles are copied in the LinkedHashMap's insertion order, so indexOf gives a title's
            // position in that order.
            final List<String> scheduleTabs = new ArrayList<>(schedule.keySet());
            rpStationScheduleViewPager.setAdapter(new RPStationScheduleDayAdapter(rpStationScheduleViewPager.getContext(), schedule, fragmentManager));

            int todayPosition = scheduleTabs.indexOf(rpStationScheduleViewPager.getContext().getString(R.string.schedule_tab_today));

            // Today tab doesnt exist find the position of the last tab
            if (todayPosition < 0) {
                // For example, four tabs with no today title open on page 3, while a today title
                // found at index 1 opens page 1.
                todayPosition = scheduleTabs.size() - 1;
            }

            // Passing false switches page without the scroll animation.
            rpStationScheduleViewPager.setCurrentItem(todayPosition, false);
        } else if (schedule == null || fragmentManager == null) {
            rpStationScheduleViewPager.setAdapter(null);
        }
    }

}
