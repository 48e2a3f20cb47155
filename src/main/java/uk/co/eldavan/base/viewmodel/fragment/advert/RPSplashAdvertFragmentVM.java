package uk.co.eldavan.base.viewmodel.fragment.advert;

import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

/**
 * View model for the splash advert.
 */

public class RPSplashAdvertFragmentVM extends RPFragmentVM {
}
