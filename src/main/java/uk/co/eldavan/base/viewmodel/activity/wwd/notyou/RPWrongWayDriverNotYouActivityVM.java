/*
 * View model for the page telling the user they are not the wrong-way driver. Init lets the parent
 * stop the current service first, then starts the matching audio with this object as callback, so
 * when playback completes the inherited handler moves the page indicator to index 1.
 */
package uk.co.eldavan.base.viewmodel.activity.wwd.notyou;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.wrongwaydriver.RPWrongWayDriverManager;
import uk.co.eldavan.base.viewmodel.activity.wwd.RPWrongWayDriverActivityVM;

/**
 * 'You are not the wrong way driver' page VM
 */

public class RPWrongWayDriverNotYouActivityVM extends RPWrongWayDriverActivityVM<RPWrongWayDriverNotYouActivityVM.ViewInterface> implements RPWrongWayDriverManager.WWDAudioCallback {

    public interface ViewInterface extends RPWrongWayDriverActivityVM.ViewInterface<RPWrongWayDriverNotYouActivityVM> {
    }

    @Override
    public void init(RPMainApplication rpApp) {
        // call super
        super.init(rpApp);
        if (rpApp != null) rpApp.playAudioWrongWayDriverNotYou(this);
        // bind vm
        bindData();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }


}
