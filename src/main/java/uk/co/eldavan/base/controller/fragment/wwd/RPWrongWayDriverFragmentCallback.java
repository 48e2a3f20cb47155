/*
 * Callback type for the page fragments, adding nothing to the base callback.
 */
package uk.co.eldavan.base.controller.fragment.wwd;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPWrongWayDriverFragmentCallback extends RPFragment.RPFragmentCallback {

}
