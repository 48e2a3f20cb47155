/*
 * Abstract binding for the playable_item_style_two layout. It holds the seven view references the
 * concrete binding supplies, plus the bindable RPPlayableItemVM. Static inflate and bind factories
 * all resolve to that layout through ViewDataBinding. Callers set the model through the abstract
 * setViewModel, which the generated subclass implements to trigger rebinding.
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

/**
 * Layout binding for playable_item_style_two.
 */
public abstract class PlayableItemStyleTwoBinding extends ViewDataBinding {

    /**
     * The concrete binding fills these from the inflated layout; they are public final so callers
     * can use the views directly.
     */
    public final ImageView imageView;
    public final LinearLayout lytInfo;
    public final LinearLayout lytTitleThreeWrapper;
    public final AimTextView txtVwPrefix;
    public final AimTextView txtVwTitleOne;
    public final AimTextView txtVwTitleThree;
    public final AimTextView txtVwTitleTwo;

    /**
     * getViewModel reads this field; only the subclass's setViewModel writes it.
     */
    @Bindable
    protected uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM mViewModel;

    protected PlayableItemStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView imageView, LinearLayout lytInfo,
                                          LinearLayout lytTitleThreeWrapper,
                                          AimTextView txtVwPrefix, AimTextView txtVwTitleOne,
                                          AimTextView txtVwTitleThree, AimTextView txtVwTitleTwo) {
        // _localFieldCount sets how many observable registration slots the subclass may use.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.lytInfo = lytInfo;
        this.lytTitleThreeWrapper = lytTitleThreeWrapper;
        this.txtVwPrefix = txtVwPrefix;
        this.txtVwTitleOne = txtVwTitleOne;
        this.txtVwTitleThree = txtVwTitleThree;
        this.txtVwTitleTwo = txtVwTitleTwo;
    }

    public abstract void setViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM ViewModel);

    public uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PlayableItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayableItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlayableItemStyleTwoBinding>inflateInternal(
            inflater,
            R.layout.playable_item_style_two,
            root,
            attachToRoot,
            component);
    }

    @NonNull
    public static PlayableItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayableItemStyleTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlayableItemStyleTwoBinding>inflateInternal(
            inflater,
            R.layout.playable_item_style_two,
            null,
            false,
            component);
    }

    @NonNull
    public static PlayableItemStyleTwoBinding bind(@NonNull View view) {
        // Binds an already inflated view. The cast expects the view to come from
        // playable_item_style_two.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayableItemStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlayableItemStyleTwoBinding)bind(component, view, R.layout.playable_item_style_two);
    }
}
