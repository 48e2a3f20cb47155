/*
 * Callback contract for the home fragment's host, adding media router setup and opening settings.
 */
package uk.co.eldavan.base.controller.fragment.homefragments.home;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPHomeFragmentCallback extends RPFragment.RPFragmentCallback {

    void initMediaRouter();

    void loadSettingsPage();
}
