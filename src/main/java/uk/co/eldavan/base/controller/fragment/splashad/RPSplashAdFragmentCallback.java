/*
 * Navigation hooks that let the splash advert open the phone or TV home screen.
 */
package uk.co.eldavan.base.controller.fragment.splashad;

import uk.co.eldavan.base.controller.fragment.RPFragment;

public interface RPSplashAdFragmentCallback extends RPFragment.RPFragmentCallback  {

    public abstract void startHomeActivity();

    public abstract void startTVHomeActivity();
}
