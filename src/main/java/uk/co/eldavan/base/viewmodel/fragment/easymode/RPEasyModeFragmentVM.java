/*
 * Holds no state or behaviour of its own, so the easy mode screen relies entirely on the base
 * fragment view model.
 */
package uk.co.eldavan.base.viewmodel.fragment.easymode;

import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPEasyModeFragmentVM extends RPFragmentVM<RPEasyModeFragmentVM.ViewInterface> {

    public RPEasyModeFragmentVM() {

    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPEasyModeFragmentVM> {

    }

}
