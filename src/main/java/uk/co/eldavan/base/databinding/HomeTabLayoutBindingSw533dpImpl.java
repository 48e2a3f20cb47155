/*
 * Implements HomeTabLayoutBinding with the same binding logic as HomeTabLayoutBindingImpl. The
 * image, title and dot follow the view model, the icon and the tab index. Setters and field
 * listeners set bits in mDirtyFlags and ask for a rebind. executeBindings then takes the bits,
 * calls the view model only where they require it and updates only the affected views. The three
 * listener slots track the view model and the two observable Boolean fields it hands back for the
 * current index. The flag-mapping block at the bottom lists what each bit stands for.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class HomeTabLayoutBindingSw533dpImpl extends HomeTabLayoutBinding  {

    /**
     * Both stay null and reach mapBindings as its include and id tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 4 is how many bound views mapBindings returns: the root LinearLayout at index 0, then
     * the image, the dot and the title at indexes 1 to 3.
     */
    public HomeTabLayoutBindingSw533dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed upward sizes the listener slots: slot 0 watches the showDot field, slot 1 the
     * selection field and slot 2 the view model.
     */
    private HomeTabLayoutBindingSw533dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.view.RPImageView) bindings[1]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // The tags mapBindings relied on are cleared after mapping, so they do not remain on the
        // views.
        this.imageViewIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtVwTitle.setTag(null);
        this.vwDot.setTag(null);
        // Records this binding on the root view, so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // The initial full pass sets the views to their null-view-model defaults: no text, grey
        // title color and a hidden dot.
        invalidateAll();
    }

    /**
     * Setting just 0x20 is enough because 0x20 is part of the 0x30, 0x2c, 0x2e and 0x2d masks, so
     * all four view updates run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit means an update is still owed. executeBindings is the only place the bits are
     * zeroed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. It answers false for any id this layout does not declare, and a value
     * of the wrong class fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tabIdx == variableId) {
            setTabIdx((Integer) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changing the index sets 0x8, which reaches the dot, text and color masks but not the icon
     * mask 0x30.
     */
    @Override
    public void setTabIdx(@Nullable Integer TabIdx) {
        this.mTabIdx = TabIdx;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tabIdx);
        super.requestRebind();
    }
    /**
     * 0x10 is part of mask 0x30 only, so the next pass redraws just the image.
     */
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM ViewModel) {
        // Registers slot 2 on the new view model and drops the old registration before the field
        // is replaced. A null argument just removes it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns true only when a handler marked bits, which lets the base class request a rebind.
     * Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, which is the only id accepted here. The resulting
     * bit 0x1 reaches only mask 0x2d, so just the dot is updated.
     */
    private boolean onChangeViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Selection changes set 0x2, which only mask 0x2e contains, so only the title color is
     * recomputed.
     */
    private boolean onChangeViewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes announced for a single view-model property are ignored here. A whole-object change
     * sets 0x4, which reaches the dot, text and color but not the image.
     */
    private boolean onChangeViewModel(uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are swapped out under the lock, so anything that arrives during the view
        // updates marks a new pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bound variables are copied to locals once, keeping the whole pass on one snapshot.
        java.lang.Integer tabIdx = mTabIdx;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = null;
        boolean viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx1 = false;
        boolean viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = false;
        uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM viewModel = mViewModel;
        java.lang.String viewModelGetContentDescriptionTabIdx = null;
        android.graphics.drawable.Drawable icon = mIcon;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = null;
        int viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwTxtVwTitleAndroidColorRpColor = 0;
        int viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwVwDotAndroidVISIBLE = 0;

        // 0x2f covers every bit that can affect a view-model-derived value. A pass triggered only
        // by an icon change (0x10) skips all of this.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Mask 0x2d combines bits 0x20, 0x8, 0x4 and 0x1. A missing view model, field or value
            // all unbox to false and leave the dot GONE.
            if ((dirtyFlags & 0x2dL) != 0) {
                if((dirtyFlags & 0x2dL) != 0) {
                    // When the tab index is null, the unboxing helper passes 0, so showDot(0) is
                    // queried.
                    if(viewModel != null) {
                        // read viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx))
                        viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx));
                    }
                }
                // Runs even when the field is null, so slot 0 always follows the field for the
                // current index. After a switch from index 2 to 3, the field from showDot(2) no
                // longer triggers passes.
                updateRegistration(0, viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx);


                    // read viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)).get()
                    viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx != null ? viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx.get() : null);
                if((dirtyFlags & 0x2dL) != 0) {
                    if(viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx1 ? VISIBLE : GONE
                    viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwVwDotAndroidVISIBLE = ((viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only a full pass, a new view model or a new index reach mask 0x2c. Without a view
            // model the text becomes null.
            if ((dirtyFlags & 0x2cL) != 0) {



                    // read (viewModel) != null ? viewModel.getContentDescription(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)) : null
                    viewModelGetContentDescriptionTabIdx = ((viewModel) != null) ? viewModel.getContentDescription(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)) : null;
            }
            // true from the selection field picks R.color.rp_color, and false or a missing field
            // picks R.color.grey_a9, resolved through the title view's context by
            // getColorFromResource.
            if ((dirtyFlags & 0x2eL) != 0) {

                if((dirtyFlags & 0x2eL) != 0) {
                    if(viewModel != null) {
                        // read viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx))
                        viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx));
                    }
                }
                // Re-registering slot 1 on the current index's selection field drops the field
                // used before.
                updateRegistration(1, viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx);


                    // read viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)).get()
                    viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx != null ? viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx.get() : null);
                if((dirtyFlags & 0x2eL) != 0) {
                    if(viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx ? @color/rp_color : @color/grey_a9
                    viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwTxtVwTitleAndroidColorRpColor = ((viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx) ? (getColorFromResource(this.txtVwTitle, R.color.rp_color)) : (getColorFromResource(this.txtVwTitle, R.color.grey_a9)));
            }
        }
        // Runs on a full pass or a new icon only. A null icon is handed to the image adapter as
        // is.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewIcon, icon);
        }
        // The title text is the view model's content description for the current index.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitle, viewModelGetContentDescriptionTabIdx);
        }
        // The color int computed above is applied as is. Passes without bits 0x20, 0x8, 0x4 or 0x2
        // leave the text color untouched.
        if ((dirtyFlags & 0x2eL) != 0) {

            this.txtVwTitle.setTextColor(viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwTxtVwTitleAndroidColorRpColor);
        }
        // A selection-only change (0x2) is not in mask 0x2d, so the dot keeps its previous
        // visibility.
        if ((dirtyFlags & 0x2dL) != 0) {

            this.vwDot.setVisibility(viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwVwDotAndroidVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx))
        flag 1 (0x2L): viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx))
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): tabIdx
        flag 4 (0x10L): icon
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)).get() ? VISIBLE : GONE (false)
        flag 7 (0x80L): viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)).get() ? VISIBLE : GONE (true)
        flag 8 (0x100L): viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)).get() ? @color/rp_color : @color/grey_a9 (false)
        flag 9 (0x200L): viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)).get() ? @color/rp_color : @color/grey_a9 (true)
    flag mapping end*/
}
