package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Binds an RPPlayableItemVM to this grid item, which has a card wrapper and an included
 * playable_item_style_grid.
 */
public class PlayableGridItemStyleThreeBindingImpl extends PlayableGridItemStyleThreeBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 9 slots. The include sits under the ConstraintLayout at index 2, and its
        // binding fills slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"playable_item_style_grid"},
            new int[] {8},
            new int[] {uk.co.eldavan.base.R.layout.playable_item_style_grid});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PlayableGridItemStyleThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayableGridItemStyleThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is stored as a plain ViewDataBinding and cast to the concrete type only in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.databinding.ViewDataBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            , (com.renvolia.framework.view.AimTextView) bindings[4]
            , (com.renvolia.framework.view.AimTextView) bindings[7]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            );
        // Registers the included binding so its changes arrive as local field 0.
        setContainedBinding(this.itemLyt);
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.txtVwTime.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass applies all values and attaches the card's
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-invalidate bit is 0x10, and the masks 0x1e, 0x1a, 0x16 and 0x12
                // all contain it.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps separate dirty flags.
        itemLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RPPlayableItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RPPlayableItemVM ViewModel) {
        // Moves the observer on slot 1 to the new view model. Null only unregisters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in every view-model mask, so a new view model refreshes every value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind. Unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLyt((androidx.databinding.ViewDataBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLyt(androidx.databinding.ViewDataBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RPPlayableItemVM ViewModel, int fieldId) {
        // Only titleTwo and titleThree have their own bits. time, timeVisibility, titleOne, the
        // visibilities and the line counts refresh only under 0x12, so notifying one of them alone
        // updates nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.titleTwo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during the pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTwo = null;
        java.lang.String viewModelTitleThree = null;
        int viewModelTitleThreeLineCount = 0;
        int viewModelTitleTwoViewVISIBLEViewGONE = 0;
        boolean viewModelTitleTwoVisibility = false;
        boolean viewModelTimeVisibility = false;
        // The view model is read once. When it is null, text is null, max lines are 0 and the
        // flag-driven views are GONE.
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelTitleOne = null;
        int viewModelTitleOneViewVISIBLEViewGONE = 0;
        int viewModelTitleTwoLineCount = 0;
        int viewModelTimeViewVISIBLEViewGONE = 0;
        int viewModelTitleThreeViewVISIBLEViewGONE = 0;
        boolean viewModelTitleOneVisibility = false;
        int viewModelTitleOneLineCount = 0;
        boolean viewModelTitleThreeVisibility = false;

        // 0x1e leaves out 0x1, so a change inside itemLyt alone only reaches executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleThree
                        viewModelTitleThree = viewModel.getTitleThree();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleTwo
                        viewModelTitleTwo = viewModel.getTitleTwo();
                    }
            }
            // This block reads all properties that have no bit of their own.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleTwoLineCount
                        viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                        // read viewModel.titleTwoVisibility
                        viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                        // read viewModel.timeVisibility
                        viewModelTimeVisibility = viewModel.getTimeVisibility();
                        // read viewModel.titleThreeVisibility
                        viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                        // read viewModel.titleOneVisibility
                        viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                        // read viewModel.titleOne
                        viewModelTitleOne = viewModel.getTitleOne();
                        // read viewModel.titleOneLineCount
                        viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                        // read viewModel.titleThreeLineCount
                        viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                    }
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleTwoVisibility) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTimeVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelTitleOneVisibility) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleTwoViewVISIBLEViewGONE = ((viewModelTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.timeVisibility ? View.VISIBLE : View.GONE
                    viewModelTimeViewVISIBLEViewGONE = ((viewModelTimeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleThreeViewVISIBLEViewGONE = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleOneViewVISIBLEViewGONE = ((viewModelTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The include is cast to PlayableItemStyleGridBinding here. Any other layout type in slot
        // 8 would fail this cast.
        if ((dirtyFlags & 0x12L) != 0) {

            ((uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) this.itemLyt).setViewModel(viewModel);
            this.lytTitleThreeWrapper.setVisibility(viewModelTitleThreeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTime, viewModelTime);
            this.txtVwTime.setVisibility(viewModelTimeViewVISIBLEViewGONE);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelTitleOneViewVISIBLEViewGONE);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(viewModelTitleTwoViewVISIBLEViewGONE);
        }
        // The listener goes on the CardView at slot 1, not on the root, and is set only on a full
        // invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
        // The included binding runs after its view model has been set above.
        executeBindingsOn(itemLyt);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once into a local, so a concurrent null cannot slip between the check
        // and the call. With no view model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onServiceSelected();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemLyt
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.titleTwo
        flag 3 (0x8L): viewModel.titleThree
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.timeVisibility ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.timeVisibility ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
