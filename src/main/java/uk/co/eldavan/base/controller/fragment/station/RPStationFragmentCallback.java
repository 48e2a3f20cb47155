/*
 * Station fragment host callback, adding nothing to the base fragment callback.
 */
package uk.co.eldavan.base.controller.fragment.station;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPStationFragmentCallback extends RPFragment.RPFragmentCallback {

}
