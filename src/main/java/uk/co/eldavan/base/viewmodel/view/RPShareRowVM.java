/*
 * Row view model for one app in a share sheet, binding the app's name and icon and reporting its
 * package name to the view when the row is selected.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPShareRowVM extends ViewModel<RPShareRowVM.ViewInterface> {
    @Bindable
    public String appName;
    @Bindable
    public Drawable appImage;
    /**
     * Private and not bound; it is only passed out in onAppSelected.
     */
    private String packageName;

    public RPShareRowVM(String appName, Drawable image, String packageName) {
        this.appName = appName;
        this.appImage = image;
        this.packageName = packageName;
    }

    public void onAppSelected() {
        if (view == null) {
            return;
        }
        view.onAppSelected(packageName);
    }

    /**
     * Holds no listeners, so there is nothing to release.
     */
    @Override
    protected void doClearDown() {

    }

    public interface ViewInterface extends ViewModel.ViewInterface<RPShareRowVM> {
        void onAppSelected(String packageName);
    }
}
