package uk.co.eldavan.base.controller.fragment.homefragments.search;

import uk.co.eldavan.base.controller.fragment.RPFragment;

/**
 * Callback for the RPSearchFragment
 */
public interface RPSearchFragmentCallback extends RPFragment.RPFragmentCallback {

    /**
     * Initialises Chromecast MediaRouterButton
     */
    void initMediaRouter();

    /**
     * Loads the settings page
     */
    void loadSettingsPage();

    /***
     * Called when the focus of the search bar changes
     * @param hasFocus - New focus state of the search bar
     */
    void searchFocusChanged(boolean hasFocus);
}
