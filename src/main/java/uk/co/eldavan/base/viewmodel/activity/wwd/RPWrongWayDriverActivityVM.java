package uk.co.eldavan.base.viewmodel.activity.wwd;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.wrongwaydriver.RPWrongWayDriverManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.viewmodel.activity.RPActivityVM;

/**
 * view model for 'Wrong way driver' landing page.
 */

public class RPWrongWayDriverActivityVM<Z extends RPWrongWayDriverActivityVM.ViewInterface> extends RPActivityVM<Z> implements RPWrongWayDriverManager.WWDAudioCallback {

    public interface ViewInterface<T extends RPWrongWayDriverActivityVM> extends RPActivityVM.ViewInterface<T> {
    }

    @Bindable
    public int currentPage;

    private RPMainApplication rpApp;


    /**
     * Stops whatever station is playing before the warning screen binds; the application is kept
     * so that clear down can stop the warning audio later.
     */
    @Override
    public void init(RPMainApplication rpApp) {
        // call super
        super.init(rpApp);
        this.rpApp = rpApp;
        // if we have an app instance
        if (rpApp != null) {
            // get the current service
            Services.Service service = rpApp.getCurrentService();
            // stop the current service
            if (service != null) service.stop(RPPlaybackManager.getInstance(rpApp));
        }
        // bind view model data
        bindData();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
        // Stops the warning audio on clear down; rpApp is then cleared so a second clear down does
        // nothing.
        if (rpApp != null) rpApp.stopAudioWrongWayDriver();
        rpApp = null;
    }

    @Override
    public void onAudioPlaybackCompleted() {
        // Once the warning audio has finished, the page indicator moves to the second page.
        setCurrentPage(1);
    }

    /**
     * Sets the page indicator index.
     * @param item - item index at 0 or 1
     */
    private void setCurrentPage(int item) {
        // Sets the index and then notifies, so bound views read the new value.
        this.currentPage = item;
        notifyPropertyChanged(BR.currentPage);
    }

}
