/*
 * Sets up the location screen: after the playbar base init it binds data and asks the view to load
 * its A–Z fragment, and it reports LOCATION as its tooltip page. The fragment load is skipped when
 * no view is attached.
 */
package uk.co.eldavan.base.viewmodel.activity.location;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * RPViewModel : RPLocationActivityVM
 *
 * @namespace : uk.co.eldavan.base.viewmodel.activity.location
 */
public class RPLocationActivityVM extends RPPlaybarActivityVM<RPLocationActivityVM.ViewInterface> {

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);

        bindData();
        loadAZFragments();
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        return RPToolTipPage.PageType.LOCATION;
    }

    private void loadAZFragments() {
        if (view == null) {
            return;
        }

        view.loadAZFragment();
    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPLocationActivityVM> {

        void loadAZFragment();

    }
}
