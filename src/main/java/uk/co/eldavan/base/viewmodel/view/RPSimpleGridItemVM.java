/*
 * Grid cell view model that binds a title and, when the cell is selected, reports that title and
 * its section type to a listener held only weakly.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.lang.ref.WeakReference;

import uk.co.eldavan.base.model.section.RPSection;

public class RPSimpleGridItemVM extends BaseObservable {
    private RPSection.SectionType sectionType;
    @Bindable
    public String title;
    /**
     * The weak reference lets the listener be garbage collected while the cell still exists, after
     * which selection does nothing.
     */
    WeakReference<OnItemSelectedListener> listener;

    public RPSimpleGridItemVM(String title, RPSection.SectionType sectionType, OnItemSelectedListener listener) {
        // With a null title or section type nothing is stored, so the cell shows no title and
        // selections are ignored.
        if (title != null && sectionType != null) {
            this.sectionType = sectionType;
            this.title = title;
            this.listener = new WeakReference<>(listener);
        }
    }

    public void onItemSelected() {
        if (listener != null && listener.get() != null) {
            listener.get().onItemSelected(title, sectionType);
        }
    }

    /**
     * Clears and drops the reference so that later selections are no-ops.
     */
    public void cleanUp() {
        if (listener != null) {
            listener.clear();
        }
        listener = null;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(final String title, final RPSection.SectionType sectionType);
    }
}
