package uk.co.eldavan.base.controller.fragment.homefragments.catchup;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * <h1>RPCatchupFragmentCallback</h1>
 * <p> Fragments use callbacks to request parent activities to do things </p>
 */
public interface RPCatchupFragmentCallback extends RPFragment.RPFragmentCallback {
    /**
     * Parent hooks for setting up the cast route button.
     */
    void initMediaRouter();

    /**
     * Asks the parent to open the settings page.
     */
    void loadSettingsPage();
}
