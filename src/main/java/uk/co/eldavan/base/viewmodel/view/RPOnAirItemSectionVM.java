/*
 * Passes a section and its observable list of on-air items to RPSectionVM unchanged, and its
 * ViewInterface only fixes the generic type.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.ObservableList;

import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.model.section.RPSection;

public class RPOnAirItemSectionVM extends RPSectionVM<OnAirItem, RPOnAirItemSectionVM.ViewInterface> {

    public RPOnAirItemSectionVM(RPSection section, ObservableList<OnAirItem> list) {
        super(section, list);
    }

    public interface ViewInterface extends RPSectionVM.ViewInterface<RPOnAirItemSectionVM> {

    }

}
