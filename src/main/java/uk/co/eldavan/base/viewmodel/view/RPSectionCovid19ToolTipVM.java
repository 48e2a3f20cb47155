/*
 * Section view model for a tooltip card with no list items, whose one action asks the attached
 * view to open the Covid-19 page.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.ObservableList;

import uk.co.eldavan.base.model.section.RPSection;

public class RPSectionCovid19ToolTipVM extends RPSectionVM<Void, RPSectionCovid19ToolTipVM.ViewInterface> {

    public RPSectionCovid19ToolTipVM(RPSection section, ObservableList<Void> items) {
        super(section, items);
    }

    public void showCovid19Page() {
        // Does nothing while no view is attached.
        if (view == null) {
            return;
        }
        view.showCovid19Page();
    }

    public interface ViewInterface extends RPSectionVM.ViewInterface<RPGenericItemSectionVM> {
        void showCovid19Page();
    }
}
