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
 * Binding type for fragment_rpwrong_way_driver_not_you_two. Instances come from inflateInternal or
 * bind, cast to this type.
 */
public abstract class FragmentRpwrongWayDriverNotYouTwoBinding extends ViewDataBinding {
    protected FragmentRpwrongWayDriverNotYouTwoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentRpwrongWayDriverNotYouTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpwrongWayDriverNotYouTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that this layout id resolves to this binding type. Otherwise it throws
        // ClassCastException.
        return (FragmentRpwrongWayDriverNotYouTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpwrong_way_driver_not_you_two, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRpwrongWayDriverNotYouTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRpwrongWayDriverNotYouTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root.
        return (FragmentRpwrongWayDriverNotYouTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rpwrong_way_driver_not_you_two, null, false, component);
    }
    public static FragmentRpwrongWayDriverNotYouTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRpwrongWayDriverNotYouTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated. The view must come from this layout, or the cast
        // fails.
        return (FragmentRpwrongWayDriverNotYouTwoBinding)bind(component, view, R.layout.fragment_rpwrong_way_driver_not_you_two);
    }
}
