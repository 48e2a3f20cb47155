package uk.co.eldavan.base.controller.fragment.location;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * Callback class for the RPLocationFragment
 */

public interface RPLocationFragmentCallback extends RPFragment.RPFragmentCallback {
    //EMPTY CALLBACK FOR ACTIVITY/FRAGMENT COMMUNICATION
}
