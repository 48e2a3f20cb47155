/*
 * Host callback for the data management screen that adds a request to restart the app.
 */
package uk.co.eldavan.base.controller.fragment.datamanagment;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPDataManagementFragmentCallback extends RPFragment.RPFragmentCallback {
    /**
     * Called with true after the user confirms the reset dialog.
     */
    void restartApp(boolean fromReset);
}
