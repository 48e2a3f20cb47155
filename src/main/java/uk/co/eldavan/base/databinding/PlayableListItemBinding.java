/*
 * Declares the typed view fields and the bindable view model for the playable_list_item layout,
 * and provides static factories that inflate that layout or bind an existing view. The factories
 * delegate to ViewDataBinding and cast the result to this type. Subclasses supply setViewModel and
 * the actual bindings.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.view.RPAnimatedHapticImageButton;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public abstract class PlayableListItemBinding extends ViewDataBinding {
    /**
     * Read by getViewModel; only a subclass's setViewModel assigns it.
     */
    @Bindable
    protected RPPlayableItemVM mViewModel;
    public final CardView cardView;
    public final RPAnimatedHapticImageButton imgBtnFavourite;
    /**
     * A nested binding for an included layout, not a plain view.
     */
    public final PlayableItemStyleGridBinding itemLyt;
    public final LinearLayout lytTitleThreeWrapper;
    public final AimTextView txtVwPrefix;
    public final AimTextView txtVwTitleOne;
    public final AimTextView txtVwTitleThree;
    public final AimTextView txtVwTitleTwo;

    protected PlayableListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , RPAnimatedHapticImageButton imgBtnFavourite
        , PlayableItemStyleGridBinding itemLyt
        , LinearLayout lytTitleThreeWrapper
        , AimTextView txtVwPrefix
        , AimTextView txtVwTitleOne
        , AimTextView txtVwTitleThree
        , AimTextView txtVwTitleTwo
    ) {
        // The local field count fixes how many observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imgBtnFavourite = imgBtnFavourite;
        this.itemLyt = itemLyt;
        this.lytTitleThreeWrapper = lytTitleThreeWrapper;
        this.txtVwPrefix = txtVwPrefix;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleThree = txtVwTitleThree;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }

    public abstract void setViewModel(RPPlayableItemVM viewModel);
    public RPPlayableItemVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot true the new layout is attached to
     * root.
     */
    public static PlayableListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayableListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PlayableListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.playable_list_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching.
     */
    public static PlayableListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayableListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PlayableListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.playable_list_item, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of playable_list_item using the default component.
     */
    public static PlayableListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayableListItemBinding bind(View view, Object bindingComponent) {
        // The cast fails if the binding found is not a PlayableListItemBinding.
        return (PlayableListItemBinding)bind(bindingComponent, view, R.layout.playable_list_item);
    }
}
