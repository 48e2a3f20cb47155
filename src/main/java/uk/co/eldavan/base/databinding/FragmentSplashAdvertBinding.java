/*
 * Abstract binding for R.layout.fragment_splash_advert. It exposes one FrameLayout,
 * lytDfpInterstitialAdvert, and holds an RPSplashAdFragmentVM. setViewModel is left to the
 * concrete subclass, while getViewModel simply returns the stored field. The static inflate and
 * bind overloads obtain instances, using DataBindingUtil's default component when none is given,
 * and cast the library's result to this type.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.viewmodel.fragment.splashad.RPSplashAdFragmentVM;

public abstract class FragmentSplashAdvertBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout lytDfpInterstitialAdvert;
    @Bindable
    protected RPSplashAdFragmentVM mViewModel;
    protected FragmentSplashAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout lytDfpInterstitialAdvert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytDfpInterstitialAdvert = lytDfpInterstitialAdvert;
    }
    public abstract void setViewModel(@Nullable RPSplashAdFragmentVM viewModel);
    @Nullable
    public RPSplashAdFragmentVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentSplashAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSplashAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id lets the library pick and build the matching binding for these
        // views.
        return (FragmentSplashAdvertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash_advert, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSplashAdvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSplashAdvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the views with no parent and leaves them unattached, so the caller adds the root
        // view where it is needed.
        return (FragmentSplashAdvertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash_advert, null, false, component);
    }
    public static FragmentSplashAdvertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSplashAdvertBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a fragment_splash_advert hierarchy.
        return (FragmentSplashAdvertBinding)bind(component, view, R.layout.fragment_splash_advert);
    }
}
