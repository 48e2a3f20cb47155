/*
 * Abstract binding for the playable_item_style_one layout. It holds nine view references and an
 * RPPlayableItemVM field, and offers static inflate and bind factories that build or attach a
 * binding for that layout. Concrete subclasses supply setViewModel.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPAnimatedHapticImageButton;
import uk.co.eldavan.base.view.RPImageButton;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Callers reach the views through the public final fields, and the view model through
 * getViewModel.
 */
public abstract class PlayableItemStyleOneBinding extends ViewDataBinding {

    @NonNull
    public final RPImageButton btnPlayerPlay;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RPAnimatedHapticImageButton imgBtnFavourite;
    @NonNull
    public final LinearLayout lytPlayFavWrapper;
    @NonNull
    public final LinearLayout lytTitleThreeWrapper;
    @NonNull
    public final AimTextView txtVwPrefix;
    @NonNull
    public final AimTextView txtVwTitleOne;
    @NonNull
    public final AimTextView txtVwTitleThree;
    @NonNull
    public final AimTextView txtVwTitleTwo;
    /**
     * Stays null until a subclass's setViewModel stores a value, so getViewModel can return null.
     */
    @Bindable
    protected RPPlayableItemVM mViewModel;

    /**
     * The subclass passes in the views it mapped from the layout, together with the number of
     * observable slots it needs.
     */
    protected PlayableItemStyleOneBinding(Object _bindingComponent, View _root, int _localFieldCount, RPImageButton btnPlayerPlay
        , ImageView imageView
        , RPAnimatedHapticImageButton imgBtnFavourite
        , LinearLayout lytPlayFavWrapper
        , LinearLayout lytTitleThreeWrapper
        , AimTextView txtVwPrefix
        , AimTextView txtVwTitleOne
        , AimTextView txtVwTitleThree
        , AimTextView txtVwTitleTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayerPlay = btnPlayerPlay;
        this.imageView = imageView;
        this.imgBtnFavourite = imgBtnFavourite;
        this.lytPlayFavWrapper = lytPlayFavWrapper;
        this.lytTitleThreeWrapper = lytTitleThreeWrapper;
        this.txtVwPrefix = txtVwPrefix;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleThree = txtVwTitleThree;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }
    /**
     * Left abstract so that each subclass can decide how a new view model marks its views for
     * rebinding.
     */
    public abstract void setViewModel(@Nullable RPPlayableItemVM ViewModel);
    @Nullable
    public RPPlayableItemVM getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default binding component; root and attachToRoot have their LayoutInflater meaning.
     */
    @NonNull
    public static PlayableItemStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayableItemStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The generic type argument sets the result type, so no cast is needed.
        return ViewDataBinding.<PlayableItemStyleOneBinding>inflateInternal(inflater, R.layout.playable_item_style_one, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach the result anywhere.
     */
    @NonNull
    public static PlayableItemStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayableItemStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlayableItemStyleOneBinding>inflateInternal(inflater, R.layout.playable_item_style_one, null, false, component);
    }
    /**
     * The view must already have been inflated from playable_item_style_one, since the result is
     * cast to this binding type.
     */
    public static PlayableItemStyleOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayableItemStyleOneBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlayableItemStyleOneBinding)bind(component, view, R.layout.playable_item_style_one);
    }
}
