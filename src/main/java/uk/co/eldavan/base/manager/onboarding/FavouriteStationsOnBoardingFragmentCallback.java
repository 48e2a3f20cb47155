/*
 * Lets a favourite-stations onboarding screen tell its host whether to show continue.
 */
package uk.co.eldavan.base.manager.onboarding;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface FavouriteStationsOnBoardingFragmentCallback extends RPFragment.RPFragmentCallback {

    void shouldShowContinue(boolean show);

}
