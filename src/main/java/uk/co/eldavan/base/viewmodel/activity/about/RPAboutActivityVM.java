/*
 * View model for a playbar screen that shows one web page: init runs the base setup, copies the
 * app's about URL into the bindable url field, then binds it.
 */
package uk.co.eldavan.base.viewmodel.activity.about;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class RPAboutActivityVM extends RPPlaybarActivityVM<RPAboutActivityVM.ViewInterface> {

    @Bindable public String url;
    @Override
    public void init(final RPMainApplication rpApp) {
        super.init(rpApp);
        url = rpApp.getAboutUrl();
        bindData();
    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPAboutActivityVM> {

    }

}
