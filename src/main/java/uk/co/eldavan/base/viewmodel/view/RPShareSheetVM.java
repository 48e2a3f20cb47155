/*
 * Binds a single title for a share sheet; it holds no listeners, so clear-down has nothing to
 * release.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPShareSheetVM extends ViewModel<RPShareSheetVM.ViewInterface> {
    @Bindable
    public String shareTitle;

    public RPShareSheetVM(String title) {
        shareTitle = title;
    }

    @Override
    protected void doClearDown() {

    }

    public interface ViewInterface extends ViewModel.ViewInterface<RPShareSheetVM> {

    }
}
