/*
 * Activity view model for the show screen, built on the playbar view model: init runs the parent
 * setup and then binds data, while observer updates and clear down pass straight to the parent.
 */
package uk.co.eldavan.base.viewmodel.activity.show;

import java.util.Observable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * Playbar enabled controls for Show Activity.
 */

@SuppressWarnings("unused")
public class RPShowActivityVM extends RPPlaybarActivityVM<RPShowActivityVM.ViewInterface> {

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPShowActivityVM> {
    }

    @Override
    public void init(RPMainApplication rpApp) {
        super.init( rpApp);
        // bind
        bindData();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        // Tooltips for this screen are looked up under the station page type.
        return RPToolTipPage.PageType.STATION;
    }

    @Override
    protected void doClearDown() {
        super.doClearDown();
    }

}
