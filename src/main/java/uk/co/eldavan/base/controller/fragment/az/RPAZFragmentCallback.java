/*
 * Callback contract for the host of RPAZFragment; it adds nothing to the base fragment callback.
 */
package uk.co.eldavan.base.controller.fragment.az;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPAZFragmentCallback extends RPFragment.RPFragmentCallback {
}
