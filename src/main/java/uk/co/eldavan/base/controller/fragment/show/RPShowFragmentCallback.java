package uk.co.eldavan.base.controller.fragment.show;

import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.model.Services;

/**
 * Defines the callbacks that {@link RPShowFragment} will receive
 * when series specific actions occur. The {@link RPFragment.RPFragmentCallback} interface
 * is implemented by the hosting {@link android.app.Activity}.
 *
 * @see RPShowFragment
 */

public interface RPShowFragmentCallback extends RPFragment.RPFragmentCallback {

    /**
     * Called when the series of the given channel should be shared.
     *
     * @param channel - channel of the series.
     */
    void onShareSeries(Services.Service channel);

}
