/*
 * A section view model with one bindable button label. A click sends the section's type, or null
 * when there is no section, to the attached view, and is ignored when no view is attached.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.model.section.RPSection;

public class RPSingleButtonSectionVM extends RPSectionVM<Void, RPSingleButtonSectionVM.ViewInterface> {

	@Bindable
	public String buttonText;

	public RPSingleButtonSectionVM(RPSection data, String buttonText) {
		super(data, null);
		this.buttonText = buttonText;
	}

	public void onButtonClick() {
		if (this.view == null) return;
		this.view.onButtonClick(section != null ? section.sectionType : null);
	}

	public interface ViewInterface extends RPSectionVM.ViewInterface<RPSingleButtonSectionVM> {
		void onButtonClick(RPSection.SectionType sectionType);
	}
}
