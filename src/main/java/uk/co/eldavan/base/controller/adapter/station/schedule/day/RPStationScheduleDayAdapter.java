/*
 * Pages through a station's schedule one day per page. The day keys are copied from the map once,
 * in the map's insertion order, so position n shows the nth day's services and uses that day
 * string as its tab title. Each page's fragment is built from that day's service list. Days added
 * to the map after construction are neither counted nor shown.
 */
package uk.co.eldavan.base.controller.adapter.station.schedule.day;

import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import uk.co.eldavan.base.controller.fragment.station.schedule.day.RPStationScheduleDayFragment;
import uk.co.eldavan.base.model.Services;

public class RPStationScheduleDayAdapter extends FragmentStatePagerAdapter {
    private final LinkedHashMap<String, ObservableArrayList<Services.Service>> daysToServicesMap;
    private final ArrayList<String> days;

    public RPStationScheduleDayAdapter(Context context, LinkedHashMap<String, ObservableArrayList<Services.Service>> daysToServicesMap, FragmentManager fm) {
        // With this behaviour only the visible page's fragment is resumed, and off-screen pages
        // are held no further than started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.daysToServicesMap = daysToServicesMap;
        // Taking a snapshot of the keys gives index access by position; the map must not be null
        // here.
        this.days = new ArrayList<>(daysToServicesMap.keySet());
    }

    @Override
    public Fragment getItem(int position) {
        return RPStationScheduleDayFragment.newInstance(daysToServicesMap.get(days.get(position)));
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return days.get(position);
    }
}
