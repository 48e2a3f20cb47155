package uk.co.eldavan.base.controller.fragment.station.whatson;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * RP station whats on fragment callback
 */
public interface RPStationWhatsOnFragmentCallback extends RPFragment.RPFragmentCallback {
}
