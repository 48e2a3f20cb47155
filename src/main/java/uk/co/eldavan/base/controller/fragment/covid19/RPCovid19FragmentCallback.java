/*
 * Callback contract for the host of RPCovid19Fragment; it adds nothing new.
 */
package uk.co.eldavan.base.controller.fragment.covid19;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPCovid19FragmentCallback extends RPFragment.RPFragmentCallback {
}
