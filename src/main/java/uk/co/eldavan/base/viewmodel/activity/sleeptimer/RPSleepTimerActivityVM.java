/*
 * Activity view model for the sleep timer host screen, built on the base activity view model
 * rather than the playbar one: init runs the base setup and then binds data, and clear down defers
 * wholly to the base.
 */
package uk.co.eldavan.base.viewmodel.activity.sleeptimer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

/**
 * Activity view model for sleep timer host activity
 */

public class RPSleepTimerActivityVM extends RPActivityVM<RPSleepTimerActivityVM.ViewInterface> {

    @SuppressWarnings("unused")
    public interface ViewInterface extends RPActivityVM.ViewInterface<RPSleepTimerActivityVM> {
    }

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
