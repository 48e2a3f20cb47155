/*
 * Supplies the station screen's two tabs to a ViewPager: the on-air page and the schedule page. A
 * position is turned into a page through RPStationPage, and a new fragment is built with the
 * station's identifiers passed in a Bundle. Tab titles come from string resources through the
 * stored context, which cleanUp releases; after that every title is empty.
 */
package uk.co.eldavan.base.controller.adapter.station;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.station.onair.RPStationOnAirFragment;
import uk.co.eldavan.base.controller.fragment.station.whatson.RPStationWhatsOnFragment;
import uk.co.eldavan.base.view.RPViewPager;

public class RPStationPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private final String serviceId;
    private final String serviceOdId;
    /**
     * One Bundle instance is filled and passed on every getItem call, so keys put for one page are
     * still present when the other page's fragment is created.
     */
    private final Bundle args;

    public RPStationPagerAdapter(Context context, String serviceId, String serviceOdId, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.serviceId = serviceId;
        this.serviceOdId = serviceOdId;
        args = new Bundle();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Stays empty when the context has been cleared or the position is neither 0 nor 1.
        String pageTitle = "";
        if (context != null) {
            if (position == 0) {
                pageTitle = context.getString(R.string.tab_onair);
            } else if (position == 1) {
                pageTitle = context.getString(R.string.tab_schedule);
            }
        }
        return pageTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes ON_AIR and position 1 becomes WHATS_ON, matching the titles above.
        RPStationPage.Page page = RPStationPage.Page.valueOf(position);
        RPFragment fragment = null;

        switch (page) {
            case ON_AIR:
                // The on-air page receives both the service id and the on-demand service id.
                args.putString("service_id", serviceId);
                args.putString("service_od_id", serviceOdId);
                fragment = RPStationOnAirFragment.newInstance(args);
                break;
            case WHATS_ON:
                // The schedule page is given only the service id.
                args.putString("service_id", serviceId);
                fragment = RPStationWhatsOnFragment.newInstance(args);
                break;
            default:
                break;
        }

        return fragment;

    }

    @Override
    public int getCount() {
        // The page count follows the number of enum constants, currently two.
        return RPStationPage.Page.values().length;
    }

    public void setCurrentItem(RPViewPager viewPager, int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Releases the context so the adapter no longer keeps it alive; getPageTitle then returns
     * empty strings.
     */
    public void cleanUp() {
        context = null;
    }
}
