/*
 * Declares the typed binding for the ob_station_category_item layout, carrying just the
 * station-category view model and exposing no views as fields. Its static inflate and bind methods
 * create a binding for that layout or attach one to an existing view. The non-deprecated forms
 * supply DataBindingUtil.getDefaultComponent(), and the others cast ViewDataBinding's result to
 * this type.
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

import fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM;

import uk.co.eldavan.base.R;

public abstract class ObStationCategoryItemBinding extends ViewDataBinding {

    /**
     * Assigned through the abstract setViewModel in a subclass; getViewModel returns null until
     * then.
     */
    @Bindable
    protected OnBoardingStationCategoryVM mViewModel;

    /**
     * There are no view fields, so only the observable slot count is passed on.
     */
    protected ObStationCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM viewModel);

    @Nullable
    public fr.eldavan.android.viewmodel.view.OnBoardingStationCategoryVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ObStationCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObStationCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated view to root; false uses root only to build layout
        // params.
        return (ObStationCategoryItemBinding)inflateInternal(inflater, R.layout.ob_station_category_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ObStationCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObStationCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (ObStationCategoryItemBinding)inflateInternal(inflater, R.layout.ob_station_category_item, null, false, bindingComponent);
    }
    @NonNull
    public static ObStationCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObStationCategoryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the view; the result is
        // cast to this type.
        return (ObStationCategoryItemBinding)bind(bindingComponent, view, R.layout.ob_station_category_item);
    }
}
