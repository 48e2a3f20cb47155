/*
 * Section view model whose items are plain strings. It fixes RPSectionVM's item type to String and
 * passes the section and item list on.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.ObservableList;

import uk.co.eldavan.base.model.section.RPSection;

public class RPGenericItemSectionVM extends RPSectionVM<String,RPGenericItemSectionVM.ViewInterface>{

    public interface ViewInterface extends RPSectionVM.ViewInterface<RPGenericItemSectionVM>{

    }

    public RPGenericItemSectionVM(RPSection section, ObservableList<String> dataItems) {
        super(section, dataItems);
    }

}
