/*
 * Binds an RPPlayableChildItemVM to a child list row: a clickable card whose content is an
 * included style-one item layout, and a load-more frame whose text and visibility come from the
 * model. Setting the model, or a property change it reports, sets a bit in mDirtyFlags under the
 * lock and schedules a rebind. executeBindings takes and clears the mask, updates only the views
 * behind the set bits and runs the included binding. Card clicks and load-more clicks return
 * through _internalCallbackOnClick and go to the model.
 */
package uk.co.eldavan.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.generated.callback.OnClickListener;

public class PlayableListItemChildBindingImpl extends PlayableListItemChildBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots. Slot 2, the ConstraintLayout inside the card, hosts
        // playable_item_style_one, and that include's binding is stored in slot 5. No view is
        // located by id alone, so the id table is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[]{"playable_item_style_one"}, new int[]{5}, new int[]{R.layout.playable_item_style_one});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 0 is the root LinearLayout and slot 2 is the container of the included layout. Neither
     * has a field in the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the six-slot array that the private constructor unpacks.
     */
    public PlayableListItemChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlayableListItemChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included binding and 1 for the view model, matching
        // onFieldChange. The card is in slot 1, the load-more frame in slot 3 and its text in slot
        // 4.
        super(bindingComponent, root, 2, (androidx.cardview.widget.CardView) bindings[1], (uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding) bindings[5], (android.widget.FrameLayout) bindings[3], (com.renvolia.framework.view.AimTextView) bindings[4]);
        this.card.setTag(null);
        setContainedBinding(this.itemLyt);
        this.lytLoadMore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.txtVwLoadMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bits: 0x1 included layout, 0x2 view model, 0x4 moreTextVisible, 0x8 loadMoreText, 0x10 full
     * invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 is enough, because every mask in executeBindings contains it.
            mDirtyFlags = 0x10L;
        }
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit of this binding is set or while the included layout still has
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemLyt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM ViewModel) {
        // Moves observation in slot 1 to the new model. Bit 0x2 then makes every view update on
        // the next pass.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout shares the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleOneBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all maps to 0x2, moreTextVisible to 0x4 and loadMoreText to 0x8. Other ids return false
     * and cause no rebind.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.moreTextVisible) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.loadMoreText) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass set bits for a later
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueLoadMore = null;
        uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM viewModel = mViewModel;
        boolean viewModelMoreTextVisible = false;
        int viewModelMoreTextVisibleViewVISIBLEViewGONE = 0;

        // 0x1e covers every bit except 0x1, the included layout's own change.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x16 is a full invalidate, a new model or moreTextVisible. With no model the flag
            // stays false and the load-more frame is set to GONE.
            if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.moreTextVisible
                        viewModelMoreTextVisible = viewModel.moreTextVisible;
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelMoreTextVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    viewModelMoreTextVisibleViewVISIBLEViewGONE = ((viewModelMoreTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is a full invalidate, a new model or loadMoreText. With no model the text is
            // set to null.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadMoreText
                        stringValueLoadMore = viewModel.loadMoreText;
                    }
            }
        }

        // Only a full invalidate attaches the listeners, because the callback objects are created
        // once and never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.card.setOnClickListener(mCallback10);
            this.lytLoadMore.setOnClickListener(mCallback11);
        }
        // The included layout receives the same child model only on a full invalidate or a new
        // model, not on property notifications.
        if ((dirtyFlags & 0x12L) != 0) {

            this.itemLyt.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.lytLoadMore.setVisibility(viewModelMoreTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwLoadMore, stringValueLoadMore);
        }
        // Runs the included layout's pending bindings in this same pass, after its model was set
        // above.
        executeBindingsOn(itemLyt);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onServiceSelected();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                uk.co.eldavan.base.viewmodel.view.RPPlayableChildItemVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The frame stays visible after this call until the model reports a
                    // moreTextVisible change, a new model is set or the binding is invalidated.
                    viewModel.loadMoreChildren();
                }
                break;
            }
        }
    }
}
