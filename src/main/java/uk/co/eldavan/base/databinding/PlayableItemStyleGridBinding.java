package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Parent class for bindings of playable_item_style_grid. The five views are fixed in the
 * constructor. mViewModel stays null until a subclass's setViewModel stores one.
 */
public abstract class PlayableItemStyleGridBinding extends ViewDataBinding {


    // views
    public final android.widget.ImageView btnPlayerPlay;
    public final android.widget.ImageView btnServiceGroup;
    public final android.widget.ImageView imageView;
    public final android.widget.FrameLayout lytFavouriteIndicator;
    public final uk.co.eldavan.base.view.RPPlayAnimationImageView prgBuffering;
    // variables
    @Bindable
    @Nullable
    protected uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM mViewModel;

    /**
     * This constructor will be called from the generated Binding or
     * Binding.inflate
     * @param bindingComponent The bindings.
     * @param root The view root.
     * @param localFieldCount The number of fields.
     * @param btnPlayerPlay Binding.
     * @param btnServiceGroup Binding.
     * @param imageView Binding.
     * @param lytFavouriteIndicator Binding.
     * @param prgBuffering Binding.
     */
    protected PlayableItemStyleGridBinding(@Nullable Object bindingComponent, @NonNull View root
          , int localFieldCount
          , android.widget.ImageView btnPlayerPlay
          , android.widget.ImageView btnServiceGroup
          , android.widget.ImageView imageView
          , android.widget.FrameLayout lytFavouriteIndicator
          , uk.co.eldavan.base.view.RPPlayAnimationImageView prgBuffering
    ) {
        // localFieldCount sizes the observer slots that subclasses register through
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.btnPlayerPlay = btnPlayerPlay;
        this.btnServiceGroup = btnServiceGroup;
        this.imageView = imageView;
        this.lytFavouriteIndicator = lytFavouriteIndicator;
        this.prgBuffering = prgBuffering;
    }
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel);

    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM getViewModel() {
        // Returns null before any view model is set, or after null is set.
        return mViewModel;
    }

    @NonNull
    public static PlayableItemStyleGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static PlayableItemStyleGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((PlayableItemStyleGridBinding)androidx.databinding.ViewDataBinding.<PlayableItemStyleGridBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.playable_item_style_grid, root, attachToRoot, component));
    }
    @NonNull
    public static PlayableItemStyleGridBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static PlayableItemStyleGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no parent layout params and is not attached.
        return ((PlayableItemStyleGridBinding)androidx.databinding.ViewDataBinding.<PlayableItemStyleGridBinding>inflateInternal(inflater, uk.co.eldavan.base.R.layout.playable_item_style_grid, null, false, component));
    }
    @NonNull
    public static PlayableItemStyleGridBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static PlayableItemStyleGridBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of an inflated playable_item_style_grid layout.
        return (PlayableItemStyleGridBinding)bind(component, view, uk.co.eldavan.base.R.layout.playable_item_style_grid);
    }
}
