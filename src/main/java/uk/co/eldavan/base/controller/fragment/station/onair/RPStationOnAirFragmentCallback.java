/*
 * Adds one callback, which the on-air fragment calls on its parent fragment and its
 * fragmentCallback when the station changes.
 */
package uk.co.eldavan.base.controller.fragment.station.onair;

import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.model.Services;

/**
 * RP station onair fragment callback
 */
public interface RPStationOnAirFragmentCallback extends RPFragment.RPFragmentCallback {
    void stationChangedViaJsBridge(final Services.Service service);
}
