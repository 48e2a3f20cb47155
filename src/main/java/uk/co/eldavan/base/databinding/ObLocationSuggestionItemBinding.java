/*
 * Declares the typed binding for the ob_location_suggestion_item layout, holding only the
 * location-suggestion view model, since no views of the layout are exposed as fields. The inflate
 * and bind factories build or attach a binding for that layout and cast the result to this type.
 * The non-deprecated ones forward with DataBindingUtil.getDefaultComponent().
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM;

import uk.co.eldavan.base.R;

public abstract class ObLocationSuggestionItemBinding extends ViewDataBinding {

    /**
     * Read by the concrete subclass when it binds and handles clicks, and written there by
     * setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected OnBoardingLocationSuggestionVM mViewModel;

    /**
     * Passes the observable slot count straight to ViewDataBinding; there are no view references
     * to capture.
     */
    protected ObLocationSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM viewModel);

    @Nullable
    public fr.eldavan.android.viewmodel.view.OnBoardingLocationSuggestionVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ObLocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObLocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated row to root; false uses root only to build layout
        // params.
        return (ObLocationSuggestionItemBinding)inflateInternal(inflater, R.layout.ob_location_suggestion_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ObLocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObLocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Without a parent, the returned binding's root is detached and must be added to a
        // container by the caller.
        return (ObLocationSuggestionItemBinding)inflateInternal(inflater, R.layout.ob_location_suggestion_item, null, false, bindingComponent);
    }
    @NonNull
    public static ObLocationSuggestionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObLocationSuggestionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding ViewDataBinding creates for the view, and the result
        // is cast to this type.
        return (ObLocationSuggestionItemBinding)bind(bindingComponent, view, R.layout.ob_location_suggestion_item);
    }
}
