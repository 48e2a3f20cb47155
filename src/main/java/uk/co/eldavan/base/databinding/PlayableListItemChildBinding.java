/*
 * Abstract binding for the playable_list_item_child layout. It holds the card, the included
 * style-one item binding, the load-more frame and its text, plus the RPPlayableChildItemVM, and
 * leaves setViewModel to the concrete class. The static inflate and bind methods pass this
 * layout's id to the data binding library and cast the result to this type.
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

import uk.co.eldavan.base.R;

public abstract class PlayableListItemChildBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding itemLyt;
    @NonNull
    public final android.widget.FrameLayout lytLoadMore;
    @NonNull
    public final com.renvolia.framework.view.AimTextView txtVwLoadMore;
    @Bindable
    protected uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The views arrive
     * already located from the mapped layout.
     */
    protected PlayableListItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView card, uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding itemLyt, android.widget.FrameLayout lytLoadMore, com.renvolia.framework.view.AimTextView txtVwLoadMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.itemLyt = itemLyt;
        this.lytLoadMore = lytLoadMore;
        this.txtVwLoadMore = txtVwLoadMore;
    }
    /**
     * Implementations store the model, watch it for property changes and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM ViewModel);
    @Nullable
    public uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PlayableListItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayableListItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout into root, attaching only when attachToRoot is true.
        return (PlayableListItemChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.playable_list_item_child, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayableListItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayableListItemChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root view.
        return (PlayableListItemChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.playable_list_item_child, null, false, bindingComponent);
    }
    @NonNull
    public static PlayableListItemChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayableListItemChildBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (PlayableListItemChildBinding)bind(bindingComponent, view, R.layout.playable_list_item_child);
    }
}
