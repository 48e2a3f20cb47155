package uk.co.eldavan.base.controller.fragment.devices;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * <h1>RPDevicesFragmentCallback</h1>
 * <p> Fragments use callbacks to request parent activities to do things </p>
 */
public interface RPDevicesFragmentCallback extends RPFragment.RPFragmentCallback {

}
