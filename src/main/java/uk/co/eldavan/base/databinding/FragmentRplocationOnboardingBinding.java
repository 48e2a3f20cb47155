/*
 * Declares the bound views and the view model slot of the location onboarding fragment layout,
 * which include a toolbar, a media route button, a search bar in a card and a recycler view of
 * locations. Subclasses supply setViewModel, and the static inflate and bind methods create the
 * binding from the fragment_rplocation_onboarding layout.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.viewmodel.fragment.RPLocationOnBoardingFragmentVM;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPSearchView;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;

/**
 * The view fields are final and set once in the constructor, so they point at the same views for
 * the binding's whole life.
 */
public abstract class FragmentRplocationOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout lytSearchBar;
    @NonNull
    public final ThemeableMediaRouteButton mediaRouterButton;
    @NonNull
    public final RecyclerView recVwLocations;
    @NonNull
    public final RPSearchView search;
    @NonNull
    public final Toolbar toolBar;
    /**
     * Holds the view model that subclasses set. getViewModel returns it as is, so it is null until
     * setViewModel is called.
     */
    @Bindable
    protected RPLocationOnBoardingFragmentVM mViewModel;

    /**
     * The _localFieldCount argument tells the base class how many observed fields the subclass
     * uses.
     */
    protected FragmentRplocationOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, FrameLayout lytSearchBar, ThemeableMediaRouteButton mediaRouterButton, RecyclerView recVwLocations, RPSearchView search, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.lytSearchBar = lytSearchBar;
        this.mediaRouterButton = mediaRouterButton;
        this.recVwLocations = recVwLocations;
        this.search = search;
        this.toolBar = toolBar;
    }

    /**
     * Subclasses store the view model and schedule the views to rebind with it.
     */
    public abstract void setViewModel(@Nullable RPLocationOnBoardingFragmentVM viewModel);

    @Nullable
    public RPLocationOnBoardingFragmentVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. The root and attachToRoot arguments decide the parent
     * and whether the view is attached to it.
     */
    @NonNull
    public static FragmentRplocationOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static FragmentRplocationOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout resource, and the cast expects the resulting
        // binding to be of this type.
        return (FragmentRplocationOnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rplocation_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRplocationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static FragmentRplocationOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (FragmentRplocationOnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rplocation_onboarding, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentRplocationOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentRplocationOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so that the base bind method resolves the binding of this layout
        // for the view.
        return (FragmentRplocationOnboardingBinding)bind(component, view, R.layout.fragment_rplocation_onboarding);
    }
}
