package uk.co.eldavan.base.controller.fragment.settings;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * Defines the callbacks that {@link RPSettingsFragment} will receive
 * when settings or fragment related actions occur. The {@link RPFragment.RPFragmentCallback} interface
 * is implemented by the hosting {@link android.app.Activity}.
 *
 * @see RPSettingsFragment
 */

public interface RPSettingsFragmentCallback extends RPFragment.RPFragmentCallback {

    /**
     * Launches a page for data management.
     */
    void showDataManagementPage();

    /**
     * Shows the wrong-way driver page.
     */
    @Override
    void showWrongWayDriverPage();
}
