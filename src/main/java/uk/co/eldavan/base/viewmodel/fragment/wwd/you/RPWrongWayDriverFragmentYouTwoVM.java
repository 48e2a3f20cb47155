/*
 * View model for a wrong-way-driver screen that only delegates init and doClearDown to
 * RPFragmentVM. Its ViewInterface declares nothing extra.
 */
package uk.co.eldavan.base.viewmodel.fragment.wwd.you;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPWrongWayDriverFragmentYouTwoVM extends RPFragmentVM<RPWrongWayDriverFragmentYouTwoVM.ViewInterface> {

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPWrongWayDriverFragmentYouTwoVM> {

    }
}
