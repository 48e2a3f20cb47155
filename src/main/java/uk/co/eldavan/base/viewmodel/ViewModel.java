package uk.co.eldavan.base.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Base of the app's view models: a bindable observable that talks back to its view through the
 * view's interface. The view is set by whoever binds it and dropped in clearDown.
 */
public abstract class ViewModel<T extends ViewModel.ViewInterface> extends BaseObservable {

    /**
     * Null until setView and again after clearDown, so subclasses check it before use.
     */
    protected T view;

    public void setView(T view) {
        this.view = view;
    }

    /**
     * Releases what the view model holds: subclasses detach their listeners in doClearDown, and the
     * view is dropped afterwards.
     */
    public void clearDown() {
        doClearDown();
        view = null;
    }

    protected abstract void doClearDown();

    /**
     * The view side of a view model, typed by the view model it belongs to.
     */
    public interface ViewInterface<Z extends ViewModel> {
    }
}
