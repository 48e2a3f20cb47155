/*
 * View model for the page telling the user they are the wrong-way driver: after the parent's init
 * stops the current service, it plays the matching audio with itself as callback, and on
 * completion the inherited handler sets the page indicator to 1.
 */
package uk.co.eldavan.base.viewmodel.activity.wwd.you;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM;

/**
 * 'You are the wrong way driver' page VM
 */

public class RPWrongWayDriverYouActivityVM extends RPWrongWayDriverActivityVM<RPWrongWayDriverYouActivityVM.ViewInterface> {

    public interface ViewInterface extends RPWrongWayDriverActivityVM.ViewInterface<RPWrongWayDriverYouActivityVM> {
    }

    @Override
    public void init(RPMainApplication rpApp) {
        // call super
        super.init(rpApp);
        if (rpApp != null) rpApp.playAudioWrongWayDriverYou(this);
        // bind vm
        bindData();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

}
