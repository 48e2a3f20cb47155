package uk.co.eldavan.base.controller.fragment.station.schedule;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * RP station schedule fragment callback
 */
public interface RPStationScheduleFragmentCallback extends RPFragment.RPFragmentCallback {
}
