/*
 * Settings fragment callback type, adding no members to the base callback.
 */
package uk.co.eldavan.base.controller.fragment.wwd;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPWrongWayDriverSettingsFragmentCallback extends RPFragment.RPFragmentCallback {

}
