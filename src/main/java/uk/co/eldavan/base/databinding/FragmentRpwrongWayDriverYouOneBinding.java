package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;

/**
 * Binding type for fragment_rpwrong_way_driver_you_one. Instances come from inflateInternal or
 * bind, cast to this type.
 */
public abstract class FragmentRpwrongWayDriverYouOneBinding extends ViewDataBinding {
    protected FragmentRpwrongWayDriverYouOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentRpwrongWayDriverYouOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpwrongWayDriverYouOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that this layout id resolves to this binding type. Otherwise it throws
        // ClassCastException.
        return (FragmentRpwrongWayDriverYouOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpwrong_way_driver_you_one, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRpwrongWayDriverYouOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpwrongWayDriverYouOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root.
        return (FragmentRpwrongWayDriverYouOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpwrong_way_driver_you_one, null, false, component);
    }
    public static FragmentRpwrongWayDriverYouOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpwrongWayDriverYouOneBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated. The view must come from this layout, or the cast
        // fails.
        return (FragmentRpwrongWayDriverYouOneBinding)bind(component, view, R.layout.fragment_rpwrong_way_driver_you_one);
    }
}
