/*
 * Keeps a grid item's views in step with an RPPlayableItemVM. Changes are recorded as bits in
 * mDirtyFlags, and executeBindings later applies only the view updates those bits call for.
 * setViewModel registers the model as local field 1, so its property notices reach onFieldChange,
 * which maps each property id to a bit. executeBindings takes and clears the bits, reads the
 * needed values and pushes them onto the text views, the progress panel and the wrapper's
 * visibility, then passes the same model to the included itemLyt binding and rebinds it last. A
 * click on the root layout reaches _internalCallbackOnClick through mCallback4, which calls
 * onServiceSelected when a model is set.
 */
package uk.co.eldavan.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Implements the OnClickListener.Listener callback so the mCallback4 wrapper can hand root-view
 * clicks back to this object.
 */
public class PlayableGridItemStyleFourBindingImpl extends PlayableGridItemStyleFourBinding implements uk.co.eldavan.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine view slots in all; the view in slot 1 (the ConstraintLayout) includes
        // playable_item_style_grid, and that layout's binding is placed in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"playable_item_style_grid"},
            new int[] {8},
            new int[] {uk.co.eldavan.base.R.layout.playable_item_style_grid});
        // Null: no views are looked up by id beyond the nine tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final uk.co.eldavan.base.view.AIMHorizontalProgressPanel mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public PlayableGridItemStyleFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-element array, indexed by the slot
        // numbers used in the casts of the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayableGridItemStyleFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves two observable slots, 0 for itemLyt and 1 for the view model; these
        // are the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvolia.framework.view.AimTextView) bindings[5]
            , (com.renvolia.framework.view.AimTextView) bindings[2]
            , (com.renvolia.framework.view.AimTextView) bindings[6]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            );
        // Links itemLyt to this binding so its rebinds are driven from here, which is why
        // executeBindings ends with executeBindingsOn(itemLyt).
        setContainedBinding(this.itemLyt);
        // Resets to null the tags that mapBindings used to locate each bound view.
        this.lytTitleThreeWrapper.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (uk.co.eldavan.base.view.AIMHorizontalProgressPanel) bindings[7];
        this.mboundView7.setTag(null);
        this.txtVwPrefix.setTag(null);
        this.txtVwTitleOne.setTag(null);
        this.txtVwTitleThree.setTag(null);
        this.txtVwTitleTwo.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new uk.co.eldavan.base.generated.callback.OnClickListener(this, 1);
        // The field initializer left every bit set; invalidateAll narrows that to 0x40, which
        // still makes the first executeBindings apply every value.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this item and of its included layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x7e, 0x62, 0x4a, 0x42, 0x52,
                // 0x46 and 0x40), so this one bit re-reads and re-applies everything; replacing
                // any bits already set loses nothing for the same reason.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty bits, so it must be invalidated separately.
        itemLyt.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit set or the included itemLyt still
     * has bindings to run.
     */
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable was not applied, and a value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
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
        // Moves the change listener in slot 1 from the old model to the new one, so later notices
        // from this model reach onFieldChange; a null model leaves that slot unregistered.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every value mask but not in 0x40, so a new model, null included,
            // refreshes every value without reattaching the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the work; the values reach the views in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this one.
        itemLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is itemLyt and 1 is the view
        // model; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLyt((uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((RPPlayableItemVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the included binding marks bit 0x1 and asks for a
     * rebind; other property ids are ignored.
     */
    private boolean onChangeItemLyt(uk.co.eldavan.base.databinding.PlayableItemStyleGridBinding ItemLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each view model property to its own bit: _all 0x2, titleTwo 0x4, newTagVisible 0x8,
     * titleThree 0x10, progress 0x20; unlisted ids return false. For example, a titleThree notice
     * sets 0x10, which matches only the value mask 0x52, so the next pass re-reads titleThree and
     * resets just txtVwTitleThree's text.
     */
    private boolean onChangeViewModel(RPPlayableItemVM ViewModel, int fieldId) {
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
        else if (fieldId == BR.newTagVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.titleThree) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives while binding sets
        // fresh bits for another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTwo = null;
        int viewModelNewTagVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitleThree = null;
        int viewModelProgress = 0;
        int viewModelTitleThreeLineCount = 0;
        int viewModelTitleTwoViewVISIBLEViewGONE = 0;
        boolean viewModelTitleTwoVisibility = false;
        boolean viewModelNewTagVisibleSafeUnbox = false;
        java.lang.Boolean viewModelNewTagVisible = null;
        java.lang.String viewModelTitleOne = null;
        int viewModelTitleOneViewVISIBLEViewGONE = 0;
        boolean viewModelTitleOneVisibility = false;
        int viewModelTitleTwoLineCount = 0;
        int viewModelTitleOneLineCount = 0;
        int viewModelTitleThreeViewVISIBLEViewGONE = 0;
        // Read once, so every value below comes from the same model even if setViewModel runs
        // meanwhile.
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        boolean viewModelTitleThreeVisibility = false;

        // 0x7e covers bits 0x2 through 0x40; if only 0x1 (itemLyt) is set, nothing is read from
        // the model and every local keeps its default.
        if ((dirtyFlags & 0x7eL) != 0) {


            // 0x62 is the model bit, the progress bit 0x20 and the full-invalidate bit 0x40; with
            // a null model progress stays 0.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.progress;
                    }
            }
            // safeUnbox turns a null Boolean into false, so a null model and a null newTagVisible
            // both end up as GONE.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newTagVisible
                        viewModelNewTagVisible = viewModel.newTagVisible;
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible)
                    viewModelNewTagVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewTagVisible);
                // Records which branch was taken, in the local copy only; mDirtyFlags is not
                // affected.
                if((dirtyFlags & 0x4aL) != 0) {
                    if(viewModelNewTagVisibleSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible) ? View.VISIBLE : View.GONE
                    viewModelNewTagVisibleViewVISIBLEViewGONE = ((viewModelNewTagVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The three visibilities, the three line counts and titleOne have no bits of their
            // own, so they are read only when the model bit or 0x40 is set. With a null model
            // every line count is 0 and every visibility false, so titleOne, titleTwo and the
            // titleThree wrapper become GONE.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleTwoLineCount
                        viewModelTitleTwoLineCount = viewModel.getTitleTwoLineCount();
                        // read viewModel.titleTwoVisibility
                        viewModelTitleTwoVisibility = viewModel.getTitleTwoVisibility();
                        // read viewModel.titleThreeVisibility
                        viewModelTitleThreeVisibility = viewModel.getTitleThreeVisibility();
                        // read viewModel.titleOneVisibility
                        viewModelTitleOneVisibility = viewModel.getTitleOneVisibility();
                        // read viewModel.titleOne
                        viewModelTitleOne = viewModel.getTitleOne();
                        // read viewModel.titleOneLineCount
                        viewModelTitleOneLineCount = viewModel.getTitleOneLineCount();
                        // read viewModel.titleThreeLineCount
                        viewModelTitleThreeLineCount = viewModel.getTitleThreeLineCount();
                    }
                if((dirtyFlags & 0x42L) != 0) {
                    if(viewModelTitleTwoVisibility) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x42L) != 0) {
                    if(viewModelTitleThreeVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x42L) != 0) {
                    if(viewModelTitleOneVisibility) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleTwoViewVISIBLEViewGONE = ((viewModelTitleTwoVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleThreeViewVISIBLEViewGONE = ((viewModelTitleThreeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleOneViewVISIBLEViewGONE = ((viewModelTitleOneVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x52 is the model bit, the titleThree bit 0x10 or the full-invalidate bit.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleThree
                        viewModelTitleThree = viewModel.getTitleThree();
                    }
            }
            // 0x46 is the model bit, the titleTwo bit 0x4 or the full-invalidate bit.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleTwo
                        viewModelTitleTwo = viewModel.getTitleTwo();
                    }
            }
        }
        // These updates are applied together because all their values come from the 0x42 read;
        // note that txtVwPrefix and txtVwTitleThree both take their max lines from
        // titleThreeLineCount.
        if ((dirtyFlags & 0x42L) != 0) {

            // The included binding receives the same model, null included, and is bound at the end
            // by executeBindingsOn.
            this.itemLyt.setViewModel(viewModel);
            this.lytTitleThreeWrapper.setVisibility(viewModelTitleThreeViewVISIBLEViewGONE);
            this.txtVwPrefix.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleOne.setMaxLines(viewModelTitleOneLineCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleOne, viewModelTitleOne);
            this.txtVwTitleOne.setVisibility(viewModelTitleOneViewVISIBLEViewGONE);
            this.txtVwTitleThree.setMaxLines(viewModelTitleThreeLineCount);
            this.txtVwTitleTwo.setMaxLines(viewModelTitleTwoLineCount);
            this.txtVwTitleTwo.setVisibility(viewModelTitleTwoViewVISIBLEViewGONE);
        }
        // Bit 0x40 is set only by invalidateAll, so the click listener is attached on the first
        // pass and after full invalidations, not on each model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The panel's static setProgress receives 0 when no model is set.
            uk.co.eldavan.base.view.AIMHorizontalProgressPanel.setProgress(this.mboundView7, viewModelProgress);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // txtVwPrefix's visibility follows newTagVisible, not any of the title visibilities.
            this.txtVwPrefix.setVisibility(viewModelNewTagVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleThree, viewModelTitleThree);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitleTwo, viewModelTitleTwo);
        }
        // Runs the included binding after its view model was set above, so it binds with the
        // current model.
        executeBindingsOn(itemLyt);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM viewModel = mViewModel;
        // Checks the local copy of mViewModel, so a setViewModel(null) between the check and the
        // call cannot cause a NullPointerException; with no model the click does nothing. sourceId
        // is not consulted because there is only one callback.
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
        flag 3 (0x8L): viewModel.newTagVisible
        flag 4 (0x10L): viewModel.titleThree
        flag 5 (0x20L): viewModel.progress
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.titleOneVisibility ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.titleThreeVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newTagVisible) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.titleTwoVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
