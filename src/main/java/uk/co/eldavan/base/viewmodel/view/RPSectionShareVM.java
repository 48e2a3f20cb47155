/*
 * Section view model for a share row: it takes the first service in the items, labels the button
 * with the share_button string followed by that service's name, and hands the service to the
 * view's share method on click.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

public class RPSectionShareVM extends RPSectionVM<Services.Service, RPSectionShareVM.ViewInterface> {
    @Bindable
    public String shareButtonText;
    @Bindable
    public int shareButtonColor;
    private Services.Service service;

    public RPSectionShareVM(RPSection section, ObservableArrayList<Services.Service> items) {
        super(section, items);
        // Only the first item is read; a null or empty list leaves service and shareButtonText
        // null.
        if (items != null && items.size() > 0) {
            service = items.get(0);
        }
        if (service != null) {
            shareButtonText = RPMainApplication.getInstance().getString(R.string.share_button) + " " + service.getServiceName();
        }
    }

    public void onShareClick() {
        // Clicks do nothing when there was no first service.
        if (service == null) {
            return;
        }
        view.share(service);
    }

    /**
     * The colour is set from outside and notified so the binding repaints the button.
     */
    public void setShareButtonColor(int shareButtonColor) {
        this.shareButtonColor = shareButtonColor;
        notifyPropertyChanged(BR.shareButtonColor);
    }

    public interface ViewInterface extends RPSectionVM.ViewInterface<RPGenericItemSectionVM> {
        void share(Services.Service service);
    }
}
