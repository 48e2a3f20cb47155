package uk.co.eldavan.base.controller.fragment.more;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * Callback for the RPMoreFragment
 */
public interface RPMoreFragmentCallback extends RPFragment.RPFragmentCallback {
}
