/*
 * Splash-screen view model that registers itself with the application as a DFP advert callback in
 * init and removes that registration in doClearDown. If the advert has already loaded when init
 * runs, it is shown straight away. When the advert finishes, onAdFinished sends the view to either
 * the TV home screen or the standard home screen, depending on the device.
 */
package uk.co.eldavan.base.viewmodel.fragment.splashad;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.advert.RPAdvertManager;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPSplashAdFragmentVM extends RPFragmentVM<RPSplashAdFragmentVM.ViewInterface> implements RPAdvertManager.RPDfpAdCallback {

    public void init(final RPMainApplication rpApp) {
        super.init(rpApp);
        if (rpApp != null) {
            rpApp.addDfpAdCallback(this);
            // This shows an advert that had already loaded before init ran; otherwise the callback
            // registered just above reports when the advert has finished.
            if (rpApp.dfpAdHasLoaded()) {
                rpApp.showDfpAd();
            }
        }
        bindData();
    }

    @Override
    public void onAdFinished() {
        launchHome();
    }

    private void launchHome() {
        // Without an application the device type cannot be checked, so no home screen is launched.
        if (rpApp == null) return;
        if (rpApp.isTV())
            startTVHomeActivity();
        else
            startHomeActivity();
    }

    public void startHomeActivity() {
        if (view == null) return;
        view.startHomeActivity();
    }

    public void startTVHomeActivity() {
        if (view == null) return;
        view.startTVHomeActivity();
    }

    @Override
    protected void doClearDown() {
        // The callback is removed before the base clear-down so that a later advert event cannot
        // reach this cleared view model.
        if (rpApp != null)
            rpApp.removeDfpAdCallback(this);
        super.doClearDown();
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPSplashAdFragmentVM> {
        void startHomeActivity();
        void startTVHomeActivity();
    }

}
