/*
 * Stores the page address given to init in a bindable field, so a bound view can read it once
 * bindData has run.
 */
package uk.co.eldavan.base.viewmodel.fragment.gdpr;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPPrivacyPolicyFragmentVM extends RPFragmentVM<RPPrivacyPolicyFragmentVM.ViewInterface> {

    @Bindable public String webUrl;

    public void init(RPMainApplication rpApp, String webUrl) {
        super.init(rpApp);

        this.webUrl = webUrl;

        bindData();
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPPrivacyPolicyFragmentVM> { }

}
