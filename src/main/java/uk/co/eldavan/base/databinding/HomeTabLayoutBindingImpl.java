/*
 * Binds a home tab view to its view model, icon and tab index. Each setter stores its value, sets
 * a bit in mDirtyFlags and requests a rebind. Listeners registered in three slots set further bits
 * when the view model or the two observable fields it returns change. executeBindings later takes
 * and clears the bits, reads the view model for the current tab index only where a matching bit is
 * set, and pushes the results into the image, title text, title color and dot visibility. The
 * flag-mapping block at the end of the class names each bit.
 */
package uk.co.eldavan.base.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;

public class HomeTabLayoutBindingImpl extends HomeTabLayoutBinding  {

    /**
     * Both tables stay null and are passed to mapBindings as its include and id tables.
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
     * mapBindings collects the layout's four bound views into an array: index 0 is the root
     * LinearLayout, 1 the image, 2 the dot and 3 the title.
     */
    public HomeTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 reserves the listener slots used below: 0 for the showDot field, 1 for the
     * tabIdxIsSelected field and 2 for the view model.
     */
    private HomeTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (uk.co.eldavan.base.view.RPImageView) bindings[1]
            , (com.renvolia.framework.view.AimTextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears each bound view's tag once mapBindings has read it, so the tag does not remain on
        // the view.
        this.imageViewIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtVwTitle.setTag(null);
        this.vwDot.setTag(null);
        // Stores this binding on the root, so a later bind or getBinding on the same view returns
        // it instead of mapping again.
        setRootTag(root);
        // Schedules the first full pass, so the views show the defaults for a null view model
        // before any setter runs.
        invalidateAll();
    }

    /**
     * Assigns only bit 0x20. Every mask tested in executeBindings includes 0x20, so this one bit
     * forces all four view updates.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or field change until executeBindings zeroes the flags at its
     * start.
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
     * Routes a BR id to the typed setter. It returns false for ids this layout does not declare,
     * and a value of the wrong type throws ClassCastException at the cast.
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
     * Bit 0x8 is in masks 0x2d, 0x2c and 0x2e but not in 0x30. A new index therefore refreshes the
     * dot, the text and the color, and leaves the image alone.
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
     * Bit 0x10 appears only in mask 0x30, so a new icon updates the image and nothing else.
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
        // Moves the slot-2 listener from the previous view model to this one before the field is
        // stored. Passing null only removes the listener.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * A true result means dirty bits were set, and the base class then schedules a rebind. Unknown
     * slots return false.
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
     * Only a whole-object notification (BR._all), which ObservableField sends on set, counts here.
     * Bit 0x1 is covered only by mask 0x2d, so only the dot visibility is recomputed.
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
     * Bit 0x2 falls only in mask 0x2e, so a change in selection recolors the title and touches
     * nothing else.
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
     * Property-specific notifications from the view model return false and cause no rebind. A
     * whole-object change sets 0x4, which is in every mask except the icon's.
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so one pass works on one consistent set of
        // values even if a setter runs meanwhile.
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

        // 0x2f is the union of the three view-model masks. When only 0x10 is set (a new icon), all
        // view-model calls are skipped.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Mask 0x2d is 0x20, 0x8, 0x4 and 0x1. With a null view model, a null field or a null
            // value, the unboxed result is false and the dot is set to GONE.
            if ((dirtyFlags & 0x2dL) != 0) {
                if((dirtyFlags & 0x2dL) != 0) {
                    // A null tab index is unboxed to 0, so showDot(0) is what gets called.
                    if(viewModel != null) {
                        // read viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx))
                        viewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = viewModel.showDot(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx));
                    }
                }
                // Runs even when the field is null, so the listener leaves the field that an
                // earlier index returned. For example, after the index goes from 0 to 1, only the
                // field from showDot(1) still notifies this binding.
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
            // Mask 0x2c reacts only to a full pass, a new view model or a new index. A null view
            // model yields null text.
            if ((dirtyFlags & 0x2cL) != 0) {



                    // read (viewModel) != null ? viewModel.getContentDescription(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)) : null
                    viewModelGetContentDescriptionTabIdx = ((viewModel) != null) ? viewModel.getContentDescription(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx)) : null;
            }
            // The title color comes from R.color.rp_color when the selection field holds true, and
            // from R.color.grey_a9 otherwise, including when the view model or field is null.
            // getColorFromResource resolves it through the title view's context.
            if ((dirtyFlags & 0x2eL) != 0) {

                if((dirtyFlags & 0x2eL) != 0) {
                    if(viewModel != null) {
                        // read viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx))
                        viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdx = viewModel.tabIdxIsSelected(androidx.databinding.ViewDataBinding.safeUnbox(tabIdx));
                    }
                }
                // Re-registers slot 1 on the selection field of the current index, which drops the
                // listener on the previous one.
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
                    viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwTxtVwTitleAndroidColorRpColor = ((viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdx) ? (getColorFromResource(txtVwTitle, R.color.rp_color)) : (getColorFromResource(txtVwTitle, R.color.grey_a9)));
            }
        }
        // Mask 0x30 holds only the full-pass and icon bits. A null icon is passed through to the
        // image adapter unchanged.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewIcon, icon);
        }
        // The title shows the view model's content description for the tab index, not a separate
        // title value.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwTitle, viewModelGetContentDescriptionTabIdx);
        }
        // Applies the resolved color int directly, so nothing is resolved here on passes where
        // only the icon or the dot changed.
        if ((dirtyFlags & 0x2eL) != 0) {

            this.txtVwTitle.setTextColor(viewModelTabIdxIsSelectedAndroidxDatabindingViewDataBindingSafeUnboxTabIdxViewModelTabIdxIsSelectedViewModelShowDotAndroidxDatabindingViewDataBindingSafeUnboxTabIdxVwTxtVwTitleAndroidColorRpColor);
        }
        // Only a full pass or bits 0x8, 0x4 or 0x1 reach this point, so selection-only changes
        // leave the dot's visibility as it was.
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
