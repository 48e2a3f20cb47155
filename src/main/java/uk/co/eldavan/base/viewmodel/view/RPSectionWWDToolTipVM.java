/*
 * Section view model for a tooltip card with no list items, whose two actions, dismissing the card
 * and showing the wrong-way-driver page, are forwarded to the attached view.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.ObservableList;

import uk.co.eldavan.base.model.section.RPSection;

public class RPSectionWWDToolTipVM extends RPSectionVM<Void, RPSectionWWDToolTipVM.ViewInterface> {

    public RPSectionWWDToolTipVM(RPSection section, ObservableList<Void> items) {
        super(section, items);
    }

    public void dismiss() {
        // Both actions are ignored while no view is attached.
        if (view == null) {
            return;
        }
        view.dismiss();
    }

    public void showWrongWayDriverPage() {
        if (view == null) {
            return;
        }
        view.showWrongWayDriverPage();
    }

    public interface ViewInterface extends RPSectionVM.ViewInterface<RPGenericItemSectionVM> {
        void dismiss();

        void showWrongWayDriverPage();
    }
}
