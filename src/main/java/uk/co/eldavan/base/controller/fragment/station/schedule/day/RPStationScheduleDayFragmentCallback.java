package uk.co.eldavan.base.controller.fragment.station.schedule.day;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * RP station schedule day fragment callback
 */
public interface RPStationScheduleDayFragmentCallback extends RPFragment.RPFragmentCallback {
}
