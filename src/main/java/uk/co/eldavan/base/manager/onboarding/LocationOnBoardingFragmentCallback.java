/*
 * Callbacks a location onboarding screen uses to report a saved input value, a custom location and
 * its name, and continue visibility.
 */
package uk.co.eldavan.base.manager.onboarding;

import android.location.Location;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface LocationOnBoardingFragmentCallback extends RPFragment.RPFragmentCallback {

    void onLocationSaved(String userTappedInputValue);

    void onCustomLocationChanged(Location location);

    void onCustomLocationNameChanged(String location);

    void shouldShowContinue(boolean show);

}
