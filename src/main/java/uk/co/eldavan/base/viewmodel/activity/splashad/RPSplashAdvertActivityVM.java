/*
 * Activity view model for the splash advert screen: init runs the base activity setup and then
 * binds data.
 */
package uk.co.eldavan.base.viewmodel.activity.splashad;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

/**
 * Activity View model for Splash Advert Activity.
 */

public class RPSplashAdvertActivityVM extends RPActivityVM<RPSplashAdvertActivityVM.ViewInterface> {

    public interface ViewInterface extends RPActivityVM.ViewInterface<RPSplashAdvertActivityVM> {
        /**
         * Displays splash advert fragment.
         */
        void loadSplashAdFragment();
    }

    /**
     * Bindable flag, a boxed Boolean starting at false; nothing in this class sets it or notifies
     * a change to it.
     */
    @Bindable
    public Boolean declined = false;

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);
        // bind
        bindData();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

}
