/*
 * Backs one bindable list row. The constructor copies the item text into the bound title and shows
 * the arrow only for OD_CATEGORY sections. A tap passes the item and its section type to a weakly
 * held listener. After cleanUp drops that listener, taps do nothing.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.lang.ref.WeakReference;

import uk.co.eldavan.base.model.section.RPSection;

public class RPSimpleListItemVM extends BaseObservable {

	private String item;
	private RPSection.SectionType sectionType;

	protected WeakReference<SimpleListItemInterface> listener;

	@Bindable
	public String title;

	@Bindable
	public boolean showArrow;

	public RPSimpleListItemVM(String item, RPSection.SectionType sectionType, SimpleListItemInterface listener) {
		super();

		// If either argument is null, nothing is stored, so title stays null, showArrow stays
		// false and taps are ignored.
		if (null != item && null != sectionType) {
			this.item = item;
			this.sectionType = sectionType;
			this.listener = new WeakReference<>(listener);

			title = item;
			showArrow = sectionType == RPSection.SectionType.OD_CATEGORY;
		}
	}

	public void onItemSelected() {
		if (listener != null && listener.get() != null) {
			listener.get().onItemSelected(item, sectionType);
		}
	}

	public void cleanUp() {
		if (listener != null) listener.clear();
		listener = null;
	}

	public interface SimpleListItemInterface {
		void onItemSelected(String item, RPSection.SectionType sectionType);
	}
}
