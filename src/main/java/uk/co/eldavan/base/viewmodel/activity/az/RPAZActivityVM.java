/*
 * View model for a playbar screen that is given its title by the caller. init runs the base setup,
 * stores the title, binds, then asks the attached view to load the AZ fragment. Its tooltips are
 * keyed to the AZ page type.
 */
package uk.co.eldavan.base.viewmodel.activity.az;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class RPAZActivityVM extends RPPlaybarActivityVM<RPAZActivityVM.ViewInterface> {

    @Bindable public String title;

    public void init(final RPMainApplication rpApp, final String title) {
        super.init(rpApp);
        this.title = title;
        bindData();
        loadAZFragment();
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        return RPToolTipPage.PageType.AZ;
    }

    private void loadAZFragment() {
        // Without an attached view the fragment request is dropped, not queued for later.
        if (view == null) return;
        view.loadAZFragment();
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPAZActivityVM> {

        void loadAZFragment();

    }

}
